/*
 * Stores, deletes and queries rows of the WORKFLOW4_aud audit table as WorkflowAudit objects,
 * using a Connection that the caller supplies. Each operation is an anonymous
 * SqlUpdateStatementTemplate or SqlSelectStatementTemplate subclass. It supplies the SQL, binds
 * the parameters and, for queries, maps each row through newWorkflowAudit, then calls update(),
 * select() or selectOne(). Every query uses the shared FIELDS column list and sorts by audit_time
 * newest first. Each public finder passes forUpdate=false to a private overload of the same name.
 * The class keeps no state between calls.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.WorkflowAudit;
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

public class WorkflowAuditDAO {
	
	/**
	 * Column order here is a positional contract with newWorkflowAudit, which reads indexes 1 to
	 * 14, so adding or reordering a column means changing both. The "wf" prefix must match the
	 * "WORKFLOW4_aud wf" alias in every SqlStatement below.
	 */
	protected static final String FIELDS = 
		" wf.audit_id " +
		",wf.audit_time " +
		",wf.audit_username " +
		",wf.audit_business_context " +
		",wf.audit_operation_type_id " +
		",wf.workflow_id " +
		",wf.workflow_name " +
		",wf.implements_ldo " +
		",wf.legacy_workflow_id " +
		",wf.tcdriver_id " +
		",wf.locale_sensitive " +
		",wf.is_editable " +
		",wf.is_logical_operation " +
		",wf.deprecated";

	/**
	 * Maps the current row by column position, not by name. Columns 1, 5 and 6 use primitive JDBC
	 * getters, which return 0 for SQL NULL. Columns 10 to 13 go through SqlStatementHelper
	 * instead.
	 */
	protected WorkflowAudit newWorkflowAudit(ResultSet rset) throws SQLException {
		WorkflowAudit newObject = new WorkflowAudit();
		newObject.setAuditId(rset.getInt(1));
		newObject.setAuditTime(rset.getTimestamp(2));
		newObject.setAuditUsername(rset.getString(3));
		newObject.setAuditBusinessContext(rset.getString(4));
		newObject.setAuditOperationTypeId(rset.getInt(5));
		newObject.setId(rset.getLong(6));
		newObject.setName(rset.getString(7));
		newObject.setImplementsLogicalOperation(rset.getString(8));
		newObject.setLegacyWorkflowId(rset.getString(9));
		newObject.setTcDriverId(SqlStatementHelper.getInteger(rset, 10));
		newObject.setLocaleSensitive(SqlStatementHelper.getBoolean(rset, 11));
		newObject.setEditable(SqlStatementHelper.getBoolean(rset, 12));
		newObject.setLogicalOperation(SqlStatementHelper.getBoolean(rset, 13));
		newObject.setDeprecated(rset.getString(14));
		return newObject;
	}

	//	bind the column parameters of the PreparedStatement
	protected void bindWorkflow(PreparedStatement stmt, int auditId, WorkflowAudit value) throws SQLException {
		// The id is passed in separately rather than read from value, because insert may have
		// drawn a fresh one from the sequence. Positions 1 to 14 follow the column order of the
		// INSERT statement.
		stmt.setInt(1, auditId);
		SqlStatementHelper.setDate(stmt, 2, value.getAuditTime());
		stmt.setString(3, value.getAuditUsername());
		stmt.setString(4, value.getAuditBusinessContext());
		stmt.setInt(5, value.getAuditOperationTypeId());
		stmt.setLong(6, value.getId());
		stmt.setString(7, value.getName());
		stmt.setString(8, value.getImplementsLogicalOperation());
		stmt.setString(9, value.getLegacyWorkflowId());
		SqlStatementHelper.setInteger(stmt, 10, value.getTcDriverId());
		SqlStatementHelper.setBoolean(stmt, 11, value.isLocaleSensitive());
		SqlStatementHelper.setBoolean(stmt, 12, value.isEditable());
		SqlStatementHelper.setBoolean(stmt, 13, value.isLogicalOperation());
		stmt.setString(14, value.getDeprecated());
	}
	

	//	insert method =======================================================
	public int insert(Connection conn, final WorkflowAudit value) throws SQLException {
		// A negative id means none has been assigned yet. For example, a value with auditId -1
		// takes the next number from sq_audit_id, while 0 or 42 is kept as it is.
		final int auditId = value.getAuditId() >= 0 ? value.getAuditId() : DatabaseHelper.getNextId(conn, "sq_audit_id");
		final String sql = " INSERT INTO WORKFLOW4_aud ("+
		"    audit_id,"+
		"    audit_time,"+
		"    audit_username,"+
		"    audit_business_context,"+
		"    audit_operation_type_id,"+
		"    workflow_id,"+
		"    workflow_name,"+
		"    implements_ldo,"+
		"    legacy_workflow_id,"+
		"    tcdriver_id,"+
		"    locale_sensitive,"+
		"    is_editable,"+
		"    is_logical_operation,"+
		"    deprecated"+
		" ) VALUES ("+
		" ?" +
		", ?" +
		", ?" +
		", ?" +
		", ?" +
		", ?" +
		", ?" +
		", ?" +
		", ?" +
		", ?" +
		", ?" +
		", ?" +
		", ?" +
		", ?"+
		")";
		// The template runs the statement. sql, auditId and value are final so that the anonymous
		// subclass can capture them.
		new SqlUpdateStatementTemplate(conn) {
			protected String getSql() { return sql; }
		
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindWorkflow(stmt, auditId, value);
			}
		}.update();
		// The value object itself is not given the new id, so callers must use this return value
		// to learn the id that was stored.
		return auditId;
	}

	//	delete method =======================================================
	public void delete(Connection conn, final int auditId) throws SQLException {
		// Matches on audit_id alone, so every row carrying that id is removed.
		final String sql = " DELETE FROM WORKFLOW4_aud WHERE audit_id = ?";
		new SqlUpdateStatementTemplate(conn) {
			protected String getSql() { return sql; }
		
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, auditId);
			}
		}.update();
	}

