/*
 * Deletes the WORKFLOW_EXECUTION_LOG row whose log_id equals the id given at construction. The
 * inherited update template gets the statement from getSql and fills its one placeholder through
 * bindParams.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

class DeleteEntityUpdate extends SqlUpdateStatementTemplate
{
    private final long id;

    DeleteEntityUpdate( java.sql.Connection conn, long id )
            throws java.sql.SQLException
    {
        super( conn );
        this.id = id;
    }

    protected String getSql()
    {
        return "DELETE FROM WORKFLOW_EXECUTION_LOG WHERE log_id = ?";
    }

    protected void bindParams( java.sql.PreparedStatement stmt )
            throws java.sql.SQLException
    {
        stmt.setLong( 1, id );
    }
}
