/*
 * Looks up one WORKFLOW_INSTRUCTION_OPERAND row by operand_id for
 * JavaReferenceOperandDAO.findByPrimaryKey, with no filter on operand type.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This finds JavaReferenceOperand by id
 */
class JavaReferenceOperandByIdSelect extends SqlSelectStatementTemplate {
  private final long id;

  private final JavaReferenceOperandDAO dao;

  JavaReferenceOperandByIdSelect(JavaReferenceOperandDAO dao,
    Connection conn, long id) throws SQLException {
    super(conn);
    this.dao = dao;
    this.id = id;
  }

  /**
   * The nine columns must stay in the order newJavaReferenceOperand reads them. The last one,
   * name_value, becomes the object's java name.
   */
  protected SqlStatement getSql() {
    return new SqlStatement(
      "a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, a1.operand_type, a1.source_line, a1.source_column, a1.name_value",
      "WORKFLOW_INSTRUCTION_OPERAND a1", "a1.operand_id = ?", null);
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException {
    int col = 1;
    // The id fills the only placeholder, at position 1.
    stmt.setLong(col++, id);
  }

  protected Object getValueObject(ResultSet rset) throws SQLException {
    // Shares the row mapper with the other two operand selects, so all three build identical
    // objects.
    return JavaReferenceOperandDAO.newJavaReferenceOperand(rset);
  }
}
