/*
 * Maps rows of the FORMAL_PARAMETER_PERMISSION table to FormalParameterPermission objects and back
 * through JDBC. Each finder builds an anonymous SqlSelectStatementTemplate that supplies a column
 * list, a table list, a where clause and the bind values. It turns every row into an object
 * through newFormalParameterPermission, so each select list must keep that reader's column order.
 * Writes go through SqlUpdateStatementTemplate with bindEntity filling the parameters. The
 * two-argument public finders call the flagged versions with forUpdate set to false.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.FormalParameterPermission;
import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class FormalParameterPermissionDAO implements com.ibm.tivoli.orchestrator.de.dto.dao.FormalParameterPermissionDAO {
  /**
   * Reads by position: column 1 is the permission key, 2 the formal parameter id and 3 the
   * instance permission id, read as an int. Every SELECT in this class lists its columns in
   * exactly that order so this one reader serves them all.
   */
  public static FormalParameterPermission newFormalParameterPermission(ResultSet rset) throws SQLException {
    FormalParameterPermission newObject = new FormalParameterPermission();
    int _index = 0;
    newObject.setFormalParameterPermissionId(rset.getLong(++_index));
    newObject.setFormalParameterId(rset.getLong(++_index));
    newObject.setInstancePermissionId(rset.getInt(++_index));
    return newObject;
  }

  /**
   * Returns every permission row for one formal parameter as a Collection; the forUpdate flag is
   * handed straight to select.
   */
  private Collection findByFormalParameterId(Connection conn, boolean forUpdate, final long formalParameterId) throws SQLException {
    return new SqlSelectStatementTemplate(conn) {
      @Override
      protected SqlStatement getSql() {
        return new SqlStatement(
          "a1.formal_parameter_permission_id, a1.formal_parameter_id, a1.instance_permission_id",
          "FORMAL_PARAMETER_PERMISSION a1",
          "a1.formal_parameter_id = ?",
          null);
      }

      @Override
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setLong(1, formalParameterId);
      }

      @Override
      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newFormalParameterPermission(rset);
      }
    }.select(forUpdate);
  }

  public Collection findByFormalParameterId(Connection conn, long formalParameterId) throws SQLException {
    return findByFormalParameterId(conn, false, formalParameterId);
  }

  /**
   * Joins FORMAL_PARAMETER (a1) to the permission table (a2) on formal_parameter_id and filters on
   * a1.workflow_id. The result therefore holds the permissions of every formal parameter of that
   * workflow. The columns come from a2 so the row layout matches newFormalParameterPermission.
   */
  public Collection findByWorkflowId(Connection conn, boolean forUpdate, final long workflowId) throws SQLException {
    return new SqlSelectStatementTemplate(conn) {
      @Override
      protected SqlStatement getSql() {
        return new SqlStatement(
          "a2.formal_parameter_permission_id, a2.formal_parameter_id, a2.instance_permission_id",
          "FORMAL_PARAMETER a1, FORMAL_PARAMETER_PERMISSION a2",
          "a1.workflow_id = ? AND a1.formal_parameter_id = a2.formal_parameter_id",
          null);
      }

      @Override
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setLong(1, workflowId);
      }

      @Override
      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newFormalParameterPermission(rset);
      }
    }.select(forUpdate);
  }

  public Collection findByWorkflowId(Connection conn, long workflowId) throws SQLException {
    return findByWorkflowId(conn, false, workflowId);
  }

  /**
   * Uses selectOne because the where clause matches the key column, and casts its Object result to
   * FormalParameterPermission.
   */
  private FormalParameterPermission findByPrimaryKey(Connection conn, boolean forUpdate, final long formalParameterPermissionId) throws SQLException {
    return (FormalParameterPermission) new SqlSelectStatementTemplate(conn) {
      @Override
      protected SqlStatement getSql() {
        return new SqlStatement(
          "a1.formal_parameter_permission_id, a1.formal_parameter_id, a1.instance_permission_id",
          "FORMAL_PARAMETER_PERMISSION a1",
          "a1.formal_parameter_permission_id = ?",
          null);
      }

      @Override
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setLong(1, formalParameterPermissionId);
      }

      @Override
      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newFormalParameterPermission(rset);
      }
    }.selectOne(forUpdate);
  }

  public FormalParameterPermission findByPrimaryKey(Connection conn, long formalParameterPermissionId) throws SQLException {
    return findByPrimaryKey(conn, false, formalParameterPermissionId);
  }

  /**
   * Binds the formal parameter id at 1, the instance permission id at 2 and the key at 3, then
   * returns 3, the last index used. The INSERT column list and the UPDATE's SET-then-WHERE order
   * both put the key third, which is why one binder serves both statements.
   */
  protected static int bindEntity(PreparedStatement stmt, long formalParameterPermissionId, FormalParameterPermission value) throws SQLException {
    int _index = 0;
    stmt.setLong(++_index, value.getFormalParameterId());
    stmt.setInt(++_index, value.getInstancePermissionId());
    stmt.setLong(++_index, formalParameterPermissionId);
    return _index;
  }

  public static void insertEntity(Connection conn, final FormalParameterPermission value) throws SQLException {
    new SqlUpdateStatementTemplate(conn) {
      @Override
      protected String getSql() {
        return "INSERT INTO FORMAL_PARAMETER_PERMISSION (formal_parameter_id, instance_permission_id, formal_parameter_permission_id) VALUES (?, ?, ?)";
      }

      @Override
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindEntity(stmt, value.getFormalParameterPermissionId(), value);
      }
    }.update();
  }

  /**
   * A key of zero or more is kept as given. A negative key is replaced by DatabaseHelper.getNextId
   * under the name sq_formal_parameter_permission. For example, a value with key -1 receives the
   * next id, say 42. That id is written back into value before insertEntity binds it, so the
   * caller's object and the return value both carry the stored key.
   */
  public long insert(Connection conn, FormalParameterPermission value) throws SQLException {
    long formalParameterPermissionId = value.getFormalParameterPermissionId() >= 0 ? value.getFormalParameterPermissionId() : DatabaseHelper.getNextId(conn, "sq_formal_parameter_permission");
    value.setFormalParameterPermissionId(formalParameterPermissionId);
    insertEntity(conn, value);
    return formalParameterPermissionId;
  }

  /**
   * Rewrites both non-key columns of the row whose key matches value's key.
   */
  public static void updateEntity(Connection conn, final FormalParameterPermission value) throws SQLException {
    new SqlUpdateStatementTemplate(conn) {
      @Override
      protected String getSql() {
        return "UPDATE FORMAL_PARAMETER_PERMISSION SET formal_parameter_id = ?, instance_permission_id = ? WHERE formal_parameter_permission_id = ?";
      }

      @Override
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindEntity(stmt, value.getFormalParameterPermissionId(), value);
      }
    }.update();
  }

  public void update(Connection conn, FormalParameterPermission value) throws SQLException {
    updateEntity(conn, value);
  }

  /**
   * Removes the single row with the given key.
   */
  public static void deleteEntity(Connection conn, final long formalParameterPermissionId) throws SQLException {
    new SqlUpdateStatementTemplate(conn) {
      @Override
      protected String getSql() {
        return "DELETE FROM FORMAL_PARAMETER_PERMISSION WHERE formal_parameter_permission_id = ?";
      }

      @Override
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setLong(1, formalParameterPermissionId);
      }
    }.update();
  }

  public void delete(Connection conn, long formalParameterPermissionId) throws SQLException {
    deleteEntity(conn, formalParameterPermissionId);
  }
}
