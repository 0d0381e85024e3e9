/*
 * Writes a new java_plugin_parameter row from a JavaPluginParameterInfo whose id is already set.
 * JavaPluginParameterInfoDAO.insertEntity uses it.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.JavaPluginParameterInfo;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class JavaPluginParameterInfoInsert extends SqlUpdateStatementTemplate {
  private final JavaPluginParameterInfo value;

  JavaPluginParameterInfoInsert(Connection conn, JavaPluginParameterInfo value)
    throws SQLException {
    super(conn);
    this.value = value;
  }

  /**
   * The key column comes last so the column order lines up with bindEntity, which binds the id in
   * position 6.
   */
  protected String getSql() {
    return "INSERT INTO java_plugin_parameter (parameter_name, is_input, is_output, java_plugin_id, is_encrypted, java_plugin_parameter_id) VALUES (?, ?, ?, ?, ?, ?)";
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException {
    JavaPluginParameterInfoDAO.bindEntity(stmt, value.getId(), value);
  }
}
