/*
 * Rewrites every column of one WORKFLOW_INSTRUCTION_OPERAND row, chosen by operand_id, from an
 * InvocationParameterOperand; the update statement template runs the SQL.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class UpdateOperand extends SqlUpdateStatementTemplate {
    private final InvocationParameterOperand value;

    UpdateOperand(Connection conn, InvocationParameterOperand value) throws SQLException {
        super(conn);
        this.value = value;
    }

    protected String getSql() {
        // The SET list follows the same column order as the INSERT, and operand_id is the last
        // placeholder, so bindEntity's parameters 1 to 10 fill the columns and parameter 11
        // selects the row.
        return "UPDATE WORKFLOW_INSTRUCTION_OPERAND SET instruction_id = ?, workflow_id = ?, operand_name =" +
            " ?, operand_index = ?, operand_type = ?, source_line = ?, source_column = ?, name_value = ?, string" +
            "_value = ?, is_empty_string = ? WHERE operand_id = ?";
    }

    protected void bindParams(PreparedStatement stmt) throws SQLException {
        InvocationParameterOperandDAO.bindEntity(stmt, value.getId(), value);
    }
}
