package com.quasavio.kanaha.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.quasavio.kanaha.util.exception.TimeOutException;

/**
 * Runs a command of this machine and gives its return code, output and error output (each
 * without its final line break).
 */
public class ShellCommandHelper {

	/** The time limit of a command given as one line. */
	public static final int DEFAULT_TIMEOUT_SECONDS = 60;

	private final String[] command;
	private final Map environment;
	private final int timeoutSeconds;
	/**
	 * Stays -1 unless execute gets as far as reading the exit value.
	 */
	private int returnCode = -1;
	private String output;
	private String error;

	/** A command line, split at blanks, with the default time limit. */
	public ShellCommandHelper(String command) {
		// There is no quoting, so no argument can contain a blank. An empty line gives one empty
		// program name, and start fails.
		this(command.trim().split("\\s+"), null, DEFAULT_TIMEOUT_SECONDS);
	}

	/**
	 * A program and its arguments; the environment variables (name to value) are added to this
	 * process's; no time limit when timeoutSeconds is 0.
	 */
	public ShellCommandHelper(String[] command, Map environment, int timeoutSeconds) {
		this.command = command;
		this.environment = environment;
		this.timeoutSeconds = timeoutSeconds;
	}

	/**
	 * Runs the command and gives its output; ShellCommandException when it cannot start, is
	 * interrupted (the thread stays interrupted) or returns other than 0; TimeOutException, after
	 * it is stopped, when it passes the time limit.
	 */
	public String execute() throws ShellCommandException, TimeOutException {
		ProcessBuilder builder = new ProcessBuilder(command);
		if (environment != null) {
			builder.environment().putAll(environment);
		}
		Process process;
		try {
			process = builder.start();
			// Standard input is closed so a command that reads input sees its end instead of
			// waiting forever.
			process.getOutputStream().close();
		} catch (IOException e) {
			throw new ShellCommandException(command[0], e);
		}
		// Both streams are drained in their own threads, so a command filling a pipe cannot block
		// while this one waits.
		StreamReader out = new StreamReader(process.getInputStream());
		StreamReader err = new StreamReader(process.getErrorStream());
		try {
			if (timeoutSeconds > 0) {
				if (!process.waitFor(timeoutSeconds, TimeUnit.SECONDS)) {
					// The readers are not joined here; they end once the killed process's pipes
					// close.
					process.destroyForcibly();
					throw new TimeOutException(timeoutSeconds);
				}
			} else {
				process.waitFor();
			}
			// The readers are joined after the exit so all output is collected before it is read.
			out.join();
			err.join();
		} catch (InterruptedException e) {
			process.destroyForcibly();
			// The interrupt flag is restored so callers still see it.
			Thread.currentThread().interrupt();
			throw new ShellCommandException(command[0], e);
		}
		// Safe to read here, since the process has ended.
		returnCode = process.exitValue();
		output = out.getText();
		error = err.getText();
		if (returnCode != 0) {
			throw new ShellCommandException(command[0], returnCode, error);
		}
		return output;
	}

	/** The return code, -1 before the command ends. */
	public int getReturnCode() {
		return returnCode;
	}

	public String getOutput() {
		return output;
	}

	public String getError() {
		return error;
	}

	/** Reads a stream of the process to its end, in a thread of its own. */
	private static class StreamReader extends Thread {

		private final InputStream in;
		private final ByteArrayOutputStream buf = new ByteArrayOutputStream();

		StreamReader(InputStream in) {
			this.in = in;
			// A daemon thread, so a reader that never ends cannot keep the JVM alive.
			setDaemon(true);
			start();
		}

		public void run() {
			byte[] bytes = new byte[4096];
			try {
				for (int n; (n = in.read(bytes)) >= 0;) {
					buf.write(bytes, 0, n);
				}
			} catch (IOException e) {
				// the process ended; what was read stays
			}
		}

		String getText() {
			// Decodes with the platform charset and drops one final "\n" or "\r\n". For example,
			// "a\n\n" becomes "a\n".
			return buf.toString().replaceFirst("\\r?\\n$", "");
		}
	}
}
