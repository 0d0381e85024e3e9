/*
 * Reads and writes rows of the DEPLOYMENT_REQUEST_aud table as DeploymentRequestAudit objects over
 * a Connection the caller supplies. Writes (insert, delete, obsolete) each build an anonymous
 * SqlUpdateStatementTemplate that gives the SQL text and a bind step, then call update(). Reads
 * build an anonymous SqlSelectStatementTemplate from FIELDS, the aliased table, an optional where
 * clause and an audit_time DESC ordering, so results come newest first, and map each row back
 * through newDeploymentRequestAudit. FIELDS, the INSERT column list, newDeploymentRequestAudit and
 * bindDeploymentRequest all use the same positions 1 to 17, so a column change must touch all four
 * together.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequestAudit;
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
 * Keeps no per-instance state; the only field is the FIELDS constant, so one instance can serve
 * any number of calls on different connections.
 */
public class DeploymentRequestAuditDAO {
    /**
     * The seventeen columns are prefixed with the alias request, which matches the alias in every
     * table string passed to SqlStatement below. Their order fixes the ResultSet indexes read in
     * newDeploymentRequestAudit.
     */
    protected static final String FIELDS =
            " request.audit_id "
            + ",request.audit_time "
            + ",request.audit_username "
            + ",request.audit_business_context "
            + ",request.audit_operation_type_id "
            + ",request.deployment_request_id "
            + ",request.error_code "
            + ",request.error_message "
            + ",request.error_detail "
            + ",request.is_in_progress "
            + ",request.is_successful "
            + ",request.is_cancelled "
            + ",request.create_datetime "
            + ",request.create_username "
            + ",request.attempts "
            + ",request.workflow_name "
            + ",request.pending_action";
    
    /**
     * Reads the current row by column position, not by name, so it relies on the select list being
     * exactly FIELDS. Columns 1, 5 and 15 use getInt, which JDBC returns as 0 for a SQL NULL.
     */
    protected DeploymentRequestAudit newDeploymentRequestAudit(ResultSet rset) throws SQLException {
        DeploymentRequestAudit newObject = new DeploymentRequestAudit();
        newObject.setAuditId(rset.getInt(1));
        newObject.setAuditTime(rset.getTimestamp(2));
        newObject.setAuditUsername(rset.getString(3));
        newObject.setAuditBusinessContext(rset.getString(4));
        newObject.setAuditOperationTypeId(rset.getInt(5));
        // Position 6 is deployment_request_id, and it becomes the object's own id; the audit key
        // at position 1 goes to setAuditId.
        newObject.setId(rset.getLong(6));
        newObject.setErrorCode(rset.getString(7));
        newObject.setErrorMessage(rset.getString(8));
        // The error_detail column and the three is_* flags are read through SqlStatementHelper
        // rather than plain getString or getBoolean, matching the helper calls used to bind them
        // in bindDeploymentRequest.
        newObject.setErrorDetail(SqlStatementHelper.getClob(rset, 9));
        newObject.setInProgress(SqlStatementHelper.getBoolean(rset, 10));
        newObject.setSuccessful(SqlStatementHelper.getBoolean(rset, 11));
        newObject.setCancelled(SqlStatementHelper.getBoolean(rset, 12));
        newObject.setCreateDatetime(rset.getTimestamp(13));
        newObject.setCreateUserName(rset.getString(14));
        newObject.setAttempts(rset.getInt(15));
        newObject.setWorkflowName(rset.getString(16));
        newObject.setPendingAction(rset.getString(17));
        return newObject;
    }
    
