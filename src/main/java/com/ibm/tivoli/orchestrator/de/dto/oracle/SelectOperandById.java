/*
 * Selects the WORKFLOW_INSTRUCTION_OPERAND row whose operand_id matches, for findByPrimaryKey, and
 * maps it to an InvocationParameterOperand through the DAO's shared row mapper.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class SelectOperandById extends SqlSelectStatementTemplate {
    private final long id;
    private final InvocationParameterOperandDAO dao;

    SelectOperandById(InvocationParameterOperandDAO dao, Connection conn, long id) throws SQLException {
        super(conn);
        this.dao = dao;
        this.id = id;
    }

    protected SqlStatement getSql() {
        // No ordering argument is given; the column order matches what
        // newInvocationParameterOperand reads, with operand_id first.
        return new SqlStatement("a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1." +
            "operand_index, a1.operand_type, a1.source_line, a1.source_column, a1.name_value, a1.string_value, a1" +
            ".is_empty_string", "WORKFLOW_INSTRUCTION_OPERAND a1", "a1.operand_id = ?", null);
    }

    protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setLong(1, id);
    }

    /**
     * Called once per result row. Every select class here uses this same mapper, so a column
     * change must be made in all of their SQL texts together.
     */
    protected Object getValueObject(ResultSet rset) throws SQLException {
        return InvocationParameterOperandDAO.newInvocationParameterOperand(rset);
    }
}
