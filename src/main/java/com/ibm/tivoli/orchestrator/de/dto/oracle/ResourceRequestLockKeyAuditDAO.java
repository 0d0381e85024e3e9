/*
 * Maps rows of the RESOURCE_REQUEST_LOCK_KEY_aud audit table to ResourceRequestLockKeyAudit
 * objects and back, always over a JDBC Connection supplied by the caller. Writes are built as
 * anonymous SqlUpdateStatementTemplate subclasses that supply the SQL text and bind its
 * parameters. Reads are built as anonymous SqlSelectStatementTemplate subclasses that share the
 * FIELDS column list, sort newest audit_time first and turn each row into an object through
 * newResourceRequestLockKeyAudit. Each public finder passes forUpdate as false to a private
 * overload. Apart from the FIELDS constant the class keeps no state.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.ResourceRequestLockKeyAudit;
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

public class ResourceRequestLockKeyAuditDAO {
    /**
     * The column order here is a positional contract: newResourceRequestLockKeyAudit reads these
     * columns by index 1 to 9, so a new column must be appended here and read at the next index.
     * The "rrlk" prefix only resolves because every finder names the table with that same alias.
     */
    protected static final String FIELDS = " rrlk.audit_id "
      + ",rrlk.audit_time "
      + ",rrlk.audit_username "
      + ",rrlk.audit_business_context "
      + ",rrlk.audit_operation_type_id "
      + ",rrlk.DCM_OBJECT_ID "
      + ",rrlk.deployment_request_id "
      + ",rrlk.LOCK_KEY "
      + ",rrlk.ACQUIRE_DATETIME";
    
    /**
     * Reads by position, not by column name, so any reordering of FIELDS silently puts values into
     * the wrong setters. The lock key goes through SqlStatementHelper.getLong rather than a plain
     * rset.getLong call.
     */
    protected ResourceRequestLockKeyAudit newResourceRequestLockKeyAudit(ResultSet rset)
        throws SQLException
    {
        ResourceRequestLockKeyAudit newObject = new ResourceRequestLockKeyAudit();
        newObject.setAuditId(rset.getInt(1));
        newObject.setAuditTime(rset.getTimestamp(2));
        newObject.setAuditUsername(rset.getString(3));
        newObject.setAuditBusinessContext(rset.getString(4));
        newObject.setAuditOperationTypeId(rset.getInt(5));
        newObject.setDcmObjectId(rset.getInt(6));
        // The deployment_request_id column fills the object's requestId property.
        newObject.setRequestId(rset.getInt(7));
        newObject.setLockKey(SqlStatementHelper.getLong(rset, 8));
        newObject.setAcquireDatetime(rset.getTimestamp(9));
        return newObject;
    }
    
    /**
     * The id is passed in apart from value because insert may have just drawn a new one from the
     * sequence, and that id is not written back into value. Positions 1 to 9 must follow the
     * column list in insert's INSERT statement.
     */
    protected void bindResourceRequestLockKey(PreparedStatement stmt, int auditId, final ResourceRequestLockKeyAudit value)
        throws SQLException
    {
        stmt.setInt(1, auditId);
        // Both timestamps are bound through SqlStatementHelper.setDate, mirroring the getTimestamp
        // reads in the row mapper.
        SqlStatementHelper.setDate(stmt, 2, value.getAuditTime());
        stmt.setString(3, value.getAuditUsername());
        stmt.setString(4, value.getAuditBusinessContext());
        stmt.setInt(5, value.getAuditOperationTypeId());
        stmt.setInt(6, value.getDcmObjectId());
        stmt.setInt(7, value.getRequestId());
        SqlStatementHelper.setLong(stmt, 8, value.getLockKey());
        SqlStatementHelper.setDate(stmt, 9, value.getAcquireDatetime());
    }
    
    public int insert(Connection conn, final ResourceRequestLockKeyAudit value)
        throws SQLException
    {
        // A negative audit id means none has been assigned yet, so the next value of the
        // sq_audit_id sequence is used. Zero or a positive id is kept as given. For example,
        // getAuditId() of -1 draws a new id such as 501, while getAuditId() of 0 writes a row with
        // id 0.
        final int auditId = value.getAuditId()>=0?value.getAuditId():DatabaseHelper.getNextId(conn,"sq_audit_id");
        
        // The template calls back into getSql and bindParams; auditId and value are final so the
        // anonymous subclass can capture them.
        new SqlUpdateStatementTemplate(conn)
        {
            protected String getSql()
            {
                return
                  " INSERT INTO RESOURCE_REQUEST_LOCK_KEY_aud ("
                + "    audit_id,"
                + "    audit_time,"
                + "    audit_username,"
                + "    audit_business_context,"
                + "    audit_operation_type_id,"
                + "    DCM_OBJECT_ID,"
                + "    deployment_request_id,"
                + "    LOCK_KEY,"
                + "    ACQUIRE_DATETIME"
                + " ) VALUES ("
                + " ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            }
            
            protected void bindParams(PreparedStatement stmt) throws SQLException
            {
                bindResourceRequestLockKey(stmt, auditId, value);
            }
        }.update();
        // Returns the id that was actually written; this return value is the only way a caller
        // learns an id taken from the sequence.
        return auditId;
    }
    
    /**
     * Removes the single audit row whose audit_id matches.
     */
    public void delete(Connection conn, final int auditId)
        throws SQLException
    {
        new SqlUpdateStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " DELETE FROM RESOURCE_REQUEST_LOCK_KEY_aud WHERE audit_id = ?";
            }
            
            protected void bindParams(PreparedStatement stmt) throws SQLException
            {
                stmt.setInt(1, auditId);
            }
        }.update();
    }
    
    /**
     * Purges every audit row stamped at or before endTime. The bound is inclusive, so a row whose
     * audit_time equals endTime exactly is also deleted.
     */
    public void obsolete(Connection conn, final Date endTime) throws SQLException
    {
        new SqlUpdateStatementTemplate(conn) {
            protected String getSql()
            {
                return " DELETE FROM RESOURCE_REQUEST_LOCK_KEY_aud WHERE audit_time <= ?";
            }
            
            protected void bindParams(PreparedStatement stmt) throws SQLException
            {
                SqlStatementHelper.setDate(stmt, 1, endTime);
            }
        }.update();
    }
    
    /**
     * The null where clause means no filter, so this selects the whole table, newest first.
     */
    private Collection findAll(Connection conn, boolean forUpdate) throws SQLException
    {
        return new SqlSelectStatementTemplate(conn)
        {
            protected SqlStatement getSql()
            {
                return
                    new SqlStatement(
                        FIELDS,
                "RESOURCE_REQUEST_LOCK_KEY_aud rrlk",
                        null,
                "rrlk.audit_time DESC");
            }
            
            // Every row in the result goes through the same positional mapper.
            protected Object getValueObject(ResultSet rset) throws SQLException
            {
                return newResourceRequestLockKeyAudit(rset);
            }
        }.select(forUpdate);
    }
    
    /**
     * Reads without locking, because forUpdate is false.
     */
    public Collection findAll(Connection conn) throws SQLException
    {
        return findAll(conn, false);
    }
    
    /**
     * Uses selectOne, and the result is cast back from Object to the audit type. The ORDER BY is
     * kept only so the statement has the same shape as the other finders.
     */
    private ResourceRequestLockKeyAudit findByAuditId(Connection conn, boolean forUpdate, final int auditId)
        throws SQLException
    {
        return (ResourceRequestLockKeyAudit)(new SqlSelectStatementTemplate(conn)
        {
            protected SqlStatement getSql()
            {
                return
                    new SqlStatement(
                        FIELDS,
                "RESOURCE_REQUEST_LOCK_KEY_aud rrlk",
                        "rrlk.audit_id = ?",
                "rrlk.audit_time DESC");
            }
            
            protected void bindParams(PreparedStatement stmt) throws SQLException
            {
                stmt.setInt(1, auditId);
            }
            
            protected Object getValueObject(ResultSet rset) throws SQLException
            {
                return newResourceRequestLockKeyAudit(rset);
            }
        }.selectOne(forUpdate));
    }
    /**
     * Non-locking lookup of one audit entry by its id.
     */
    public ResourceRequestLockKeyAudit findByAuditId(Connection conn, int auditId)
        throws SQLException
    {
        return findByAuditId(conn, false, auditId);
    }
    
    /**
     * Both bounds are inclusive. If startTime is later than endTime, no row can satisfy both
     * conditions, so the result is empty.
     */
    private Collection findByTime(Connection conn, boolean forUpdate, final Date startTime, final Date endTime)
        throws SQLException
    {
        return new SqlSelectStatementTemplate(conn)
        {
            protected SqlStatement getSql()
            {
                return
                    new SqlStatement(
                        FIELDS,
                "RESOURCE_REQUEST_LOCK_KEY_aud rrlk",
                        "rrlk.audit_time >= ? AND rrlk.audit_time <= ?",
                "rrlk.audit_time DESC");
            }
            
            // Binding order must match the placeholders: startTime fills the ">=" slot and endTime
            // fills the "<=" slot.
            protected void bindParams(PreparedStatement stmt) throws SQLException
            {
                SqlStatementHelper.setDate(stmt, 1, startTime);
                SqlStatementHelper.setDate(stmt, 2, endTime);
            }
            
            protected Object getValueObject(ResultSet rset) throws SQLException
            {
                return newResourceRequestLockKeyAudit(rset);
            }
        }.select(forUpdate);
    }
    /**
     * Non-locking form of the time-range query.
     */
    public Collection findByTime(Connection conn, Date startTime, Date endTime)
        throws SQLException
    {
        return findByTime(conn, false, startTime, endTime);
    }
    
    /**
     * Open-ended range: every row stamped at or after startTime, including one exactly at
     * startTime.
     */
    private Collection findByStartTime(Connection conn, boolean forUpdate, final Date startTime)
        throws SQLException
    {
        return new SqlSelectStatementTemplate(conn)
        {
            protected SqlStatement getSql()
            {
                return
                    new SqlStatement(
                        FIELDS,
                "RESOURCE_REQUEST_LOCK_KEY_aud rrlk",
                        "rrlk.audit_time >= ?",
                "rrlk.audit_time DESC");
            }
            
            protected void bindParams(PreparedStatement stmt) throws SQLException
            {
                SqlStatementHelper.setDate(stmt, 1, startTime);
            }
            
            protected Object getValueObject(ResultSet rset) throws SQLException
            {
                return newResourceRequestLockKeyAudit(rset);
            }
        }.select(forUpdate);
    }
    /**
     * Non-locking form of the start-time query.
     */
    public Collection findByStartTime(Connection conn, Date startTime)
        throws SQLException
    {
        return findByStartTime(conn, false, startTime);
    }
    
    /**
     * Open-ended range: every row stamped at or before endTime. It uses the same condition as
     * obsolete, so it lists exactly the rows that obsolete would delete for the same endTime.
     */
    private Collection findByEndTime(Connection conn, boolean forUpdate, final Date endTime)
        throws SQLException
    {
        return new SqlSelectStatementTemplate(conn)
        {
            protected SqlStatement getSql()
            {
                return
                    new SqlStatement(
                        FIELDS,
                "RESOURCE_REQUEST_LOCK_KEY_aud rrlk",
                        "rrlk.audit_time <= ?",
                "rrlk.audit_time DESC");
            }
            
            protected void bindParams(PreparedStatement stmt) throws SQLException
            {
                SqlStatementHelper.setDate(stmt, 1, endTime);
            }
            
            protected Object getValueObject(ResultSet rset) throws SQLException
            {
                return newResourceRequestLockKeyAudit(rset);
            }
        }.select(forUpdate);
    }
    /**
     * Non-locking form of the end-time query.
     */
    public Collection findByEndTime(Connection conn, Date endTime)
        throws SQLException
    {
        return findByEndTime(conn, false, endTime);
    }
    
    /**
     * Matches audit_username exactly with "=".
     */
    private Collection findByUserName(Connection conn, boolean forUpdate, final String username)
        throws SQLException
    {
        return new SqlSelectStatementTemplate(conn)
        {
            protected SqlStatement getSql()
            {
                return
                    new SqlStatement(
                        FIELDS,
                "RESOURCE_REQUEST_LOCK_KEY_aud rrlk",
                        "rrlk.audit_username = ?",
                "rrlk.audit_time DESC");
            }
            
            protected void bindParams(PreparedStatement stmt) throws SQLException
            {
                stmt.setString(1, username);
            }
            
            protected Object getValueObject(ResultSet rset) throws SQLException
            {
                return newResourceRequestLockKeyAudit(rset);
            }
        }.select(forUpdate);
    }
    /**
     * Non-locking form of the user-name query.
     */
    public Collection findByUserName(Connection conn, String username)
        throws SQLException
    {
        return findByUserName(conn, false, username);
    }
    
    /**
     * Combines the exact user-name match with the inclusive time range. All three conditions must
     * hold for a row to be returned.
     */
    private Collection findByUserNameAndTime(
        Connection conn,
        boolean forUpdate,
        final String username,
        final Date startTime,
        final Date endTime)
        throws SQLException
    {
        return new SqlSelectStatementTemplate(conn)
        {
            protected SqlStatement getSql()
            {
                return
                    new SqlStatement(
                        FIELDS,
                "RESOURCE_REQUEST_LOCK_KEY_aud rrlk",
                        "rrlk.audit_username = ? AND rrlk.audit_time >= ? AND rrlk.audit_time <= ?",
                "rrlk.audit_time DESC");
            }
            
            // Parameters are bound in the order their placeholders appear in the where clause:
            // username at 1, startTime at 2, endTime at 3.
            protected void bindParams(PreparedStatement stmt) throws SQLException
            {
                stmt.setString(1, username);
                SqlStatementHelper.setDate(stmt, 2, startTime);
                SqlStatementHelper.setDate(stmt, 3, endTime);
            }
            
            protected Object getValueObject(ResultSet rset) throws SQLException
            {
                return newResourceRequestLockKeyAudit(rset);
            }
        }.select(forUpdate);
    }
    /**
     * Non-locking entry point for the combined user-name and time-range query.
     */
    public Collection findByUserNameAndTime(Connection conn, String username, Date startTime, Date endTime)
        throws SQLException
    {
        return findByUserNameAndTime(conn, false, username, startTime, endTime);
    }
}// ResourceRequestLockKeyAuditDAO
