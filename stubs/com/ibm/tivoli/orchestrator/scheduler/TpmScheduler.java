/*
 * Stand-in for the scheduler service that the deployment engine starts and stops (a program
 * outside this one): a timer thread for scheduled jobs, with start and shutdown only.
 */
package com.ibm.tivoli.orchestrator.scheduler;

import java.util.Timer;

public class TpmScheduler {

	private Timer timer;

	public synchronized void start() {
		if (timer == null) {
			timer = new Timer("TpmScheduler", true);
		}
	}

	public synchronized void shutdown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
