/*
 * Stand-in for the task manager's job (a program outside this one): the job items of a task
 * definition, rows of task_job_item with the definition's task_job_id.
 */
package com.ibm.tivoli.tpm.task.model;

import java.sql.Connection;
import java.util.Collection;

import com.quasavio.kanaha.datacentermodel.DcmSql;

public class TaskJob {

	private final int id;

	public TaskJob(int id) {
		this.id = id;
	}

	/** The job items (TaskJobItem), in the order of their ids. */
	public Collection getJobItems(Connection conn) {
		return DcmSql.select(conn, TaskJobItem.SELECT + " WHERE task_job_id = ? ORDER BY task_job_item_id",
				new Object[] { new Integer(id) }, TaskJobItem.READER);
	}
}
