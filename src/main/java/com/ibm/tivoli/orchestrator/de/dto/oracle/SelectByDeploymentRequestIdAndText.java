/*
 * Looks up a log row by deployment request id and exact text, for callers that expect one match.
 * bindParams fills the two placeholders from the constructor's values, and getValueObject maps a
 * row through the DAO's shared mapper.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

class SelectByDeploymentRequestIdAndText extends SqlSelectStatementTemplate
{
    private final long deploymentRequestId;
    private final String text;
    private final WorkflowExecutionLogDAO dao;

    SelectByDeploymentRequestIdAndText( WorkflowExecutionLogDAO dao, java.sql.Connection conn, long deploymentRequestId, String text )
            throws java.sql.SQLException
    {
        super( conn );
        this.dao = dao;
        this.deploymentRequestId = deploymentRequestId;
        this.text = text;
    }

    protected com.ibm.tivoli.tpm.metadata.sql.SqlStatement getSql()
    {
        return new com.ibm.tivoli.tpm.metadata.sql.SqlStatement(
                "a1.log_id, a1.deployment_request_id, a1.datetime, a1.call_stack_level, a1.text, a1.position, a1.workflow_name, a1.log_level, a1.record_type",
                "WORKFLOW_EXECUTION_LOG a1",
                "(a1.deployment_request_id = ? AND a1.text = ?)",
                null );
    }

    protected void bindParams( java.sql.PreparedStatement stmt )
            throws java.sql.SQLException
    {
        stmt.setLong( 1, deploymentRequestId );
        stmt.setString( 2, text );
    }

    protected Object getValueObject( java.sql.ResultSet rset )
            throws java.sql.SQLException
    {
        return WorkflowExecutionLogDAO.newWorkflowExecutionLog( rset );
    }
}
