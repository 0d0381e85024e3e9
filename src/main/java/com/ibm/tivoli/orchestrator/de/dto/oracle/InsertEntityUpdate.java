/*
 * Inserts one WORKFLOW_EXECUTION_LOG row from a log value. The update template takes the statement
 * from getSql and its values from bindParams, which hands the work to the DAO's shared binder.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

class InsertEntityUpdate extends SqlUpdateStatementTemplate
{
    private final WorkflowExecutionLog value;

    InsertEntityUpdate( java.sql.Connection conn, WorkflowExecutionLog value )
            throws java.sql.SQLException
    {
        super( conn );
        this.value = value;
    }

    protected String getSql()
    {
        // The column order here must match the placeholder indexes that
        // WorkflowExecutionLogDAO.bindEntity fills, with log_id ninth.
        return "INSERT INTO WORKFLOW_EXECUTION_LOG (deployment_request_id, datetime, call_stack_level, text, position, workflow_name, log_level, record_type, log_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    protected void bindParams( java.sql.PreparedStatement stmt )
            throws java.sql.SQLException
    {
        WorkflowExecutionLogDAO.bindEntity( stmt, value.getId(), value );
    }
}