//	obsolete method =====================================================
	public void obsolete(Connection conn, final Date endTime) throws SQLException {
		// Purges by time only, whatever the user or workflow. With rows stamped 10:00 and 10:05
		// and endTime 10:05, both rows are deleted.
		final String sql = " DELETE FROM WORKFLOW4_aud WHERE audit_time <= ?";  // endTime is inclusive
		new SqlUpdateStatementTemplate(conn) {
			protected String getSql() { return sql; }
		
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				// This is the single placeholder, so the position is 1.
				SqlStatementHelper.setDate(stmt, 1, endTime);
			}
		}.update();
	}

	//	findAll method ======================================================
	private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
		// A null where clause means no filter, so the whole table is returned newest first. There
		// is no bindParams override because the SQL has no placeholders.
		return new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement(FIELDS, "WORKFLOW4_aud wf", null, "wf.audit_time DESC");
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newWorkflowAudit(rset);
			}
		}.select(forUpdate);
	}

	//	findAll method with no forUpdate
	public Collection findAll(Connection conn) throws SQLException {
		// Reads without row locks; the locking variant is private.
		return findAll(conn, false);
	}


	//	findByAuditId method ================================================
	private WorkflowAudit findByAuditId(Connection conn, boolean forUpdate, final int auditId) throws SQLException {
		// The result of selectOne is cast to WorkflowAudit. The sort order only matters if several
		// rows share one audit_id.
		return (WorkflowAudit) new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement(FIELDS, "WORKFLOW4_aud wf", "wf.audit_id = ?", "wf.audit_time DESC");
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, auditId);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newWorkflowAudit(rset);
			}
		}.selectOne(forUpdate);
	}

	//	findByAuditId method with no forUpdate
	public WorkflowAudit findByAuditId(Connection conn, int auditId) throws SQLException {
		// Public entry point that always passes forUpdate=false.
		return findByAuditId(conn, false, auditId);
	}


	//	findByTime method ===================================================
	private Collection findByTime(Connection conn, boolean forUpdate, final Date startTime, final Date endTime) throws SQLException {
		return new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				// Both bounds are inclusive. With start 09:00 and end 10:00, rows stamped exactly
				// 09:00 and 10:00 are both included. If startTime is later than endTime, no row
				// can match.
				return new SqlStatement(FIELDS, "WORKFLOW4_aud wf", "wf.audit_time >= ? AND wf.audit_time <= ?", "wf.audit_time DESC");
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				// The start time goes to position 1 and the end time to position 2, in the order
				// of the placeholders in the where clause.
				SqlStatementHelper.setDate(stmt, 1, startTime);
				SqlStatementHelper.setDate(stmt, 2, endTime);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newWorkflowAudit(rset);
			}
		}.select(forUpdate);
	}

	//	findByTime method with no forUpdate
	public Collection findByTime(Connection conn, Date startTime, Date endTime) throws SQLException {
		return findByTime(conn, false, startTime, endTime);
	}


	//	findByStartTime method ==============================================
	private Collection findByStartTime(Connection conn, boolean forUpdate, final Date startTime) throws SQLException {
		return new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				// Open-ended on the upper side, so it returns every row at or after startTime.
				return new SqlStatement(FIELDS, "WORKFLOW4_aud wf", "wf.audit_time >= ?", "wf.audit_time DESC");
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				SqlStatementHelper.setDate(stmt, 1, startTime);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newWorkflowAudit(rset);
			}
		}.select(forUpdate);
	}

	//	findByStartTime method with no forUpdate
	public Collection findByStartTime(Connection conn, Date startTime) throws SQLException {
		return findByStartTime(conn, false, startTime);
	}


	//	findByEndTime method ================================================
	private Collection findByEndTime(Connection conn, boolean forUpdate, final Date endTime) throws SQLException {
		return new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				// Uses the same inclusive bound as obsolete. findByEndTime(t) therefore lists
				// exactly the rows that obsolete(t) would delete, which is useful for previewing a
				// purge.
				return new SqlStatement(FIELDS, "WORKFLOW4_aud wf", "wf.audit_time <= ?", "wf.audit_time DESC");
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				SqlStatementHelper.setDate(stmt, 1, endTime);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newWorkflowAudit(rset);
			}
		}.select(forUpdate);
	}

	//	findByEndTime method with no forUpdate
	public Collection findByEndTime(Connection conn, Date endTime) throws SQLException {
		return findByEndTime(conn, false, endTime);
	}


	//	findByUserName method ===============================================
	private Collection findByUserName(Connection conn, boolean forUpdate, final String username) throws SQLException {
		return new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				// Exact equality on audit_username, so there is no pattern or case-insensitive
				// matching at this level.
				return new SqlStatement(FIELDS, "WORKFLOW4_aud wf", "wf.audit_username = ?", "wf.audit_time DESC");
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setString(1, username);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newWorkflowAudit(rset);
			}
		}.select(forUpdate);
	}

	//	findByUserName method with no forUpdate
	public Collection findByUserName(Connection conn, String username) throws SQLException {
		return findByUserName(conn, false, username);
	}


	//	findByUserNameAndTime method ========================================
	private Collection findByUserNameAndTime(Connection conn, boolean forUpdate, final String username, final Date startTime, final Date endTime) throws SQLException {
		return new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				// The three conditions are combined with AND, and both time bounds are inclusive
				// as in findByTime.
				return new SqlStatement(FIELDS, "WORKFLOW4_aud wf", "wf.audit_username = ? AND wf.audit_time >= ? AND wf.audit_time <= ?", "wf.audit_time DESC");
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				// The bind order (username, then start, then end) must follow the placeholder
				// order in the where clause. Reordering the clause means reordering these calls.
				stmt.setString(1, username);
				SqlStatementHelper.setDate(stmt, 2, startTime);
				SqlStatementHelper.setDate(stmt, 3, endTime);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newWorkflowAudit(rset);
			}
		}.select(forUpdate);
	}

	//	findByUserNameAndTime method with no forUpdate
	public Collection findByUserNameAndTime(Connection conn, String username, Date startTime, Date endTime) throws SQLException {
		// Public wrapper that always passes forUpdate=false.
		return findByUserNameAndTime(conn, false, username, startTime, endTime);
	}
}