    /**
     * Binds the audit id and the values of the object to the specified SQL statement.
     */
    protected void bindDeploymentRequest(PreparedStatement stmt, int auditId, DeploymentRequestAudit value) throws SQLException {
        // The auditId argument is bound instead of value.getAuditId(), so an id drawn from the
        // sequence in insert can be written without changing the object. The positions here follow
        // the INSERT column list: for example, placeholder 9 is error_detail and 17 is
        // pending_action.
        stmt.setInt(1, auditId);
        // audit_time and create_datetime are bound with the same helper that obsolete and the time
        // finders use for their bounds, so stored values and search bounds are compared in the
        // same form.
        SqlStatementHelper.setDate(stmt, 2, value.getAuditTime());
        stmt.setString(3, value.getAuditUsername());
        stmt.setString(4, value.getAuditBusinessContext());
        stmt.setInt(5, value.getAuditOperationTypeId());
        stmt.setLong(6, value.getId());
        stmt.setString(7, value.getErrorCode());
        stmt.setString(8, value.getErrorMessage());
        SqlStatementHelper.setClob(stmt, 9, value.getErrorDetail());
        SqlStatementHelper.setBoolean(stmt, 10, value.isInProgress());
        SqlStatementHelper.setBoolean(stmt, 11, value.isSuccessful());
        SqlStatementHelper.setBoolean(stmt, 12, value.isCancelled());
        SqlStatementHelper.setDate(stmt, 13, value.getCreateDatetime());
        stmt.setString(14, value.getCreateUserName());
        stmt.setInt(15, value.getAttempts());
        stmt.setString(16, value.getWorkflowName());
        stmt.setString(17, value.getPendingAction());
    }
    
