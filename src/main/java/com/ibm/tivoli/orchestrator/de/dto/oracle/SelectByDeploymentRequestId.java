/*
 * Reads every WORKFLOW_EXECUTION_LOG row for one deployment request. The select template takes the
 * statement parts from getSql and binds the request id in bindParams. It turns each result row
 * into a log object through getValueObject.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

class SelectByDeploymentRequestId extends SqlSelectStatementTemplate
{
    private final long deploymentRequestId;
    private final WorkflowExecutionLogDAO dao;

    SelectByDeploymentRequestId( WorkflowExecutionLogDAO dao, java.sql.Connection conn, long deploymentRequestId )
            throws java.sql.SQLException
    {
        super( conn );
        this.dao = dao;
        this.deploymentRequestId = deploymentRequestId;
    }

    protected com.ibm.tivoli.tpm.metadata.sql.SqlStatement getSql()
    {
        // The select list follows the column order newWorkflowExecutionLog reads by index, 1 for
        // log_id through 9 for record_type. a1.position is passed as the last statement part,
        // where the single-row lookups pass null.
        return new com.ibm.tivoli.tpm.metadata.sql.SqlStatement(
                "a1.log_id, a1.deployment_request_id, a1.datetime, a1.call_stack_level, a1.text, a1.position, a1.workflow_name, a1.log_level, a1.record_type",
                "WORKFLOW_EXECUTION_LOG a1",
                "a1.deployment_request_id = ?",
                "a1.position" );
    }

    protected void bindParams( java.sql.PreparedStatement stmt )
            throws java.sql.SQLException
    {
        stmt.setLong( 1, deploymentRequestId );
    }

    protected Object getValueObject( java.sql.ResultSet rset )
            throws java.sql.SQLException
    {
        return WorkflowExecutionLogDAO.newWorkflowExecutionLog( rset );
    }
}
