package com.ibm.tivoli.orchestrator.de.dao;

import com.ibm.tivoli.orchestrator.de.dto.ExceptionHandler;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameterPermission;
import com.ibm.tivoli.orchestrator.de.dto.Instruction;
import com.ibm.tivoli.orchestrator.de.dto.InstructionOperand;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

public class WorkflowDAOBean extends BaseDAO
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Deletes the workflow with the given name, if it exists, together with
	 * all its related database elements.
	 * 
	 * @param conn
	 *            -database connection.
	 * @param workflowName
	 *            -workflow name.
	 * @throws PersistentStateException -
	 *             an exception occurred while deleting the workflow.
	 */
	public void deleteWorkflow(Connection conn, String workflowName)
			throws PersistentStateException
	{
		try {

			// An unknown name is a no-op rather than an error.
			Workflow workflow = dtos.getWorkflowDto().findByName(conn, workflowName);
			if (workflow == null)
				return;
			deleteWorkflow(conn, workflow.getId());
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}

	/**
	 * This method allows deletion of all the database elements related to a
	 * workflow.
	 * 
	 * @param conn
	 *            - database connection.
	 * @param workflowId -
	 *            the id of the workflow to be deleted.
	 * @throws PersistentStateException -
	 *             an exception occurred during database operations.
	 */
	public void deleteWorkflow(Connection conn, long workflowId)
			throws PersistentStateException
	{
		try {
			// Dependent rows are removed before the workflow row so that nothing is left pointing
			// at a deleted workflow.
			deleteWorkflowObjectsKeepWorkflow(conn, workflowId);
			dtos.getWorkflowDto().delete(conn, workflowId);
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}

	/**
	 * This method allows deletion of all the database elements related to a
	 * workflow, keeping the workflow itself.
	 * 
	 * @param conn -
	 *            database connection.
	 * @param workflowId -
	 *            the id of the workflow whose elements are deleted.
	 */
	public void deleteWorkflowObjectsKeepWorkflow(Connection conn, long workflowId)
			throws PersistentStateException
	{
		try {
			// Permissions are deleted before formal parameters, and operands and handlers before
			// instructions, so each child goes before the row it refers to.
			FormalParameterPermission.deleteByWorkflowId(conn, workflowId);
			FormalParameter.deleteByWorkflowId(conn, workflowId);
			InstructionOperand.deleteByWorkflowId(conn, workflowId);
			ExceptionHandler.deleteByWorkflowId(conn, workflowId);
			Instruction.deleteByWorkflowId(conn, new Long(workflowId));
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}

	/**
	 * Returns the FormalParameter object describing the formal parameter of
	 * a workflow given the name of the parameter. The name lookup is
	 * case-insensitive.
	 * 
	 * @param workflowId -
	 *            the id of the workflow for which the parameter is looked for.
	 * @param parameterName
	 *            the parameter name.
	 * @return the FormalParameter object describing the workflow parameter or
	 *         null if such parameter does not exist.
	 * @throws <code>PersistentStateException<code> -
	 *             an exception occurred during database operations.
	 */
	public FormalParameter getParameterByName(Connection conn, long workflowId,
			String parameterName)
	{
		// A null name matches nothing, so null is returned without querying the database.
		if (parameterName == null)
			return null;
		try {
			Collection params = dtos.getFormalParameterDto().findByWorkflowId(conn, workflowId);
			Iterator iterParams = params.iterator();
			while (iterParams.hasNext())
			{
				FormalParameter param = (FormalParameter) iterParams.next();

				// The first case-insensitive match wins; if names differ only by case, which one
				// is returned depends on the row order from the query.
				if (parameterName.equalsIgnoreCase(param.getName()))
					return param;
			}
			return null;
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}
}
