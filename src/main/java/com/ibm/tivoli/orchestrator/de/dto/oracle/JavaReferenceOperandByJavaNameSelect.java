/*
 * Fetches every WORKFLOW_INSTRUCTION_OPERAND row whose name_value equals a given string, for
 * JavaReferenceOperandDAO.findByJavaName.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This finds JavaReferenceOperand by java name
 */
class JavaReferenceOperandByJavaNameSelect extends SqlSelectStatementTemplate {
  /**
   * Compared against the name_value column, the same column the mapper stores as the java name.
   */
  private final String javaName;

  private final JavaReferenceOperandDAO dao;

  JavaReferenceOperandByJavaNameSelect(JavaReferenceOperandDAO dao,
    Connection conn, String javaName) throws SQLException {
    super(conn);
    this.dao = dao;
    this.javaName = javaName;
  }

  /**
   * No operand_type condition is applied here, so every operand with a matching name_value is
   * returned, whatever its type.
   */
  protected SqlStatement getSql() {
    return new SqlStatement(
      "a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, a1.operand_type, a1.source_line, a1.source_column, a1.name_value",
      "WORKFLOW_INSTRUCTION_OPERAND a1", "a1.name_value = ?", null);
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException {
    int col = 1;
    stmt.setString(col++, javaName);
  }

  /**
   * Each row becomes a JavaReferenceOperand through the shared mapper.
   */
  protected Object getValueObject(ResultSet rset) throws SQLException {
    return JavaReferenceOperandDAO.newJavaReferenceOperand(rset);
  }
}
