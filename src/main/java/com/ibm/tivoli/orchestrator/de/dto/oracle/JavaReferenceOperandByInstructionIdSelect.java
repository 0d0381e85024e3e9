/*
 * Fetches the java-reference operand of one workflow instruction for
 * JavaReferenceOperandDAO.findByInstructionId. It reuses the shared column list and row mapper.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This finds JavaReferenceOperand by workflow instruction id
 */
class JavaReferenceOperandByInstructionIdSelect extends
  SqlSelectStatementTemplate {
  /**
   * Key of the instruction whose operands are searched, bound to the first and only placeholder.
   */
  private final long instructionId;

  private final JavaReferenceOperandDAO dao;

  JavaReferenceOperandByInstructionIdSelect(JavaReferenceOperandDAO dao,
    Connection conn, long instructionId) throws SQLException {
    super(conn);
    this.dao = dao;
    this.instructionId = instructionId;
  }

  /**
   * Besides the instruction id, the WHERE clause keeps only rows whose operand_type is the literal
   * 'java-reference', so other operands of the same instruction are left out. The parentheses keep
   * the two conditions grouped as one clause.
   */
  protected SqlStatement getSql() {
    return new SqlStatement(
      "a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, a1.operand_type, a1.source_line, a1.source_column, a1.name_value",
      "WORKFLOW_INSTRUCTION_OPERAND a1",
      "(a1.instruction_id = ? AND a1.operand_type = 'java-reference')", null);
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException {
    int col = 1;
    stmt.setLong(col++, instructionId);
  }

  protected Object getValueObject(ResultSet rset) throws SQLException {
    return JavaReferenceOperandDAO.newJavaReferenceOperand(rset);
  }
}
