/*
 * Reads the log rows of one deployment request that have a given record type and workflow name.
 * The constructor captures the three filter values and bindParams places them in the condition's
 * order. getValueObject turns each row into a log object with the DAO's mapper.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

class SelectByDeploymentRequestIdAndTypeAndWorkflow extends SqlSelectStatementTemplate
{
    private final long deploymentRequestId;
    private final String recordType;
    private final String workflowName;
    private final WorkflowExecutionLogDAO dao;

    SelectByDeploymentRequestIdAndTypeAndWorkflow( WorkflowExecutionLogDAO dao, java.sql.Connection conn, long deploymentRequestId, String recordType, String workflowName )
            throws java.sql.SQLException
    {
        super( conn );
        this.dao = dao;
        this.deploymentRequestId = deploymentRequestId;
        this.recordType = recordType;
        this.workflowName = workflowName;
    }

    protected com.ibm.tivoli.tpm.metadata.sql.SqlStatement getSql()
    {
        return new com.ibm.tivoli.tpm.metadata.sql.SqlStatement(
                "a1.log_id, a1.deployment_request_id, a1.datetime, a1.call_stack_level, a1.text, a1.position, a1.workflow_name, a1.log_level, a1.record_type",
                "WORKFLOW_EXECUTION_LOG a1",
                "(a1.deployment_request_id = ? AND a1.record_type = ? AND a1.workflow_name = ?)",
                null );
    }

    protected void bindParams( java.sql.PreparedStatement stmt )
            throws java.sql.SQLException
    {
        // Placeholder indexes follow the condition text: 1 is deployment_request_id, 2 is
        // record_type and 3 is workflow_name. Reordering the condition without reordering these
        // binds would compare the wrong columns.
        stmt.setLong( 1, deploymentRequestId );
        stmt.setString( 2, recordType );
        stmt.setString( 3, workflowName );
    }

    protected Object getValueObject( java.sql.ResultSet rset )
            throws java.sql.SQLException
    {
        return WorkflowExecutionLogDAO.newWorkflowExecutionLog( rset );
    }
}
