package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.JavaPluginInfoAudit;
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
import java.util.Date;

/**
 * Java plugin information history data access object.
 * 
 */

public class JavaPluginInfoAuditDAO
{
  /**
   * Column list shared by every select; its order must match the read order in
   * newJavaPluginInfoAudit, which reads by position, so adding, removing or moving a column here
   * needs the same change there.
   */
  protected final static String FIELDS =
    " plugin.audit_id " +
    ",plugin.audit_time " +
    ",plugin.audit_username " +
    ",plugin.audit_business_context " +
    ",plugin.audit_operation_type_id " +
    ",plugin.java_plugin_id " +
    ",plugin.name " +
    ",plugin.class_name " +
    ",plugin.tcdriver_id " +
    ",plugin.description " +
    ",plugin.deprecated";

  /**
   * Builds one audit object from the current row of a result set selected with FIELDS. Columns are
   * read by index starting at 1, so the eleven reads must follow the FIELDS order exactly.
   */
  protected JavaPluginInfoAudit newJavaPluginInfoAudit(ResultSet rset)
    throws SQLException
  {
    JavaPluginInfoAudit newObject = new JavaPluginInfoAudit();
    int i = 0;
    newObject.setAuditId(rset.getInt(++i)); // audit_id
    newObject.setAuditTime(rset.getTimestamp(++i)); // audit_time
    newObject.setAuditUsername(rset.getString(++i)); // audit_username
    newObject.setAuditBusinessContext(rset.getString(++i)); // audit_business_context
    newObject.setAuditOperationTypeId(rset.getInt(++i)); // audit_operation_type_id
    newObject.setId(rset.getString(++i)); // java_plugin_id
    newObject.setName(rset.getString(++i)); // name
    newObject.setJavaClassName(rset.getString(++i)); // class_name
    // The tcdriver id goes through SqlStatementHelper rather than getInt so it can be returned as
    // an Integer instead of a primitive int.
    newObject.setTcDriverId(SqlStatementHelper.getInteger(rset, ++i)); // tcdriver_id
    newObject.setDescription(rset.getString(++i)); // description
    newObject.setDeprecated(rset.getString(++i)); // deprecated

    return newObject;
  }

  /**
   * Binds the eleven insert parameters in the column order of the INSERT in insert; the id passed
   * in is bound instead of the one held by the value, so a generated id is stored even though the
   * value itself is left unchanged.
   */
  protected void bindJavaPluginInfo(PreparedStatement stmt, int auditId,
    JavaPluginInfoAudit value)
    throws SQLException
  {
    int i = 0;
    stmt.setInt(++i, auditId); // audit_id
    SqlStatementHelper.setDate(stmt, ++i, value.getAuditTime()); // audit_time
    stmt.setString(++i, value.getAuditUsername()); // audit_username
    stmt.setString(++i, value.getAuditBusinessContext()); // audit_business_context
    stmt.setInt(++i, value.getAuditOperationTypeId()); // audit_operation_type_id
    stmt.setString(++i, value.getId()); // java_plugin_id
    stmt.setString(++i, value.getName()); // name
    stmt.setString(++i, value.getJavaClassName()); // class_name
    // The tcdriver id is an Integer and goes through SqlStatementHelper rather than setInt.
    SqlStatementHelper.setInteger(stmt, ++i, value.getTcDriverId());       // tcdriver_id
    stmt.setString(++i, value.getDescription()); // description
    stmt.setString(++i, value.getDeprecated()); // deprecated
  }

