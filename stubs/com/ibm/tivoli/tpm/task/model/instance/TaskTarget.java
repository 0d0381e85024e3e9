/*
 * Stand-in for the task manager's task target (a program outside this one): one target of a task
 * run through a deployment request, on the table task_target.
 */
package com.ibm.tivoli.tpm.task.model.instance;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.ibm.tivoli.tpm.task.model.TaskStatus;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;

public class TaskTarget {

	private int taskTargetId;

	private int statusId;

	private String outputMessage;

	public static TaskTarget findByRequestId(Connection conn, Integer requestId) {
		try {
			PreparedStatement stmt = conn.prepareStatement("SELECT task_target_id, task_status_id, output_message"
					+ " FROM task_target WHERE request_id = ?");
			try {
				stmt.setInt(1, requestId.intValue());
				ResultSet rs = stmt.executeQuery();
				if (!rs.next()) {
					return null;
				}
				TaskTarget target = new TaskTarget();
				target.taskTargetId = rs.getInt(1);
				target.statusId = rs.getInt(2);
				target.outputMessage = rs.getString(3);
				return target;
			} finally {
				stmt.close();
			}
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}

	public void setStatus(TaskStatus status) {
		this.statusId = status.getId();
	}

	public void setOutputMessage(String outputMessage) {
		this.outputMessage = outputMessage;
	}

	/** Stores the status and the output message. */
	public void update(Connection conn) {
		try {
			PreparedStatement stmt = conn.prepareStatement("UPDATE task_target SET task_status_id = ?,"
					+ " output_message = ? WHERE task_target_id = ?");
			try {
				stmt.setInt(1, statusId);
				stmt.setString(2, outputMessage);
				stmt.setInt(3, taskTargetId);
				stmt.executeUpdate();
			} finally {
				stmt.close();
			}
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}
}
