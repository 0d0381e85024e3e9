/*
 * Deletes one row of WORKFLOW_INSTRUCTION_OPERAND by its operand_id, giving the SQL text and the
 * single bound key to the update statement template that runs it.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class DeleteOperand extends SqlUpdateStatementTemplate {
    private final long id;

    DeleteOperand(Connection conn, long id) throws SQLException {
        super(conn);
        this.id = id;
    }

    protected String getSql() {
        return "DELETE FROM WORKFLOW_INSTRUCTION_OPERAND WHERE operand_id = ?";
    }

    /**
     * The id fills the only placeholder, the operand_id in the WHERE clause.
     */
    protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setLong(1, id);
    }
}
