/*
 * Fetches the WORKFLOW_EXECUTION_LOG row with a given log_id. getSql supplies the nine columns,
 * the table and the key condition, and bindParams binds the id. getValueObject builds the log
 * object from the row.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.SQLException;

class SelectByPrimaryKey extends SqlSelectStatementTemplate
{
    private final long id;
    private final WorkflowExecutionLogDAO dao;

    SelectByPrimaryKey( WorkflowExecutionLogDAO dao, java.sql.Connection conn, long id )
            throws java.sql.SQLException
    {
        super( conn );
        this.dao = dao;
        this.id = id;
    }

    protected com.ibm.tivoli.tpm.metadata.sql.SqlStatement getSql()
    {
        return new com.ibm.tivoli.tpm.metadata.sql.SqlStatement(
                "a1.log_id, a1.deployment_request_id, a1.datetime, a1.call_stack_level, a1.text, a1.position, a1.workflow_name, a1.log_level, a1.record_type",
                "WORKFLOW_EXECUTION_LOG a1",
                "a1.log_id = ?",
                null );
    }

    protected void bindParams( java.sql.PreparedStatement stmt )
            throws java.sql.SQLException
    {
        stmt.setLong( 1, id );
    }

    protected Object getValueObject( java.sql.ResultSet rset )
            throws SQLException
    {
        // Uses the same index-based mapper as the other lookups, which is why the select list
        // keeps log_id first and record_type ninth.
        return WorkflowExecutionLogDAO.newWorkflowExecutionLog( rset );
    }
}
