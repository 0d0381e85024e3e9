package com.quasavio.kanaha.util.heartbeat;

import java.util.TimerTask;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * A timer task that logs the given message at each run, showing that the program is alive.
 */
public class HeartBeatTimerTask extends TimerTask {

	private static TIOLogger log = TIOLogger.getTIOLogger(HeartBeatTimerTask.class);

	/**
	 * Logged unchanged at info level on every run, with no parameters.
	 */
	private final ErrorCode message;

	public HeartBeatTimerTask(ErrorCode message) {
		this.message = message;
	}

	/**
	 * Runs on the Timer's thread. Each run logs the same message, so the log shows the program is
	 * still alive.
	 */
	public void run() {
		log.infoMessage(message);
	}
}
