/*
 * Looks up one java_plugin_parameter row by its numeric key for
 * JavaPluginParameterInfoDAO.findByPrimaryKey. It gives the base select template the SQL parts,
 * the bound key and a row mapper.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class JavaPluginParameterInfoByIdSelect extends SqlSelectStatementTemplate {
  private final long id;

  private final JavaPluginParameterInfoDAO dao;

  JavaPluginParameterInfoByIdSelect(JavaPluginParameterInfoDAO dao,
    Connection conn, long id) throws SQLException {
    super(conn);
    this.dao = dao;
    this.id = id;
  }

  /**
   * The six selected columns must stay in the order newJavaPluginParameterInfo reads them by
   * position, 1 through 6, or fields will be filled from the wrong columns.
   */
  protected SqlStatement getSql() {
    return new SqlStatement(
      "a1.java_plugin_parameter_id, a1.parameter_name, a1.is_input, a1.is_output, a1.java_plugin_id, a1.is_encrypted",
      "java_plugin_parameter a1", "a1.java_plugin_parameter_id = ?", null);
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException {
    int col = 1;
    // The id fills the only placeholder in the WHERE clause, at position 1.
    stmt.setLong(col++, id);
  }

  protected Object getValueObject(ResultSet rset) throws SQLException {
    // The row mapper is shared with the other java_plugin_parameter select, so both build
    // identical objects.
    return JavaPluginParameterInfoDAO.newJavaPluginParameterInfo(rset);
  }
}
