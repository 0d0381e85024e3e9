/*
 * Maps rows of the REQUEST_CONTEXT_VARIABLE table to DeploymentRequestParameter objects and back,
 * implementing the DAO interface over a caller-supplied JDBC Connection. Each finder builds an
 * anonymous SqlSelectStatementTemplate that supplies the select list, table and where clause,
 * binds the key values and turns each row into an object through newDeploymentRequestParameter, so
 * the select column order and that method's column positions must stay in step. Insert and update
 * share bindEntity, which relies on both statements listing the same eight data columns in the
 * same order with the primary key last. Each public finder passes forUpdate as false to its
 * private variant.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequestParameter;
import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class DeploymentRequestParameterDAO implements
    com.ibm.tivoli.orchestrator.de.dto.dao.DeploymentRequestParameterDAO
{

  /**
   * Reads the current row by position, 1 through 9, in the exact order of the select list used by
   * every finder; the three flags go through SqlStatementHelper.getBoolean rather than
   * rset.getBoolean. The cursor is not moved here, so the caller must already be positioned on a
   * row.
   */
  public static DeploymentRequestParameter newDeploymentRequestParameter(
      final ResultSet rset) throws SQLException
  {
    final DeploymentRequestParameter newObject = new DeploymentRequestParameter();
    newObject.setId(rset.getLong(1));
    newObject.setDeploymentRequestId(rset.getLong(2));
    newObject.setName(rset.getString(3));
    newObject.setInput(SqlStatementHelper.getBoolean(rset, 4));
    newObject.setOutput(SqlStatementHelper.getBoolean(rset, 5));
    newObject.setInputValue(rset.getString(6));
    newObject.setOutputValue(rset.getString(7));
    newObject.setEncrypted(SqlStatementHelper.getBoolean(rset, 8));
    // JDBC getInt returns 0 for a SQL NULL, so a row with no array_index reads back as index 0, as
    // do the getLong calls for null ids.
    newObject.setIndex(rset.getInt(9));
    return newObject;
  }

  /**
   * Looks up the single row whose request_context_variable_id equals id and hands the forUpdate
   * flag on to selectOne.
   */
  private DeploymentRequestParameter findByPrimaryKey(final Connection conn,
      boolean forUpdate, final long id) throws SQLException
  {
    SqlSelectStatementTemplate statement = new SqlSelectStatementTemplate(conn)
    {

      // The SqlStatement is built from the select list, the from clause and the where clause, with
      // the fourth argument left null as in every finder here.
      protected SqlStatement getSql()
      {
        return new SqlStatement(
            "a1.request_context_variable_id, a1.deployment_request_id, a1.name, a1.input_b, a1.output_b, a1.value, a1.output_value, a1.encrypted_b, a1.array_index",
            "REQUEST_CONTEXT_VARIABLE a1",
            "a1.request_context_variable_id = ?", null);
      }

      protected void bindParams(final PreparedStatement stmt)
          throws SQLException
      {
        stmt.setLong(1, id);
      }

      protected Object getValueObject(final ResultSet rset)
          throws SQLException
      {
        return newDeploymentRequestParameter(rset);
      }
    };
    // The cast is needed because getValueObject returns Object; the object it yields comes from
    // newDeploymentRequestParameter.
    return (DeploymentRequestParameter) statement.selectOne(forUpdate);
  }

  public DeploymentRequestParameter findByPrimaryKey(Connection conn, long id)
      throws SQLException
  {
    return findByPrimaryKey(conn, false, id);
  }

  /**
   * Returns all parameter rows of one deployment request; the raw Collection holds
   * DeploymentRequestParameter objects built from each row.
   */
  private Collection findByDeploymentRequestId(final Connection conn,
      boolean forUpdate, final long deploymentRequestId) throws SQLException
  {
    SqlSelectStatementTemplate statement = new SqlSelectStatementTemplate(conn)
    {

      protected SqlStatement getSql()
      {
        return new SqlStatement(
            "a1.request_context_variable_id, a1.deployment_request_id, a1.name, a1.input_b, a1.output_b, a1.value, a1.output_value, a1.encrypted_b, a1.array_index",
            "REQUEST_CONTEXT_VARIABLE a1",
            "a1.deployment_request_id = ?", null);
      }

      protected void bindParams(final PreparedStatement stmt)
          throws SQLException
      {
        stmt.setLong(1, deploymentRequestId);
      }

      protected Object getValueObject(final ResultSet rset)
          throws SQLException
      {
        return newDeploymentRequestParameter(rset);
      }
    };
    return statement.select(forUpdate);
  }

  public Collection findByDeploymentRequestId(Connection conn,
      long deploymentRequestId) throws SQLException
  {
    return findByDeploymentRequestId(conn, false, deploymentRequestId);
  }

  /**
   * Matching on name alone can give several rows, one per array_index, which is why this returns a
   * Collection while the index variant returns one object.
   */
  private Collection findByDeploymentRequestIdAndName(final Connection conn,
      boolean forUpdate, final long deploymentRequestId, final String name)
      throws SQLException
  {
    SqlSelectStatementTemplate statement = new SqlSelectStatementTemplate(conn)
    {

      protected SqlStatement getSql()
      {
        return new SqlStatement(
            "a1.request_context_variable_id, a1.deployment_request_id, a1.name, a1.input_b, a1.output_b, a1.value, a1.output_value, a1.encrypted_b, a1.array_index",
            "REQUEST_CONTEXT_VARIABLE a1",
            "(a1.deployment_request_id = ? AND a1.name = ?)", null);
      }

      protected void bindParams(final PreparedStatement stmt)
          throws SQLException
      {
        stmt.setLong(1, deploymentRequestId);
        stmt.setString(2, name);
      }

      protected Object getValueObject(final ResultSet rset)
          throws SQLException
      {
        return newDeploymentRequestParameter(rset);
      }
    };
    return statement.select(forUpdate);
  }

  public Collection findByDeploymentRequestIdAndName(Connection conn,
      long deploymentRequestId, String name) throws SQLException
  {
    return findByDeploymentRequestIdAndName(conn, false, deploymentRequestId, name);
  }

  /**
   * Adds array_index to the request id and name so that one element of an array parameter is
   * selected, and returns it through selectOne.
   */
  private DeploymentRequestParameter findByDeploymentRequestIdAndNameAndIndex(
      final Connection conn, boolean forUpdate, final long deploymentRequestId,
      final String name, final int index) throws SQLException
  {
    SqlSelectStatementTemplate statement = new SqlSelectStatementTemplate(conn)
    {

      protected SqlStatement getSql()
      {
        return new SqlStatement(
            "a1.request_context_variable_id, a1.deployment_request_id, a1.name, a1.input_b, a1.output_b, a1.value, a1.output_value, a1.encrypted_b, a1.array_index",
            "REQUEST_CONTEXT_VARIABLE a1",
            "(a1.deployment_request_id = ? AND a1.name = ? AND a1.array_index = ?)",
            null);
      }

      protected void bindParams(final PreparedStatement stmt)
          throws SQLException
      {
        stmt.setLong(1, deploymentRequestId);
        stmt.setString(2, name);
        stmt.setInt(3, index);
      }

      protected Object getValueObject(final ResultSet rset)
          throws SQLException
      {
        return newDeploymentRequestParameter(rset);
      }
    };
    return (DeploymentRequestParameter) statement.selectOne(forUpdate);
  }

  public DeploymentRequestParameter findByDeploymentRequestIdAndNameAndIndex(
      Connection conn, long deploymentRequestId, String name, int index)
      throws SQLException
  {
    return findByDeploymentRequestIdAndNameAndIndex(conn, false, deploymentRequestId, name,
        index);
  }

  /**
   * Binds the eight data columns at positions 1 to 8 and the id at 9, returning 9. The
   * pre-increment makes the first position 1, as JDBC parameters are 1-based. The same order fits
   * INSERT, where the id is the last listed column, and UPDATE, where it fills the WHERE clause.
   */
  protected static int bindEntity(final PreparedStatement stmt,
      final long id, final DeploymentRequestParameter value)
      throws SQLException
  {
    int paramIndex = 0;
    stmt.setLong(++paramIndex, value.getDeploymentRequestId());
    stmt.setString(++paramIndex, value.getName());
    SqlStatementHelper.setBoolean(stmt, ++paramIndex, value.isInput());
    SqlStatementHelper.setBoolean(stmt, ++paramIndex, value.isOutput());
    stmt.setString(++paramIndex, value.getInputValue());
    stmt.setString(++paramIndex, value.getOutputValue());
    SqlStatementHelper.setBoolean(stmt, ++paramIndex, value.isEncrypted());
    stmt.setInt(++paramIndex, value.getIndex());
    stmt.setLong(++paramIndex, id);
    return paramIndex;
  }

  /**
   * Writes value.getId() unchanged, so the caller must already have set the key; insert does this
   * before calling.
   */
  public static void insertEntity(final Connection conn,
      final DeploymentRequestParameter value) throws SQLException
  {
    new SqlUpdateStatementTemplate(conn)
    {

      protected String getSql()
      {
        return "INSERT INTO REQUEST_CONTEXT_VARIABLE (deployment_request_id, name, input_b, output_b, value, output_value, encrypted_b, array_index, request_context_variable_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
      }

      protected void bindParams(final PreparedStatement stmt)
          throws SQLException
      {
        bindEntity(stmt, value.getId(), value);
      }
    }.update();
  }

  public long insert(Connection conn, DeploymentRequestParameter value)
      throws SQLException
  {
    // A non-negative id is kept as given, so 0 counts as a real key; only a negative one, such as
    // -1, draws a new key from DatabaseHelper.getNextId for request_context_variable_id.
    long id = value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(
        conn, "request_context_variable_id");
    // Storing the id back on the object lets insertEntity bind it and leaves the caller's object
    // holding its new key.
    value.setId(id);
    insertEntity(conn, value);
    return id;
  }

  /**
   * Overwrites all eight data columns of the row whose key equals value.getId(), so every field
   * must be filled in, not only the changed ones.
   */
  public static void updateEntity(final Connection conn,
      final DeploymentRequestParameter value) throws SQLException
  {
    new SqlUpdateStatementTemplate(conn)
    {

      protected String getSql()
      {
        return "UPDATE REQUEST_CONTEXT_VARIABLE SET deployment_request_id = ?, name = ?, input_b = ?, output_b = ?, value = ?, output_value = ?, encrypted_b = ?, array_index = ? WHERE request_context_variable_id = ?";
      }

      protected void bindParams(final PreparedStatement stmt)
          throws SQLException
      {
        bindEntity(stmt, value.getId(), value);
      }
    }.update();
  }

  /**
   * Delegates to the static updateEntity, which callers without a DAO instance can also use.
   */
  public void update(Connection conn, DeploymentRequestParameter value)
      throws SQLException
  {
    updateEntity(conn, value);
  }

  /**
   * Removes the single row whose request_context_variable_id equals id, binding it as the only
   * parameter.
   */
  public static void deleteEntity(final Connection conn, final long id)
      throws SQLException
  {
    new SqlUpdateStatementTemplate(conn)
    {

      protected String getSql()
      {
        return "DELETE FROM REQUEST_CONTEXT_VARIABLE WHERE request_context_variable_id = ?";
      }

      protected void bindParams(final PreparedStatement stmt)
          throws SQLException
      {
        stmt.setLong(1, id);
      }
    }.update();
  }

  /**
   * Delegates to the static deleteEntity with the same connection and id.
   */
  public void delete(Connection conn, long id) throws SQLException
  {
    deleteEntity(conn, id);
  }

}
