/*
 * Selects the operands of one instruction whose operand_type is the literal
 * 'invocation-parameter', in operand_index order, and maps each row through the DAO's row mapper
 * for findByInstructionId.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class SelectOperandByInstructionId extends SqlSelectStatementTemplate {
    private final long instructionId;
    private final InvocationParameterOperandDAO dao;

    SelectOperandByInstructionId(InvocationParameterOperandDAO dao, Connection conn, long instructionId) 
        throws SQLException {
        super(conn);
        this.dao = dao;
        this.instructionId = instructionId;
    }

    protected SqlStatement getSql() {
        // Only the instruction id is a placeholder; the type filter is fixed in the SQL text, so
        // operands of other types for the same instruction are left out.
        return new SqlStatement("a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_" +
            "index, a1.operand_type, a1.source_line, a1.source_column, a1.name_value, a1.string_value, a1.is_empty" +
            "_string", "WORKFLOW_INSTRUCTION_OPERAND a1", "(a1.instruction_id = ? AND a1.operand_type = 'invoca" +
            "tion-parameter')", "a1.operand_index");
    }

    protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setLong(1, instructionId);
    }

    /**
     * Maps one row at a time, using the column positions fixed in getSql.
     */
    protected Object getValueObject(ResultSet rset) throws SQLException {
        return InvocationParameterOperandDAO.newInvocationParameterOperand(rset);
    }
}
