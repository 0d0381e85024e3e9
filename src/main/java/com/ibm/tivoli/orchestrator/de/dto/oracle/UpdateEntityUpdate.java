/*
 * Rewrites every non-key column of the WORKFLOW_EXECUTION_LOG row identified by the log's id. The
 * update template takes the statement from getSql and the values from bindParams.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.SQLException;

class UpdateEntityUpdate extends SqlUpdateStatementTemplate
{
    private final WorkflowExecutionLog value;

    UpdateEntityUpdate( java.sql.Connection conn, WorkflowExecutionLog value )
            throws SQLException
    {
        super( conn );
        this.value = value;
    }

    protected String getSql()
    {
        // log_id comes last, in the WHERE clause, as the ninth placeholder, which lets the
        // insert's binder be reused unchanged.
        return "UPDATE WORKFLOW_EXECUTION_LOG SET deployment_request_id = ?, datetime = ?, call_stack_level = ?, text = ?, position = ?, workflow_name = ?, log_level = ?, record_type = ? WHERE log_id = ?";
    }

    protected void bindParams( java.sql.PreparedStatement stmt )
            throws SQLException
    {
        WorkflowExecutionLogDAO.bindEntity( stmt, value.getId(), value );
    }
}
