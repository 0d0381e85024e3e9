/*
 * Stand-in for the factory of the scheduler service (a program outside this one): hands out the
 * one scheduler of the process.
 */
package com.ibm.tivoli.orchestrator.scheduler;

public class TpmSchedulerFactory {

	private static final TpmScheduler scheduler = new TpmScheduler();

	public static TpmScheduler getTpmScheduler() {
		return scheduler;
	}
}
