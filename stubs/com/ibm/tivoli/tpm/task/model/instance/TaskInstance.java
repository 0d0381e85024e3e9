/*
 * Stand-in for the task manager's task instance (a program outside this one): one run of a task
 * definition on its targets, on the table task_instance.
 */
package com.ibm.tivoli.tpm.task.model.instance;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

import com.ibm.tivoli.tpm.task.model.TaskJob;
import com.quasavio.kanaha.datacentermodel.DcmSql;
import com.ibm.tivoli.tpm.task.model.TaskStatus;

public class TaskInstance {

	private int id;

	private int taskDefinitionId;

	private String name;

	private String createdByUser;

	private int numberOfTargetsInParallel;

	/** The instance, or null when there is none with that id. */
	public static TaskInstance findById(Connection conn, int id) {
		return (TaskInstance) DcmSql.selectOne(conn, "SELECT task_id, task_definition_id, name, created_by_user,"
				+ " targets_in_parallel FROM task_instance WHERE task_id = ?", new Object[] { new Integer(id) },
				new DcmSql.RowReader() {
					public Object read(ResultSet rs) throws SQLException {
						TaskInstance instance = new TaskInstance();
						instance.id = rs.getInt(1);
						instance.taskDefinitionId = rs.getInt(2);
						instance.name = rs.getString(3);
						instance.createdByUser = rs.getString(4);
						instance.numberOfTargetsInParallel = rs.getInt(5);
						return instance;
					}
				});
	}

	/** Stores the status of the task; the caller commits. */
	public static void updateStatus(Connection conn, int id, TaskStatus status) {
		DcmSql.execute(conn, "UPDATE task_instance SET task_status_id = ? WHERE task_id = ?",
				new Object[] { new Integer(status.getId()), new Integer(id) });
	}

	/** The job of the instance's task definition. */
	public TaskJob getJob(Connection conn) {
		Integer jobId = (Integer) DcmSql.selectOne(conn,
				"SELECT task_job_id FROM task_definition WHERE task_definition_id = ?",
				new Object[] { new Integer(taskDefinitionId) }, new DcmSql.RowReader() {
					public Object read(ResultSet rs) throws SQLException {
						return new Integer(rs.getInt(1));
					}
				});
		return new TaskJob(jobId.intValue());
	}

	/** All targets (TaskTarget) of the instance. */
	public Collection getTargets(Connection conn) {
		return DcmSql.select(conn, TaskTarget.SELECT + " WHERE task_id = ? ORDER BY task_target_id",
				new Object[] { new Integer(id) }, TaskTarget.READER);
	}

	/**
	 * The targets whose job item is a workflow, which the deployment engine runs; a job item
	 * without one is an operation that an agent on the target device (an end point) runs.
	 */
	public Collection getNoEndpointOperationsTargets(Connection conn) {
		return DcmSql.select(conn, TaskTarget.SELECT + " WHERE task_id = ? AND task_job_item_id IN"
				+ " (SELECT task_job_item_id FROM task_job_item WHERE workflow_name IS NOT NULL)"
				+ " ORDER BY task_target_id", new Object[] { new Integer(id) }, TaskTarget.READER);
	}

	public int getId() {
		return id;
	}

	public int getTaskDefinitionId() {
		return taskDefinitionId;
	}

	public String getName() {
		return name;
	}

	public String getCreatedByUser() {
		return createdByUser;
	}

	/** How many of the instance's targets may run at once. */
	public int getNumberOfTargetsInParallel() {
		return numberOfTargetsInParallel;
	}
}
