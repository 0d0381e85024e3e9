/*
 * Inserts one operand row into WORKFLOW_INSTRUCTION_OPERAND; the update statement template runs
 * the SQL and this class binds the operand's fields.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class InsertOperand extends SqlUpdateStatementTemplate {
    private final InvocationParameterOperand value;

    InsertOperand(Connection conn, InvocationParameterOperand value) throws SQLException {
        super(conn);
        this.value = value;
    }

    protected String getSql() {
        // The column order must match the parameter order in
        // InvocationParameterOperandDAO.bindEntity, which puts operand_id last at index 11, so the
        // same binder also serves the UPDATE statement.
        return "INSERT INTO WORKFLOW_INSTRUCTION_OPERAND (instruction_id, workflow_id, operand_name, operand" +
            "_index, operand_type, source_line, source_column, name_value, string_value, is_empty_string, operand_id)" +
            " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    protected void bindParams(PreparedStatement stmt) throws SQLException {
        InvocationParameterOperandDAO.bindEntity(stmt, value.getId(), value);
    }
}
