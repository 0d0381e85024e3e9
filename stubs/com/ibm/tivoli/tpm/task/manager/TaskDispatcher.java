/*
 * Stand-in for the task manager's task dispatcher (a program outside this one): runs one task
 * instance on an infrastructure. dispatch() takes the targets that the infrastructure runs and
 * hands them to doDispatch, on the calling thread; cancel() stops the run from another thread.
 */
package com.ibm.tivoli.tpm.task.manager;

import java.sql.Connection;
import java.util.Collection;

import com.ibm.tivoli.tpm.task.condition.Condition;
import com.ibm.tivoli.tpm.task.model.instance.TaskInstance;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;

public abstract class TaskDispatcher {

	protected TaskInstance taskInstance;

	/** The condition that a target must meet before it runs; null runs every target. */
	protected Condition condition;

	/** The thread in dispatch(), while it runs. */
	protected Thread dispatchThread;

	private final String infrastructure;

	protected TaskDispatcher(String infrastructure, TaskInstance instance) {
		this.infrastructure = infrastructure;
		this.taskInstance = instance;
	}

	public String getInfrastructure() {
		return infrastructure;
	}

	public void dispatch() {
		dispatchThread = Thread.currentThread();
		try {
			Collection targets;
			Connection conn = ConnectionManager.getConnection();
			try {
				targets = getTargets(conn, taskInstance);
			} finally {
				ConnectionManager.closeConnection(conn);
			}
			doDispatch(targets);
		} finally {
			dispatchThread = null;
		}
	}

	/** The targets (TaskTarget) of the instance that this infrastructure runs. */
	public abstract Collection getTargets(Connection conn, TaskInstance instance);

	public abstract void doDispatch(Collection targets);

	public abstract void cancel();
}
