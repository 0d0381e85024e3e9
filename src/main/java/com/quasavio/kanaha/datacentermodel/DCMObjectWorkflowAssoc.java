package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * A workflow bound to a data center model object (table dcm_object_workflow): the workflows that
 * implement logical operations for the object, or, bound to a device model, for the objects of
 * that model.
 */
public class DCMObjectWorkflowAssoc {

	private final String workflowName;

	/**
	 * Instances come only from findByDcmObjectId.
	 */
	private DCMObjectWorkflowAssoc(String workflowName) {
		this.workflowName = workflowName;
	}

	/** The associations of an object, in workflow name order. */
	static Collection findByDcmObjectId(Connection conn, int dcmObjectId) {
		// Only rows bound to this object id are read.
		return DcmSql.select(conn, "SELECT workflow_name FROM dcm_object_workflow WHERE dcm_object_id = ?"
				+ " ORDER BY workflow_name", new Object[] {new Integer(dcmObjectId)}, new DcmSql.RowReader() {
			public Object read(ResultSet rs) throws SQLException {
				return new DCMObjectWorkflowAssoc(rs.getString(1));
			}
		});
	}

	public String getWorkflowName() {
		return workflowName;
	}
}
