/*
 * Reads the log rows for one deployment request whose log_level is one of four given values. The
 * fields captured at construction fill the five placeholders in bindParams. Each result row
 * becomes a log object through the DAO's shared row mapper.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

class SelectByDeploymentRequestIdAndLogLevels extends SqlSelectStatementTemplate
{
    private final long deploymentRequestId;
    private final String level1;
    private final String level2;
    private final String level3;
    private final String level4;
    private final WorkflowExecutionLogDAO dao;

    SelectByDeploymentRequestIdAndLogLevels( WorkflowExecutionLogDAO dao, java.sql.Connection conn, long deploymentRequestId, String level1, String level2, String level3, String level4 )
            throws java.sql.SQLException
    {
        super( conn );
        this.dao = dao;
        this.deploymentRequestId = deploymentRequestId;
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
        this.level4 = level4;
    }

    protected com.ibm.tivoli.tpm.metadata.sql.SqlStatement getSql()
    {
        return new com.ibm.tivoli.tpm.metadata.sql.SqlStatement(
                "wel.log_id, wel.deployment_request_id, wel.datetime, wel.call_stack_level, wel.text, wel.position, wel.workflow_name, wel.log_level, wel.record_type",
                "WORKFLOW_EXECUTION_LOG wel",
                "deployment_request_id = ? AND log_Level in ( ?,?,?,? )",
                "position" );
    }

    protected void bindParams( java.sql.PreparedStatement stmt )
            throws java.sql.SQLException
    {
        stmt.setLong( 1, deploymentRequestId );
        stmt.setString( 2, level1 );
        stmt.setString( 3, level2 );
        stmt.setString( 4, level3 );
        stmt.setString( 5, level4 );
    }

    protected Object getValueObject( java.sql.ResultSet rset )
            throws java.sql.SQLException
    {
        return WorkflowExecutionLogDAO.newWorkflowExecutionLog( rset );
    }
}
