/*
 * Stand-in for the task manager's task executor (a program outside this one): what an
 * infrastructure plugs into a BatchTaskDispatcher to run the targets of a task instance.
 */
package com.ibm.tivoli.tpm.task.manager;

import java.sql.Connection;
import java.util.Collection;

import com.ibm.tivoli.tpm.task.model.instance.TaskInstance;

public interface TaskExecutor {

	/** Runs a batch of the instance's targets (TaskTarget). */
	void executeTask(TaskInstance instance, Collection targets);

	/** The targets (TaskTarget) of the instance that this executor runs. */
	Collection getInfrastructureTaskTargets(Connection conn, TaskInstance instance);

	void cancelTask(int taskId);
}
