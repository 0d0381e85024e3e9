/*
 * Extends the log4j Logger so callers can log by message code. Both static lookups hand log4j a
 * factory that creates TIOLogger instances, so the cast in getLogger succeeds for loggers first
 * created here. The message methods turn a code and its parameters into text and then call the
 * ordinary error or info methods.
 */
package com.quasavio.kanaha.util.logging;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

import com.quasavio.kanaha.util.exception.MessageCode;

/**
 * The product's log4j logger: adds logging by message code.
 */
public class TIOLogger extends Logger {

	private static final LoggerFactory FACTORY = new LoggerFactory() {
		public Logger makeNewLoggerInstance(String name) {
			return new TIOLogger(name);
		}
	};

	protected TIOLogger(String name) {
		super(name);
	}

	public static TIOLogger getTIOLogger(Class clazz) {
		return getLogger(clazz.getName());
	}

	public static TIOLogger getLogger(String name) {
		// log4j returns an existing logger of that name without using the factory, so the cast
		// holds only if the name was not first created as a plain Logger.
		return (TIOLogger) Logger.getLogger(name, FACTORY);
	}

	/** Logs an exception at error level: its message (code and parameters) and its trace. */
	public void errorMessage(Throwable t) {
		error(t.getMessage(), t);
	}

	public void errorMessage(MessageCode code, String param, Throwable t) {
		error(code.getMessage(new String[] {param}), t);
	}

	public void infoMessage(MessageCode code) {
		// The cast picks the String[] overload; a bare null would match both the String and
		// String[] overloads and not compile.
		infoMessage(code, (String[]) null);
	}

	public void infoMessage(MessageCode code, String param) {
		infoMessage(code, new String[] {param});
	}

	public void infoMessage(MessageCode code, String[] params) {
		info(code.getMessage(params));
	}
}
