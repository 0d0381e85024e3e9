/*
 * Stand-in for the task manager's task infrastructure (a program outside this one): a plug-in
 * that runs tasks' targets; the task manager asks it for a dispatcher for each task instance it
 * runs, and stores the infrastructure's name with each target it submits.
 */
package com.ibm.tivoli.tpm.task.manager;

import com.ibm.tivoli.tpm.task.model.instance.TaskInstance;

public abstract class TaskInfrastructure {

	/** The infrastructure's name: its class name. */
	public String getName() {
		return getClass().getName();
	}

	public abstract TaskDispatcher getTaskDispatcher(TaskInstance instance);
}
