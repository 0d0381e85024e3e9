/*
 * Selects every WORKFLOW_INSTRUCTION_OPERAND row with a given instruction id and operand name, in
 * operand_index order. Each row is turned into an InvocationParameterOperand through the DAO's
 * shared row mapper.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class SelectManyOperandsByInstructionIdAndName extends SqlSelectStatementTemplate {
    private final long instructionId;
    private final String name;
    private final InvocationParameterOperandDAO dao;

    SelectManyOperandsByInstructionIdAndName(InvocationParameterOperandDAO dao, Connection conn, long instructionId,
        String name) throws SQLException {
        super(conn);
        this.dao = dao;
        this.instructionId = instructionId;
        this.name = name;
    }

    protected SqlStatement getSql() {
        // The selected columns start with operand_id to match the positions
        // newInvocationParameterOperand reads, and the last argument orders the rows by
        // operand_index.
        return new SqlStatement("a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_" +
            "index, a1.operand_type, a1.source_line, a1.source_column, a1.name_value, a1.string_value, a1.is_empty" +
            "_string", "WORKFLOW_INSTRUCTION_OPERAND a1", "(a1.instruction_id = ? AND a1.operand_name = ?)", "a1.ope" +
            "rand_index");
    }

    /**
     * Placeholder 1 is the instruction id and 2 is the name, in the order they appear in the
     * condition.
     */
    protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setLong(1, instructionId);
        stmt.setString(2, name);
    }

    protected Object getValueObject(ResultSet rset) throws SQLException {
        return InvocationParameterOperandDAO.newInvocationParameterOperand(rset);
    }
}
