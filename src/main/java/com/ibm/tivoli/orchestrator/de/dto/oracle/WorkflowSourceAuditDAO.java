package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.WorkflowSourceAudit;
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
 * This class hides the database specific code of the Java DDic object access.
 * The conversion between Java object and database record is done in a row-by-row
 * basis.
 * 
 * @see com.ibm.tivoli.orchestrator.de.dto.WorkflowSourceAudit
 */
public class WorkflowSourceAuditDAO {

    /**
     * Every finder repeats this same column list literally instead of using the constant, so a
     * column change must be made in FIELDS and in each finder's SQL alike.
     */
    protected static final String FIELDS = " wf.audit_id ,wf.audit_time ,wf.audit_username ,wf.audit_business_context ,wf.audit_operation_type_id ,wf.workflow_id ,wf.workflow_name ,wf.implements_ldo ,wf.legacy_workflow_id ,wf.tcdriver_id ,wf.source_code ,wf.locale_sensitive ,wf.is_editable ,wf.is_logical_operation ,wf.deprecated";
    /**
     * Constructs a new <code>WorkflowSourceAudit</code> object based on the
     * passing <code>ResultSet</code> object.
     *
     * @param rset the current <code>ResultSet</code> object.
     * @return a new object constructed.
     * @throws SQLException no data for object constuction.
     */
    protected WorkflowSourceAudit newWorkflowSourceAudit(ResultSet rset) throws SQLException {
        // Reads columns by position 1 to 15, so it depends on the select list keeping the exact
        // order of FIELDS; reordering or inserting a column there shifts every later getter onto
        // the wrong column.
        WorkflowSourceAudit newObject = new WorkflowSourceAudit();
        newObject.setAuditId(rset.getInt(1));
        newObject.setAuditTime(rset.getTimestamp(2));
        newObject.setAuditUsername(rset.getString(3));
        newObject.setAuditBusinessContext(rset.getString(4));
        newObject.setAuditOperationTypeId(rset.getInt(5));
        newObject.setId(rset.getLong(6));
        newObject.setName(rset.getString(7));
        newObject.setImplementsLogicalOperation(rset.getString(8));
        newObject.setLegacyWorkflowId(rset.getString(9));
        // The tcdriver id, source code and the three flag columns go through SqlStatementHelper
        // rather than plain getters, while audit id and operation type use getInt, which turns a
        // database NULL into 0.
        newObject.setTcDriverId(SqlStatementHelper.getInteger(rset,10));
        newObject.setSourceCode(SqlStatementHelper.getClob(rset,11));
        newObject.setLocaleSensitive(SqlStatementHelper.getBoolean(rset,12));
        newObject.setEditable(SqlStatementHelper.getBoolean(rset,13));
        newObject.setLogicalOperation(SqlStatementHelper.getBoolean(rset,14));
        newObject.setDeprecated(rset.getString(15));
        return newObject;
    }

    /**
     * Binds all fifteen columns in the same order as FIELDS and the INSERT column list, so the
     * column list, this method and newWorkflowSourceAudit must change together. The auditId
     * argument is bound instead of value.getAuditId(), which lets insert substitute a sequence id.
     */
    protected void bindWorkflowSource(PreparedStatement stmt, int auditId, WorkflowSourceAudit value) throws SQLException {
        stmt.setInt(1,auditId);
        SqlStatementHelper.setDate(stmt,2,value.getAuditTime());
        stmt.setString(3,value.getAuditUsername());
        stmt.setString(4,value.getAuditBusinessContext());
        stmt.setInt(5,value.getAuditOperationTypeId());
        stmt.setLong(6,value.getId());
        stmt.setString(7,value.getName());
        stmt.setString(8,value.getImplementsLogicalOperation());
        stmt.setString(9,value.getLegacyWorkflowId());
        SqlStatementHelper.setInteger(stmt,10,value.getTcDriverId());
        SqlStatementHelper.setClob(stmt,11,value.getSourceCode());
        SqlStatementHelper.setBoolean(stmt,12,value.isLocaleSensitive());
        SqlStatementHelper.setBoolean(stmt,13,value.isEditable());
        SqlStatementHelper.setBoolean(stmt,14,value.isLogicalOperation());
        stmt.setString(15,value.getDeprecated());
    }

