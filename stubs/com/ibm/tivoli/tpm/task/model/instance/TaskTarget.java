/*
 * Stand-in for the task manager's task target (a program outside this one): one device that a job
 * item of a task instance runs on, with the deployment request that runs it, its status and
 * output, on the table task_target.
 */
package com.ibm.tivoli.tpm.task.model.instance;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.quasavio.kanaha.datacentermodel.DcmSql;
import com.ibm.tivoli.tpm.task.model.TaskStatus;

public class TaskTarget {

	static final String SELECT = "SELECT task_target_id, task_job_item_id, device_id, task_status_id, request_id,"
			+ " infrastructure_name, output_message FROM task_target";

	static final DcmSql.RowReader READER = new DcmSql.RowReader() {
		public Object read(ResultSet rs) throws SQLException {
			TaskTarget target = new TaskTarget();
			target.targetId = rs.getInt(1);
			target.taskJobItemId = rs.getInt(2);
			target.deviceId = rs.getInt(3);
			target.statusId = rs.getObject(4, Integer.class);
			target.requestId = rs.getObject(5, Integer.class);
			target.infrastructure = rs.getString(6);
			target.outputMessage = rs.getString(7);
			return target;
		}
	};

	private int targetId;

	private int taskJobItemId;

	private int deviceId;

	private Integer statusId;

	private Integer requestId;

	private String infrastructure;

	private String outputMessage;

	/** The target, or null when there is none with that id. */
	public static TaskTarget findByTargetId(Connection conn, boolean forUpdate, int targetId) {
		return (TaskTarget) DcmSql.selectOne(conn, SELECT + " WHERE task_target_id = ?"
				+ (forUpdate ? " FOR UPDATE" : ""), new Object[] { new Integer(targetId) }, READER);
	}

	/** The target that the deployment request runs, or null. */
	public static TaskTarget findByRequestId(Connection conn, Integer requestId) {
		return (TaskTarget) DcmSql.selectOne(conn, SELECT + " WHERE request_id = ?", new Object[] { requestId },
				READER);
	}

	/** Stores the status, request, infrastructure and output; the caller commits. */
	public void update(Connection conn) {
		DcmSql.execute(conn, "UPDATE task_target SET task_status_id = ?, request_id = ?, infrastructure_name = ?,"
				+ " output_message = ? WHERE task_target_id = ?", new Object[] { statusId, requestId, infrastructure,
				outputMessage, new Integer(targetId) });
	}

	public int getTargetId() {
		return targetId;
	}

	public int getTaskJobItemId() {
		return taskJobItemId;
	}

	public int getDeviceId() {
		return deviceId;
	}

	public void setStatus(TaskStatus status) {
		this.statusId = new Integer(status.getId());
	}

	public void setRequestId(Integer requestId) {
		this.requestId = requestId;
	}

	public void setInfrastructure(String infrastructure) {
		this.infrastructure = infrastructure;
	}

	public void setOutputMessage(String outputMessage) {
		this.outputMessage = outputMessage;
	}
}