    /**
     * Stores the specified object in the database.
     *
     * @return the auditId used; generated from a sequence if the object's auditId is negative
     * @exception java.sql.SQLException if a data access error occurs.
     */
    public int insert(Connection conn, final DeploymentRequestAudit value) throws SQLException {
        // Only a negative auditId draws a value from sq_audit_id; zero counts as supplied. With
        // getAuditId() of -1 the next sequence value is used, and with 0 the row is stored under
        // 0. The object itself is not updated, so callers must take the key from the return value.
        final int auditId = value.getAuditId() >= 0 ? value.getAuditId() : 
        			DatabaseHelper.getNextId(conn, "sq_audit_id");
        // The anonymous subclass gives the template its SQL and its bind step, and update() is
        // called at once, so the statement has run before insert returns.
        new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
                return
                    " INSERT INTO DEPLOYMENT_REQUEST_aud ("
                    + "    audit_id,"
                    + "    audit_time,"
                    + "    audit_username,"
                    + "    audit_business_context,"
                    + "    audit_operation_type_id,"
                    + "    deployment_request_id,"
                    + "    error_code,"
                    + "    error_message,"
                    + "    error_detail,"
                    + "    is_in_progress,"
                    + "    is_successful,"
                    + "    is_cancelled,"
                    + "    create_datetime,"
                    + "    create_username,"
                    + "    attempts,"
                    + "    workflow_name,"
                    + "    pending_action"
                    + " ) VALUES ("
                    + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?," 
                    + " ?, ?, ?, ?)";
            }
            // The anonymous class can read auditId and value because both are final locals.
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDeploymentRequest(stmt, auditId, value);
            }
        }.update();
        // This is the key actually written, which can differ from value.getAuditId() when that was
        // negative.
        return auditId;
    }
    
    /**
     * Removes the object with the specified
     * auditId from the database.
     *
     * @param auditId the key to be deleted.
     * @exception java.sql.SQLException if a data access error occurs.
     */
    public void delete(Connection conn, final int auditId) throws SQLException {
        // Removes at most the rows whose audit_id matches; if no row has that id the DELETE
        // affects no rows.
        new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
                return
                    " DELETE FROM DEPLOYMENT_REQUEST_aud"
                    + " WHERE audit_id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, auditId);
            }
        }.update();
    }

    /**
     * Removes all audit records whose audit time is not after endTime.
     */
    public void obsolete(Connection conn, final Date endTime) throws SQLException {
        // The bound is inclusive: with endTime at 12:00, a record stamped exactly 12:00 is removed
        // along with every earlier one.
        new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
                return
                    " DELETE FROM DEPLOYMENT_REQUEST_aud"
                    + " WHERE audit_time <= ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
            	// Bound through SqlStatementHelper.setDate, the same way insert stores audit_time.
            	SqlStatementHelper.setDate(stmt, 1, endTime);
	        }
	    }.update();
    }
    
    /**
     * Passing null as the where clause selects every row of the table, newest audit_time first.
     * The forUpdate flag is passed to the template's select; the public overload always passes
     * false.
     */
    private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                    FIELDS,
                    "DEPLOYMENT_REQUEST_aud request",
                    null,
                    "request.audit_time DESC");
            }
            // Row mapping is shared with every finder, so each one returns objects built the same
            // way from FIELDS.
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeploymentRequestAudit(rset);
            }
        }.select(forUpdate);
    }

    /**
     * Returns all the object stored in the database.
     *
     * @return a Collection of domain objects.
     * @exception java.sql.SQLException if a data access error occurs.
     */
    public Collection findAll(Connection conn) throws SQLException {
        // Plain read with forUpdate false.
        return findAll(conn, false);
    }
    
    /**
     * Uses selectOne instead of select and casts its single result to DeploymentRequestAudit; the
     * audit_time ordering is kept for consistency with the other queries.
     */
    private DeploymentRequestAudit findByAuditId(Connection conn, boolean forUpdate, final int auditId) throws SQLException {
        return (DeploymentRequestAudit)new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                    FIELDS,
                    "DEPLOYMENT_REQUEST_aud request",
                    "request.audit_id = ?",
                    "request.audit_time DESC");    
            }
            // One placeholder, the audit key.
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, auditId);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeploymentRequestAudit(rset);
            }
        }.selectOne(forUpdate);
    }
    
    /**
     * Returns the object with the specified auditId.
     *
     * @return a domain object.
     * @exception java.sql.SQLException if a data access error occurs.
     */
    public DeploymentRequestAudit findByAuditId(Connection conn, int auditId) throws SQLException {
        // Plain lookup with forUpdate false.
        return findByAuditId(conn, false, auditId);
    }

 
    /**
     * Both ends are inclusive. For a window from 09:00 to 17:00, rows stamped 09:00 and 17:00 both
     * match; if startTime is after endTime, no row can satisfy both conditions and the result is
     * empty.
     */
    private Collection findByTime(Connection conn, boolean forUpdate, final Date startTime, final Date endTime) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                    FIELDS,
                    "DEPLOYMENT_REQUEST_aud request",
                    "request.audit_time >= ? AND request.audit_time <= ?",
                    "request.audit_time DESC");
            }
            // Placeholder 1 is the lower bound and 2 the upper, matching their order in the where
            // clause.
            protected void bindParams(PreparedStatement stmt) throws SQLException {
            	SqlStatementHelper.setDate(stmt, 1, startTime);
            	SqlStatementHelper.setDate(stmt, 2, endTime);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeploymentRequestAudit(rset);
            }
        }.select(forUpdate);
    }
    
    /**
     * Returns the objects that have the specified
     * (startTime, endTime).
     *
     * @param (startTime, endTime) keys to be searched.
     * @return a Collection of domain objects.
     * @exception java.sql.SQLException if a data access error occurs.
     */
    public Collection findByTime(Connection conn, Date startTime, Date endTime) throws SQLException {
        // Delegates with forUpdate false; argument order is start then end.
        return findByTime(conn, false, startTime, endTime);
    }


    /**
     * Open-ended on the right: every record at or after startTime, newest first.
     */
    private Collection findByStartTime(Connection conn, boolean forUpdate, final Date startTime) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                    FIELDS,
                    "DEPLOYMENT_REQUEST_aud request",
                    "request.audit_time >= ?",
                    "request.audit_time DESC");
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
            	// Same inclusive lower bound as findByTime, bound through the same helper.
            	SqlStatementHelper.setDate(stmt, 1, startTime);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeploymentRequestAudit(rset);
            }
        }.select(forUpdate);
    }
    
    /**
     * Returns the objects that have the specified
     * startTime.
     *
     * @param startTime key to be searched.
     * @return a Collection of domain objects.
     * @exception java.sql.SQLException if a data access error occurs.
     */
    public Collection findByStartTime(Connection conn, Date startTime) throws SQLException {
        // Delegates with forUpdate false.
        return findByStartTime(conn, false, startTime);
    }


    /**
     * Open-ended on the left: every record at or before endTime. It matches the same rows that
     * obsolete would delete for the same bound, so it can preview a purge.
     */
    private Collection findByEndTime(Connection conn, boolean forUpdate, final Date endTime) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                    FIELDS,
                    "DEPLOYMENT_REQUEST_aud request",
                    "request.audit_time <= ?",
                    "request.audit_time DESC");
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
            	// Inclusive upper bound, bound through the same helper as audit_time in insert.
            	SqlStatementHelper.setDate(stmt, 1, endTime);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeploymentRequestAudit(rset);
            }
        }.select(forUpdate);
    }
    
    /**
     * Returns the objects that have the specified
     * endTime.
     *
     * @param endTime key to be searched.
     * @return a Collection of domain objects.
     * @exception java.sql.SQLException if a data access error occurs.
     */
    public Collection findByEndTime(Connection conn, Date endTime) throws SQLException {
        // Delegates with forUpdate false.
        return findByEndTime(conn, false, endTime);
    }

    /**
     * Exact equality on audit_username; a null username binds as SQL NULL, and NULL = NULL is not
     * true in SQL, so such a call matches no row.
     */
    private Collection findByUserName(Connection conn, boolean forUpdate, final String username) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                    FIELDS,
                    "DEPLOYMENT_REQUEST_aud request",
                    "request.audit_username = ?",
                    "request.audit_time DESC");
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // The only placeholder, the user name as given.
                stmt.setString(1, username);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeploymentRequestAudit(rset);
            }
        }.select(forUpdate);
    }
    
    /**
     * Returns the objects that have the specified
     * username.
     *
     * @param username key to be searched.
     * @return a Collection of domain objects.
     * @exception java.sql.SQLException if a data access error occurs.
     */
    public Collection findByUserName(Connection conn, String username) throws SQLException {
        // Delegates with forUpdate false.
        return findByUserName(conn, false, username);
    }

    /**
     * Combines the user match with the inclusive time window of findByTime; all three conditions
     * must hold.
     */
    private Collection findByUserNameAndTime(Connection conn, boolean forUpdate, final String username, final Date startTime, final Date endTime) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                    FIELDS,
                    "DEPLOYMENT_REQUEST_aud request",
                    "request.audit_username = ? AND request.audit_time >= ? AND request.audit_time <= ?",
                    "request.audit_time DESC");
            }
            // Binding order follows the where clause: username first, then the lower and upper
            // time bounds. The public method takes them in that same order.
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setString(1, username);
                SqlStatementHelper.setDate(stmt, 2, startTime);
                SqlStatementHelper.setDate(stmt, 3, endTime);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeploymentRequestAudit(rset);
            }
        }.select(forUpdate);
    }
    
    /**
     * Returns the objects that have the specified
     * (startTime, endTime, username).
     *
     * @param startTime, endTime, username keys to be searched.
     * @return a Collection of domain objects.
     * @exception java.sql.SQLException if a data access error occurs.
     */
    public Collection findByUserNameAndTime(Connection conn, String username, Date startTime, Date endTime) throws SQLException {
        // Delegates with forUpdate false, keeping the username, startTime, endTime order.
        return findByUserNameAndTime(conn, false, username, startTime, endTime);
    }




}