    /**
     * Writes a new <code>WorkflowSourceAudit</code> object into the data store.
     * A negative audit id on the object makes a new one be taken from the sequence.
     *
     * @param conn an OPEN connection to the data store.
     * @param value the new object to be saved.
     * @return audit id of the Object.
     * @see WorkflowSourceAudit
     */
    public int insert(final Connection conn, final WorkflowSourceAudit value) throws SQLException {
    	// A zero or positive audit id on the object is stored as given; only a negative one draws
    	// a new id from sq_audit_id. The id actually written is returned, so callers must use the
    	// return value rather than the object's field, which is not updated here.
    	final int auditId = value.getAuditId() >= 0 ? value.getAuditId() : DatabaseHelper.getNextId(conn, "sq_audit_id");
        new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO WORKFLOW4_aud (    audit_id,    audit_time,    audit_username,    audit_business_context,    audit_operation_type_id,    workflow_id,    workflow_name,    implements_ldo,    legacy_workflow_id,    tcdriver_id,    source_code,    locale_sensitive,    is_editable,    is_logical_operation,    deprecated ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindWorkflowSource(stmt,auditId,value);
            }
        }.update();
		// The update has finished by the time this returns, so the id refers to a written row
		// within the caller's transaction.
		return auditId;	
    }

    /**
     * Removes an existing <code>WorkflowSourceAudit</code> object from the data store.
     *
     * @param conn an OPEN connection to the data store.
     * @param auditId audit id for the removed Object.
     * @see WorkflowSourceAudit
     */
    public void delete(final Connection conn, final int auditId) throws SQLException {
        new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
                // Removes at most the rows carrying this audit id; an id with no row deletes
                // nothing.
                return " DELETE FROM WORKFLOW4_aud WHERE audit_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1,auditId);
            }
        }.update();
    }
    
    /**
     * Removes obsolete <code>WorkflowSourceAudit</code> objects from the data store.
     *
     * @param conn an OPEN connection to the data store.
     * @param endTime the time to purge the objects until
     * @see WorkflowSourceAudit
     */
    public void obsolete(final Connection conn, final Date endTime) throws SQLException {
        new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
                // Deletes every row with an audit time up to and including endTime, in one
                // statement; rows stamped exactly at endTime are purged too.
                return " DELETE FROM WORKFLOW4_aud WHERE audit_time <= ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementHelper.setDate(stmt, 1, endTime);
            }
        }.update();
    }

    private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                // No where clause, so every audit row is loaded, including each source_code CLOB;
                // the cost grows with the whole audit table.
                return new SqlStatement(" wf.audit_id ,wf.audit_time ,wf.audit_username ,wf.audit_business_context ,wf.audit_operation_type_id ,wf.workflow_id ,wf.workflow_name ,wf.implements_ldo ,wf.legacy_workflow_id ,wf.tcdriver_id ,wf.source_code ,wf.locale_sensitive ,wf.is_editable ,wf.is_logical_operation ,wf.deprecated", "WORKFLOW4_aud wf", null, "wf.audit_time DESC");
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newWorkflowSourceAudit(rset);
            }
        }.select(forUpdate);
    }

    /**
     * Retrieves all existing <code>WorkflowSourceAudit</code> objects from the data store.
     *
     * @param conn an OPEN connection to the data store.
     * @return an allocated Collection object including all existing Java
     * objects, in an READ only mode.
     * @see WorkflowSourceAudit
     */
    public Collection findAll(Connection conn) throws SQLException {
        // Public finders always pass forUpdate as false, so rows are read without locking.
        return findAll(conn, false);
    }

    private WorkflowSourceAudit findByAuditId(Connection conn, boolean forUpdate, final int auditId) throws SQLException {
        return (WorkflowSourceAudit) new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                // The order by clause has no effect on a single-row lookup by id. selectOne
                // decides what happens when no row or several rows match.
                return new SqlStatement(" wf.audit_id ,wf.audit_time ,wf.audit_username ,wf.audit_business_context ,wf.audit_operation_type_id ,wf.workflow_id ,wf.workflow_name ,wf.implements_ldo ,wf.legacy_workflow_id ,wf.tcdriver_id ,wf.source_code ,wf.locale_sensitive ,wf.is_editable ,wf.is_logical_operation ,wf.deprecated", "WORKFLOW4_aud wf", "wf.audit_id = ?", "wf.audit_time DESC");
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, auditId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newWorkflowSourceAudit(rset);
            }
        }.selectOne(forUpdate);
    }

    /**
     * Finds an unique, existing <code>WorkflowSourceAudit</code> object from the data store.
     * @param conn an OPEN connection to the data store.
     * @param auditId audit id for the Object.
     * @return a <code>WorkflowSourceAudit</code> object with the specified audit id.
     * @see WorkflowSourceAudit
     */
    public WorkflowSourceAudit findByAuditId(Connection conn, final int auditId) throws SQLException {
        return findByAuditId(conn, false, auditId);
    }

    private Collection findByTime(Connection conn, boolean forUpdate, final Date startTime, final Date endTime) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                // Both bounds are inclusive, so a row stamped exactly at startTime or endTime is
                // returned. If startTime is later than endTime no row can match and the result is
                // empty.
                return new SqlStatement(" wf.audit_id ,wf.audit_time ,wf.audit_username ,wf.audit_business_context ,wf.audit_operation_type_id ,wf.workflow_id ,wf.workflow_name ,wf.implements_ldo ,wf.legacy_workflow_id ,wf.tcdriver_id ,wf.source_code ,wf.locale_sensitive ,wf.is_editable ,wf.is_logical_operation ,wf.deprecated", "WORKFLOW4_aud wf", "wf.audit_time >= ? AND wf.audit_time <= ?", "wf.audit_time DESC");
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementHelper.setDate(stmt, 1, startTime);
                SqlStatementHelper.setDate(stmt, 2, endTime);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newWorkflowSourceAudit(rset);
            }
        }.select(forUpdate);
    }

    /**
     * Finds the <code>WorkflowSourceAudit</code> objects audited between the given times,
     * newest first.
     * @param conn an OPEN connection to the data store.
     * @param startTime the earliest audit time, inclusive.
     * @param endTime the latest audit time, inclusive.
     * @return a Collection of the matching objects.
     * @see WorkflowSourceAudit
     */
    public Collection findByTime(Connection conn, final Date startTime, final Date endTime) throws SQLException {
        return findByTime(conn, false, startTime, endTime);
    }

    private Collection findByStartTime(Connection conn, boolean forUpdate, final Date startTime) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(" wf.audit_id ,wf.audit_time ,wf.audit_username ,wf.audit_business_context ,wf.audit_operation_type_id ,wf.workflow_id ,wf.workflow_name ,wf.implements_ldo ,wf.legacy_workflow_id ,wf.tcdriver_id ,wf.source_code ,wf.locale_sensitive ,wf.is_editable ,wf.is_logical_operation ,wf.deprecated", "WORKFLOW4_aud wf", "wf.audit_time >= ?", "wf.audit_time DESC");
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementHelper.setDate(stmt, 1, startTime);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newWorkflowSourceAudit(rset);
            }
        }.select(forUpdate);
    }

    /**
     * Finds the <code>WorkflowSourceAudit</code> objects audited at or after the given time,
     * newest first.
     * @param conn an OPEN connection to the data store.
     * @param startTime the earliest audit time, inclusive.
     * @return a Collection of the matching objects.
     * @see WorkflowSourceAudit
     */
    public Collection findByStartTime(Connection conn, final Date startTime) throws SQLException {
        return findByStartTime(conn, false, startTime);
    }

    private Collection findByEndTime(Connection conn, boolean forUpdate, final Date endTime) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(" wf.audit_id ,wf.audit_time ,wf.audit_username ,wf.audit_business_context ,wf.audit_operation_type_id ,wf.workflow_id ,wf.workflow_name ,wf.implements_ldo ,wf.legacy_workflow_id ,wf.tcdriver_id ,wf.source_code ,wf.locale_sensitive ,wf.is_editable ,wf.is_logical_operation ,wf.deprecated", "WORKFLOW4_aud wf", "wf.audit_time <= ?", "wf.audit_time DESC");
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementHelper.setDate(stmt, 1, endTime);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newWorkflowSourceAudit(rset);
            }
        }.select(forUpdate);
    }

    /**
     * Finds the <code>WorkflowSourceAudit</code> objects audited at or before the given time,
     * newest first.
     * @param conn an OPEN connection to the data store.
     * @param endTime the latest audit time, inclusive.
     * @return a Collection of the matching objects.
     * @see WorkflowSourceAudit
     */
    public Collection findByEndTime(Connection conn, final Date endTime) throws SQLException {
        return findByEndTime(conn, false, endTime);
    }

    private Collection findByUserName(Connection conn, boolean forUpdate, final String username) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                // Matches the user name by plain equality, so a different case or trailing spaces
                // will not match, and a null username binds SQL NULL, which never equals anything
                // and yields no rows.
                return new SqlStatement(" wf.audit_id ,wf.audit_time ,wf.audit_username ,wf.audit_business_context ,wf.audit_operation_type_id ,wf.workflow_id ,wf.workflow_name ,wf.implements_ldo ,wf.legacy_workflow_id ,wf.tcdriver_id ,wf.source_code ,wf.locale_sensitive ,wf.is_editable ,wf.is_logical_operation ,wf.deprecated", "WORKFLOW4_aud wf", "wf.audit_username = ?", "wf.audit_time DESC");
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setString(1, username);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newWorkflowSourceAudit(rset);
            }
        }.select(forUpdate);
    }

    /**
     * Finds the <code>WorkflowSourceAudit</code> objects audited for the given user,
     * newest first.
     * @param conn an OPEN connection to the data store.
     * @param username the audit user name.
     * @return a Collection of the matching objects.
     * @see WorkflowSourceAudit
     */
    public Collection findByUserName(Connection conn, final String username) throws SQLException {
        return findByUserName(conn, false, username);
    }

    private Collection findByUserNameAndTime(Connection conn, boolean forUpdate, final String username, final Date startTime, final Date endTime) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                // The parameters are bound in the order user name, start time, end time, matching
                // the placeholders here; changing the where clause order needs the same change in
                // bindParams.
                return new SqlStatement(" wf.audit_id ,wf.audit_time ,wf.audit_username ,wf.audit_business_context ,wf.audit_operation_type_id ,wf.workflow_id ,wf.workflow_name ,wf.implements_ldo ,wf.legacy_workflow_id ,wf.tcdriver_id ,wf.source_code ,wf.locale_sensitive ,wf.is_editable ,wf.is_logical_operation ,wf.deprecated", "WORKFLOW4_aud wf", "wf.audit_username = ? AND wf.audit_time >= ? AND wf.audit_time <= ?", "wf.audit_time DESC");
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setString(1, username);
                SqlStatementHelper.setDate(stmt, 2, startTime);
                SqlStatementHelper.setDate(stmt, 3, endTime);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newWorkflowSourceAudit(rset);
            }
        }.select(forUpdate);
    }

    /**
     * Finds the <code>WorkflowSourceAudit</code> objects audited for the given user
     * between the given times, newest first.
     * @param conn an OPEN connection to the data store.
     * @param username the audit user name.
     * @param startTime the earliest audit time, inclusive.
     * @param endTime the latest audit time, inclusive.
     * @return a Collection of the matching objects.
     * @see WorkflowSourceAudit
     */
    public Collection findByUserNameAndTime(Connection conn, final String username, final Date startTime, final Date endTime) throws SQLException {
        return findByUserNameAndTime(conn, false, username, startTime, endTime);
    }

}
