/*
 * Overwrites every non-key column of one WORKFLOW_INSTRUCTION_OPERAND row from a
 * JavaReferenceOperand, matched on operand_id. JavaReferenceOperandDAO.updateEntity uses it.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.JavaReferenceOperand;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class JavaReferenceOperandUpdate extends SqlUpdateStatementTemplate {
  private final JavaReferenceOperand value;

  JavaReferenceOperandUpdate(Connection conn, JavaReferenceOperand value)
    throws SQLException {
    super(conn);
    this.value = value;
  }

  protected String getSql() {
    return "UPDATE WORKFLOW_INSTRUCTION_OPERAND SET instruction_id = ?, workflow_id = ?, operand_name = ?, operand_index = ?, operand_type = ?, source_line = ?, source_column = ?, name_value = ? WHERE operand_id = ?";
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException {
    // The shared binder's eight field values fill the SET list, and the id in position 9 fills the
    // WHERE key, so the SET order must follow bindEntity.
    JavaReferenceOperandDAO.bindEntity(stmt, value.getId(), value);
  }
}
