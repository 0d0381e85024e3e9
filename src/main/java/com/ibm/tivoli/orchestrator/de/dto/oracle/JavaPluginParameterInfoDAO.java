/*
 * Maps JavaPluginParameterInfo objects to and from the java_plugin_parameter table, handing each
 * SQL operation to a small statement class in this package. The select classes turn each row into
 * an object through newJavaPluginParameterInfo. The insert and update classes fill their
 * placeholders through bindEntity. insert takes a key from a database sequence when the object has
 * none and stores it on the object before the row is written.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.JavaPluginParameterInfo;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class JavaPluginParameterInfoDAO implements
  com.ibm.tivoli.orchestrator.de.dto.dao.JavaPluginParameterInfoDAO {

  /**
   * Reads the columns by position, so the selects must list them as id, name, input, output,
   * plugin id, encrypted. The three flags are converted through SqlStatementHelper.
   */
  public static JavaPluginParameterInfo newJavaPluginParameterInfo(ResultSet rset)
    throws SQLException {
    JavaPluginParameterInfo newObject = new JavaPluginParameterInfo();
    int col = 1;
    newObject.setId(rset.getLong(col++));
    newObject.setName(rset.getString(col++));
    newObject.setInput(SqlStatementHelper.getBoolean(rset, col++));
    newObject.setOutput(SqlStatementHelper.getBoolean(rset, col++));
    newObject.setJavaPluginInfoId(rset.getString(col++));
    newObject.setEncrypted(SqlStatementHelper.getBoolean(rset, col++));
    return newObject;
  }

  /**
   * The public overload always passes false for forUpdate. The cast is needed because selectOne
   * returns Object.
   */
  private JavaPluginParameterInfo findByPrimaryKey(Connection conn,
    boolean forUpdate, long id) throws SQLException {
    return (JavaPluginParameterInfo) new JavaPluginParameterInfoByIdSelect(
      this, conn, id).selectOne(forUpdate);
  }

  public JavaPluginParameterInfo findByPrimaryKey(Connection conn, long id)
    throws SQLException {
    return findByPrimaryKey(conn, false, id);
  }

  private Collection findByJavaPluginInfoId(Connection conn,
    boolean forUpdate, String javaPluginInfoId) throws SQLException {
    return new JavaPluginParameterInfoByJavaPluginInfoIdSelect(this, conn,
      javaPluginInfoId).select(forUpdate);
  }

  public Collection findByJavaPluginInfoId(Connection conn,
    String javaPluginInfoId) throws SQLException {
    return findByJavaPluginInfoId(conn, false, javaPluginInfoId);
  }

  /**
   * Binds the name, the three flags and the plugin id in positions 1 to 5 and the key last. This
   * order fits both the INSERT column list and the UPDATE SET list followed by its WHERE key.
   * After six binds col is 7, so it returns 6, the number of bound parameters.
   */
  protected static int bindEntity(PreparedStatement stmt, long id,
    JavaPluginParameterInfo value) throws SQLException {
    int col = 1;
    stmt.setString(col++, value.getName());
    SqlStatementHelper.setBoolean(stmt, col++,
      value.isInput());
    SqlStatementHelper
      .setBoolean(stmt, col++, value.isOutput());
    stmt.setString(col++, value.getJavaPluginInfoId());
    SqlStatementHelper.setBoolean(stmt, col++,
      value.isEncrypted());
    stmt.setLong(col++, id);
    return col - 1;
  }

  public static void insertEntity(Connection conn, JavaPluginParameterInfo value)
    throws SQLException {
    new JavaPluginParameterInfoInsert(conn, value).update();
  }

  public long insert(Connection conn, JavaPluginParameterInfo value)
    throws SQLException {
    // A negative id means none has been assigned yet. For example, -1 takes the next value from
    // sq_java_plugin_parameter_id, while 0 or any positive id is kept.
    long id = (value.getId() >= 0) ? value.getId() : DatabaseHelper
      .getNextId(conn, "sq_java_plugin_parameter_id");
    // The id must be set before insertEntity, because the insert statement binds value.getId() as
    // the key.
    value.setId(id);
    insertEntity(conn, value);
    return id;
  }

  public static void updateEntity(Connection conn, JavaPluginParameterInfo value)
    throws SQLException {
    new JavaPluginParameterInfoUpdate(conn, value).update();
  }

  public static void deleteEntity(Connection conn, long id)
    throws SQLException {
    new JavaPluginParameterInfoDelete(conn, id).update();
  }

  public void delete(Connection conn, long id) throws SQLException {
    deleteEntity(conn, id);
  }

}
