/*
 * Deletes one java_plugin_parameter row by its key, run through the base update template by
 * JavaPluginParameterInfoDAO.deleteEntity.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class JavaPluginParameterInfoDelete extends SqlUpdateStatementTemplate {
  private final long id;

  JavaPluginParameterInfoDelete(Connection conn, long id) throws SQLException {
    super(conn);
    this.id = id;
  }

  protected String getSql() {
    return "DELETE FROM java_plugin_parameter WHERE java_plugin_parameter_id = ?";
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException {
    // The key is the only placeholder, at position 1.
    stmt.setLong(1, id);
  }
}