  /**
   * Inserts the java plugin info history object in the database.
   * 
   * @param conn
   *            database connection to use
   * @param value
   *            java plugin info history object to insert
   * @return the generated audit id
   */
  public int insert(Connection conn, final JavaPluginInfoAudit value)
    throws SQLException
  {
    // A negative audit id means none was assigned yet, so a fresh one is drawn from the
    // sq_audit_id sequence; zero or any positive id is kept as given and must not already exist in
    // java_plugin_aud.
    final int auditId = (value.getAuditId() >= 0 ? value.getAuditId() :
      DatabaseHelper.getNextId(conn, "sq_audit_id"));

    new SqlUpdateStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " INSERT INTO java_plugin_aud (" +
          "    audit_id," +
          "    audit_time," +
          "    audit_username," +
          "    audit_business_context," +
          "    audit_operation_type_id," +
          "    java_plugin_id," +
          "    name," +
          "    class_name," +
          "    tcdriver_id," +
          "    description," +
          "    deprecated" +
          " ) VALUES (" +
          " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?" +
          ")";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        // Uses the resolved auditId from the enclosing method, not value.getAuditId(), which may
        // still be negative.
        bindJavaPluginInfo(stmt, auditId, value);
      }
    }.update();

    // The caller must take the returned id; the value object is not updated with a generated one.
    return auditId;
  }
  
  /**
   * Delete the java plugin info history object in the database.
   * 
   * @param conn
   *            database connection to use
   * @param auditId
   *            audit id of the java plugin info history object to delete
   */
  public void delete(Connection conn, final int auditId)
    throws SQLException
  {
    // Removes at most the one row with this audit id; no row matching is not an error here.
    new SqlUpdateStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " DELETE FROM java_plugin_aud" +
          " WHERE audit_id = ?";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        stmt.setInt(1, auditId);
      }
    }.update();
  }

  /**
   * Make obsolete (delete) the java plugin info history objects in the database.
   * 
   * @param conn
   *            database connection to use
   * @param endTime
   *            delete java plugin info history less than or equal to endTime
   */
  public void obsolete(Connection conn, final Date endTime)
    throws SQLException
  {
    // The bound is inclusive, so a row stamped exactly at endTime is deleted too. For example,
    // with endTime at 12:00, rows at 11:59 and 12:00 go and a row at 12:01 stays.
    new SqlUpdateStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " DELETE FROM java_plugin_aud" +
          " WHERE audit_time <= ?";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        SqlStatementHelper.setDate(stmt, 1, endTime);
      }
    }.update();
  }

  /**
   * The forUpdate flag is passed through to the select template; every public finder passes false,
   * so none of them lock rows.
   */
  private Collection findAll(Connection conn, boolean forUpdate)
    throws SQLException
  {
    return new SqlSelectStatementTemplate(conn)
    {
      protected SqlStatement getSql()
      {
        // The null where clause selects every row, newest audit time first.
        return new SqlStatement(FIELDS,
          "java_plugin_aud plugin",
          null,
          "plugin.audit_time DESC");
      }

      protected Object getValueObject(ResultSet rset)
        throws SQLException
      {
        return newJavaPluginInfoAudit(rset);
      }
    }.select(forUpdate);
  }

  /**
   * Returns all the java plugin info history objects from the database.
   * 
   * @param conn
   *            database connection to use
   * @return all the java plugin info history objects.
   */
  public Collection findAll(Connection conn)
    throws SQLException
  {
    return findAll(conn, false);
  }

  /**
   * Narrows the query to one audit id and returns a single object through selectOne.
   */
  private JavaPluginInfoAudit findByAuditId(Connection conn, boolean forUpdate,
    final int auditId)
    throws SQLException
  {
    return (JavaPluginInfoAudit)new SqlSelectStatementTemplate(conn)
    {
      protected SqlStatement getSql()
      {
        // Ordering by time has no effect when only one row can match the audit id.
        return new SqlStatement(FIELDS,
          "java_plugin_aud plugin",
          "plugin.audit_id = ?",
          "plugin.audit_time DESC");
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        stmt.setInt(1, auditId);
      }

      protected Object getValueObject(ResultSet rset)
        throws SQLException
      {
        return newJavaPluginInfoAudit(rset);
      }
    }.selectOne(forUpdate);
  }

  /**
   * Returns the java plugin info history object with the given audit id.
   * 
   * @param conn
   *            database connection to use
   * @param auditId
   *            find java plugin info history with this audit id.
   * @return the java plugin info history object with the given audit id.
   */
  public JavaPluginInfoAudit findByAuditId(Connection conn, int auditId)
    throws SQLException
  {
    return findByAuditId(conn, false, auditId);
  }

  /**
   * Both time bounds are inclusive, so a one-instant range with startTime equal to endTime returns
   * the rows stamped at exactly that time. If startTime is after endTime, no row can satisfy both
   * bounds.
   */
  private Collection findByTime(Connection conn, boolean forUpdate,
    final Date startTime, final Date endTime)
      throws SQLException
    {
      return new SqlSelectStatementTemplate(conn)
      {
        protected SqlStatement getSql()
        {
          return new SqlStatement(FIELDS,
            "java_plugin_aud plugin",
            "plugin.audit_time >= ?" +
            " AND plugin.audit_time <= ?",
            "plugin.audit_time DESC");
        }

        protected void bindParams(PreparedStatement stmt)
          throws SQLException
        {
          // Parameter positions 1 and 2 follow the order of the two placeholders in the where
          // clause.
          SqlStatementHelper.setDate(stmt, 1, startTime);
          SqlStatementHelper.setDate(stmt, 2, endTime);
        }

        protected Object getValueObject(ResultSet rset)
          throws SQLException
        {
          return newJavaPluginInfoAudit(rset);
        }
      }.select(forUpdate);
    }

    /**
     * Returns all the java plugin info history objects in the given range.
     * 
     * @param conn
     *            database connection to use
     * @param startTime
     *            find java plugin info history greater or equal startTime.
     * @param endTime
     *            find java plugin info history less than or equals to endTime.
     * @return all java plugin info history objects in the given range.
     */
    public Collection findByTime(Connection conn, Date startTime, Date endTime)
      throws SQLException
    {
      return findByTime(conn, false, startTime, endTime);
    }

    /**
     * The lower bound is inclusive and results come newest first.
     */
    private Collection findByStartTime(Connection conn, boolean forUpdate,
      final Date startTime)
      throws SQLException
    {
      return new SqlSelectStatementTemplate(conn)
      {
        protected SqlStatement getSql()
        {
          return new SqlStatement(FIELDS,
            "java_plugin_aud plugin",
            "plugin.audit_time >= ?",
            "plugin.audit_time DESC");
        }

        protected void bindParams(PreparedStatement stmt)
          throws SQLException
        {
          SqlStatementHelper.setDate(stmt, 1, startTime);
        }

        protected Object getValueObject(ResultSet rset)
          throws SQLException
        {
          return newJavaPluginInfoAudit(rset);
        }
      }.select(forUpdate);
    }

    /**
     * Returns all the java plugin info history objects from the given
     * start time on.
     * 
     * @param conn
     *            database connection to use
     * @param startTime
     *            find java plugin info history greater or equal startTime.
     * @return all java plugin info history objects from the given start time on.
     */
    public Collection findByStartTime(Connection conn, Date startTime)
      throws SQLException
    {
      return findByStartTime(conn, false, startTime);
    }

    /**
     * The upper bound is inclusive, matching the condition used by obsolete, so this returns
     * exactly the rows obsolete would delete for the same endTime.
     */
    private Collection findByEndTime(Connection conn, boolean forUpdate,
      final Date endTime)
      throws SQLException
    {
      return new SqlSelectStatementTemplate(conn)
      {
        protected SqlStatement getSql()
        {
          return new SqlStatement(FIELDS,
            "java_plugin_aud plugin",
            "plugin.audit_time <= ?",
            "plugin.audit_time DESC");
        }

        protected void bindParams(PreparedStatement stmt)
          throws SQLException
        {
          SqlStatementHelper.setDate(stmt, 1, endTime);
        }

        protected Object getValueObject(ResultSet rset)
          throws SQLException
        {
          return newJavaPluginInfoAudit(rset);
        }
      }.select(forUpdate);
    }

    /**
     * Returns all the java plugin info history objects up to the given end time.
     * 
     * @param conn
     *            database connection to use
     * @param endTime
     *            find java plugin info history less or equal endTime.
     * @return all java plugin info history objects up to the given end time.
     */
    public Collection findByEndTime(Connection conn, Date endTime)
      throws SQLException
    {
      return findByEndTime(conn, false, endTime);
    }

    /**
     * Matches the user name exactly with an equality test.
     */
    private Collection findByUserName(Connection conn, boolean forUpdate,
      final String username)
      throws SQLException
    {
      return new SqlSelectStatementTemplate(conn)
      {
        protected SqlStatement getSql()
        {
          // Because the match is an SQL equality test, a null username matches no rows, not rows
          // with a null user.
          return new SqlStatement(FIELDS,
            "java_plugin_aud plugin",
            "plugin.audit_username = ?",
            "plugin.audit_time DESC");
        }

        protected void bindParams(PreparedStatement stmt)
          throws SQLException
        {
          stmt.setString(1, username);
        }

        protected Object getValueObject(ResultSet rset)
          throws SQLException
        {
          return newJavaPluginInfoAudit(rset);
        }
      }.select(forUpdate);
    }

    /**
     * Returns the java plugin info history objects from the given user.
     * 
     * @param conn
     *            database connection to use
     * @param username
     *            find java plugin info history from this user
     * @return java plugin info history objects from that user
     */
    public Collection findByUserName(Connection conn, String username)
      throws SQLException
    {
      return findByUserName(conn, false, username);
    }

    /**
     * Combines the user filter with the inclusive time range; all three conditions must hold.
     */
    private Collection findByUserNameAndTime(Connection conn,
      boolean forUpdate, final String username,
      final Date startTime, final Date endTime)
      throws SQLException
    {
      return new SqlSelectStatementTemplate(conn)
      {
        protected SqlStatement getSql()
        {
          return new SqlStatement(FIELDS,
            "java_plugin_aud plugin",
            "plugin.audit_username = ?" +
            " AND plugin.audit_time >= ?" +
            " AND plugin.audit_time <= ?",
            "plugin.audit_time DESC");
        }

        protected void bindParams(PreparedStatement stmt)
          throws SQLException
        {
          // Positions 1 to 3 follow the placeholder order: user name, then start time, then end
          // time.
          stmt.setString(1, username);
          SqlStatementHelper.setDate(stmt, 2, startTime);
          SqlStatementHelper.setDate(stmt, 3, endTime);
        }

        protected Object getValueObject(ResultSet rset)
          throws SQLException
        {
          return newJavaPluginInfoAudit(rset);
        }
      }.select(forUpdate);
    }

    /**
     * Returns the java plugin info history objects with the given user name
     * and time range.
     * 
     * @param conn
     *            database connection to use
     * @param username
     *            find java plugin info history from this user
     * @param startTime
     *            find java plugin info history greater or equal startTime.
     * @param endTime
     *            find java plugin info history less than or equals to endTime.
     * @return java plugin info history objects with the given user name and time range
     */
    public Collection findByUserNameAndTime(Connection conn,
      String username, Date startTime, Date endTime)
      throws SQLException
    {
      return findByUserNameAndTime(conn, false, username, startTime, endTime);
    }

}
