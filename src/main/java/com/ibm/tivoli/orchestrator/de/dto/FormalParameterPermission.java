package com.ibm.tivoli.orchestrator.de.dto;

import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Links one formal parameter to one instance permission. A permission id of -1 means the row has
 * not yet been stored.
 */
public class FormalParameterPermission {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	 
	private long formalParameterPermissionId = -1L;
	private long formalParameterId;
	private int instancePermissionId;
	/**
	 * @return Unique Id for Formal Parameter Permission.
	 */
	public long getFormalParameterPermissionId() {
		return this.formalParameterPermissionId;
	}
	/**
	 * @param formalParameterPermissionId Unique Id for Formal Parameter Permission.
	 */
	public void setFormalParameterPermissionId(long formalParameterPermissionId) {
		this.formalParameterPermissionId = formalParameterPermissionId;
	}
	/**
	 * @return Id of Formal Parameter that this permission applies to
	 */
	public long getFormalParameterId() {
		return this.formalParameterId;
	}
	/**
	 * @param formalParamterId Id of Formal Parameter that this permission applies to
	 */
	public void setFormalParameterId(long formalParamterId) {
		this.formalParameterId = formalParamterId;
	}
	/**
	 * @return Id of Instance Permission
	 */
	public int getInstancePermissionId() {
		return this.instancePermissionId;
	}
	/**
	 * @param instancePermissionId Id of Instance Permission
	 */
	public void setInstancePermissionId(int instancePermissionId) {
		this.instancePermissionId = instancePermissionId;
	}
    /**
     * Deletes the permissions of all formal parameters of the workflow. Because it selects through
     * FORMAL_PARAMETER, it must run before those parameters are deleted.
     */
    public static void deleteByWorkflowId(final Connection conn, final long workflowId)
	throws SQLException
	{
		new SqlUpdateStatementTemplate(conn)
		{
			protected String getSql()
			{
				return " DELETE FROM "    
					+ "   FORMAL_PARAMETER_PERMISSION WHERE "   
					+ "   FORMAL_PARAMETER_ID IN (SELECT FORMAL_PARAMETER_ID FROM FORMAL_PARAMETER WHERE WORKFLOW_ID = ?)";
			}
			protected void bindParams(final PreparedStatement stmt)
				throws SQLException
			{
				stmt.setLong(1, workflowId);
			}
		}.update();
	}
}
