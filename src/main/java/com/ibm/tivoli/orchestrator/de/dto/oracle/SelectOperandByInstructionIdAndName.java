/*
 * Selects WORKFLOW_INSTRUCTION_OPERAND rows that match an instruction id and an operand name, with
 * no type filter, for the single-result lookup findByInstructionIdAndName.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class SelectOperandByInstructionIdAndName extends SqlSelectStatementTemplate {
    private final long instructionId;
    private final String name;
    private final InvocationParameterOperandDAO dao;

    SelectOperandByInstructionIdAndName(InvocationParameterOperandDAO dao, Connection conn, long instructionId, 
        String name) throws SQLException {
        super(conn);
        this.dao = dao;
        this.instructionId = instructionId;
        this.name = name;
    }

    protected SqlStatement getSql() {
        // Uses the same condition as SelectManyOperandsByInstructionIdAndName but passes null for
        // the ordering, so rows come back in whatever order the database returns.
        return new SqlStatement("a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_" +
            "index, a1.operand_type, a1.source_line, a1.source_column, a1.name_value, a1.string_value, a1.is_empty" +
            "_string", "WORKFLOW_INSTRUCTION_OPERAND a1", "(a1.instruction_id = ? AND a1.operand_name = ?)", null);
    }

    /**
     * Binds the instruction id first and the name second, the order of the two placeholders in the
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
