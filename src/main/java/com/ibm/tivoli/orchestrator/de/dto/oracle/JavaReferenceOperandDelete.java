/*
 * Deletes one WORKFLOW_INSTRUCTION_OPERAND row by operand_id, with no check on operand type.
 * JavaReferenceOperandDAO.deleteEntity runs it.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class JavaReferenceOperandDelete extends SqlUpdateStatementTemplate {
  private final long id;

  JavaReferenceOperandDelete(Connection conn, long id) throws SQLException {
    super(conn);
    this.id = id;
  }

  protected String getSql() {
    return "DELETE FROM WORKFLOW_INSTRUCTION_OPERAND WHERE operand_id = ?";
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException {
    // The key fills the only placeholder.
    stmt.setLong(1, id);
  }
}
