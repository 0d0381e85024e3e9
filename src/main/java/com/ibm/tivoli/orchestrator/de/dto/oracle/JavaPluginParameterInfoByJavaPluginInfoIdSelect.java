/*
 * Fetches every java_plugin_parameter row that belongs to one plugin, matched on java_plugin_id,
 * for JavaPluginParameterInfoDAO.findByJavaPluginInfoId. It shares its column list and row mapper
 * with the by-key select.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class JavaPluginParameterInfoByJavaPluginInfoIdSelect extends
  SqlSelectStatementTemplate {
  /**
   * The plugin key is held as a String and bound with setString, which matches how the mapper
   * reads java_plugin_id back with getString.
   */
  private final String javaPluginInfoId;

  private final JavaPluginParameterInfoDAO dao;

  JavaPluginParameterInfoByJavaPluginInfoIdSelect(
    JavaPluginParameterInfoDAO dao, Connection conn, String javaPluginInfoId)
    throws SQLException {
    super(conn);
    this.dao = dao;
    this.javaPluginInfoId = javaPluginInfoId;
  }

  /**
   * Unlike the by-key select, this filters on the plugin column, so any number of rows may match,
   * including none.
   */
  protected SqlStatement getSql() {
    return new SqlStatement(
      "a1.java_plugin_parameter_id, a1.parameter_name, a1.is_input, a1.is_output, a1.java_plugin_id, a1.is_encrypted",
      "java_plugin_parameter a1", "a1.java_plugin_id = ?", null);
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException {
    int col = 1;
    stmt.setString(col++, javaPluginInfoId);
  }

  protected Object getValueObject(ResultSet rset) throws SQLException {
    return JavaPluginParameterInfoDAO.newJavaPluginParameterInfo(rset);
  }
}
