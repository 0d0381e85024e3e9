/*
 * Stand-in for the task manager's overall status of a task instance (a program outside this one):
 * how many of its targets are running, finished and in all, counted in task_target.
 */
package com.ibm.tivoli.tpm.task.model.instance;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.quasavio.kanaha.datacentermodel.DcmSql;
import com.ibm.tivoli.tpm.task.model.TaskStatus;

public class TaskOverallStatus {

	private int submitted;

	private int complete;

	private int total;

	public static TaskOverallStatus getStatus(Connection conn, int taskId) {
		return (TaskOverallStatus) DcmSql.selectOne(conn, "SELECT COUNT(*),"
				+ " SUM(CASE WHEN task_status_id = ? THEN 1 ELSE 0 END),"
				+ " SUM(CASE WHEN task_status_id IN (?, ?, ?) THEN 1 ELSE 0 END) FROM task_target WHERE task_id = ?",
				new Object[] { id(TaskStatus.PROGRESS), id(TaskStatus.SUCCEEDED), id(TaskStatus.FAILED),
						id(TaskStatus.CANCELLED), new Integer(taskId) }, new DcmSql.RowReader() {
					public Object read(ResultSet rs) throws SQLException {
						TaskOverallStatus status = new TaskOverallStatus();
						status.total = rs.getInt(1);
						status.submitted = rs.getInt(2);
						status.complete = rs.getInt(3);
						return status;
					}
				});
	}

	private static Integer id(TaskStatus status) {
		return new Integer(status.getId());
	}

	/** The targets submitted that have not finished yet. */
	public int getSubmitted() {
		return submitted;
	}

	public int getComplete() {
		return complete;
	}

	public int getTotal() {
		return total;
	}
}
