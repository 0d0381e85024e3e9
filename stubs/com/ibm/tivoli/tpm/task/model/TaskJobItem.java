/*
 * Stand-in for the task manager's job item (a program outside this one): one workflow of a job,
 * with the name of its parameter that takes the target's device id, on the table task_job_item.
 * Its arguments (task_argument) are given per task definition, either for every target (meta
 * target 0) or for one device (meta target = the device id).
 */
package com.ibm.tivoli.tpm.task.model;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

import com.ibm.tivoli.tpm.task.model.instance.TaskTarget;
import com.quasavio.kanaha.datacentermodel.DcmSql;

public class TaskJobItem {

	static final String SELECT = "SELECT task_job_item_id, workflow_name, device_id_parameter_name FROM task_job_item";

	static final DcmSql.RowReader READER = new DcmSql.RowReader() {
		public Object read(ResultSet rs) throws SQLException {
			TaskJobItem item = new TaskJobItem();
			item.jobItemId = rs.getInt(1);
			item.workflowName = rs.getString(2);
			item.deviceIDParameterName = rs.getString(3);
			return item;
		}
	};

	private int jobItemId;

	private String workflowName;

	private String deviceIDParameterName;

	/** The job item, or null when there is none with that id. */
	public static TaskJobItem findByJobItemId(Connection conn, boolean forUpdate, int jobItemId) {
		return (TaskJobItem) DcmSql.selectOne(conn, SELECT + " WHERE task_job_item_id = ?"
				+ (forUpdate ? " FOR UPDATE" : ""), new Object[] { new Integer(jobItemId) }, READER);
	}

	/** The target's device id when the definition gives arguments for that device, else 0. */
	public int resolveMetaTargetId(Connection conn, TaskDefinition definition, TaskTarget target) {
		Integer deviceId = new Integer(target.getDeviceId());
		Object found = DcmSql.selectOne(conn, "SELECT 1 FROM task_argument WHERE task_definition_id = ?"
				+ " AND task_job_item_id = ? AND meta_target_id = ?",
				new Object[] { new Integer(definition.getId()), new Integer(jobItemId), deviceId },
				new DcmSql.RowReader() {
					public Object read(ResultSet rs) {
						return Boolean.TRUE;
					}
				});
		return found != null ? deviceId.intValue() : 0;
	}

	/** The arguments (TaskArgument) of this job item for the meta target. */
	public Collection getWorkflowParameters(Connection conn, TaskDefinition definition, int metaTargetId) {
		return DcmSql.select(conn, "SELECT name, array_index, value, encrypted FROM task_argument"
				+ " WHERE task_definition_id = ? AND task_job_item_id = ? AND meta_target_id = ?"
				+ " ORDER BY name, array_index", new Object[] { new Integer(definition.getId()),
				new Integer(jobItemId), new Integer(metaTargetId) }, new DcmSql.RowReader() {
					public Object read(ResultSet rs) throws SQLException {
						return new TaskArgument(rs.getString(1), rs.getInt(2), rs.getString(3),
								"Y".equals(rs.getString(4)));
					}
				});
	}

	public int getJobItemId() {
		return jobItemId;
	}

	public String getWorkflowName() {
		return workflowName;
	}

	public String getDeviceIDParameterName() {
		return deviceIDParameterName;
	}
}
