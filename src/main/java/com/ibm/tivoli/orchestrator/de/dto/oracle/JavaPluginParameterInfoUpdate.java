/*
 * Rewrites every non-key column of one java_plugin_parameter row from a JavaPluginParameterInfo,
 * matched on its id. JavaPluginParameterInfoDAO.updateEntity uses it.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.JavaPluginParameterInfo;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class JavaPluginParameterInfoUpdate extends SqlUpdateStatementTemplate {
  private final JavaPluginParameterInfo value;

  JavaPluginParameterInfoUpdate(Connection conn, JavaPluginParameterInfo value)
    throws SQLException {
    super(conn);
    this.value = value;
  }

  protected String getSql() {
    return "UPDATE java_plugin_parameter SET parameter_name = ?, is_input = ?, is_output = ?, java_plugin_id = ?, is_encrypted = ? WHERE java_plugin_parameter_id = ?";
  }

  /**
   * Reuses the insert binder: its five field values fill the SET list, and the id in position 6
   * fills the WHERE key.
   */
  protected void bindParams(PreparedStatement stmt) throws SQLException {
    JavaPluginParameterInfoDAO.bindEntity(stmt, value.getId(), value);
  }
}
