/*
 * Stand-in for the task manager's scheduled task deployment (a program outside this one): the link
 * between a scheduled task and a deployment request it started, on the table
 * scheduled_task_deployment.
 */
package com.ibm.tivoli.tpm.task.model.instance;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ScheduledTaskDeployment {

	/** Removes the links of scheduled tasks to the deployment request. */
	public static void delete(Connection conn, long deploymentRequestId) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(
				"DELETE FROM scheduled_task_deployment WHERE deployment_request_id = ?");
		try {
			stmt.setLong(1, deploymentRequestId);
			stmt.executeUpdate();
		} finally {
			stmt.close();
		}
	}
}
