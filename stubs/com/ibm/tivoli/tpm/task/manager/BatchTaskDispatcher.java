/*
 * Stand-in for the task manager's batch dispatcher (a program outside this one): hands the
 * targets, batchSize at a time (all at once when it is 0), to its TaskExecutor, which also names
 * the targets and cancels.
 */
package com.ibm.tivoli.tpm.task.manager;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.ibm.tivoli.tpm.task.model.instance.TaskInstance;

public class BatchTaskDispatcher extends TaskDispatcher {

	protected TaskExecutor executor;

	protected int batchSize;

	public BatchTaskDispatcher(String infrastructure, TaskInstance instance) {
		super(infrastructure, instance);
	}

	public Collection getTargets(Connection conn, TaskInstance instance) {
		return executor.getInfrastructureTaskTargets(conn, instance);
	}

	public void doDispatch(Collection targets) {
		List batch = new ArrayList();
		for (Iterator iter = targets.iterator(); iter.hasNext();) {
			batch.add(iter.next());
			if (batch.size() == batchSize || !iter.hasNext()) {
				executor.executeTask(taskInstance, batch);
				batch = new ArrayList();
			}
		}
	}

	public void cancel() {
		executor.cancelTask(taskInstance.getId());
	}
}
