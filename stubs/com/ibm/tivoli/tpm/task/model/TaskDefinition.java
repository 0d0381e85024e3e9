/*
 * Stand-in for the task manager's task definition (a program outside this one): what a task runs,
 * a job of workflows with their arguments, on the table task_definition.
 */
package com.ibm.tivoli.tpm.task.model;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.quasavio.kanaha.datacentermodel.DcmSql;

public class TaskDefinition {

	private int id;

	/** The definition, or null when there is none with that id. */
	public static TaskDefinition findById(Connection conn, int id) {
		return (TaskDefinition) DcmSql.selectOne(conn,
				"SELECT task_definition_id FROM task_definition WHERE task_definition_id = ?",
				new Object[] { new Integer(id) }, new DcmSql.RowReader() {
					public Object read(ResultSet rs) throws SQLException {
						TaskDefinition definition = new TaskDefinition();
						definition.id = rs.getInt(1);
						return definition;
					}
				});
	}

	public int getId() {
		return id;
	}
}
