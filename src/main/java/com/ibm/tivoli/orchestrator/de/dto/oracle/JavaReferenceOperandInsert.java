/*
 * Writes a new WORKFLOW_INSTRUCTION_OPERAND row from a JavaReferenceOperand whose id is already
 * set. JavaReferenceOperandDAO.insertEntity uses it.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.JavaReferenceOperand;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class JavaReferenceOperandInsert extends SqlUpdateStatementTemplate {
  private final JavaReferenceOperand value;

  JavaReferenceOperandInsert(Connection conn, JavaReferenceOperand value)
    throws SQLException {
    super(conn);
    this.value = value;
  }

  /**
   * operand_id is listed last so the nine columns match bindEntity, which binds the key in
   * position 9.
   */
  protected String getSql() {
    return "INSERT INTO WORKFLOW_INSTRUCTION_OPERAND (instruction_id, workflow_id, operand_name, operand_index, operand_type, source_line, source_column, name_value, operand_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException {
    // operand_type is written as the object holds it; nothing here forces it to 'java-reference'.
    JavaReferenceOperandDAO.bindEntity(stmt, value.getId(), value);
  }
}
