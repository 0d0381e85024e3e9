/*
 * Reads and writes rows of the tcdriver_file_aud audit table, turning each row into a
 * TcDriverFileAudit. Writes use anonymous SqlUpdateStatementTemplate subclasses that supply the
 * SQL text and bind its parameters, then call update. Reads use SqlSelectStatementTemplate
 * subclasses that supply a SqlStatement made of the select list, table, where clause and ordering,
 * and map each row through newTcDriverFileAudit. Every query selects the shared FIELDS list, so
 * its column order and the positional reads must stay in step. Each public finder calls a private
 * overload with forUpdate set to false.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.TcDriverFileAudit;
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

public class TcDriverFileAuditDAO {

    /**
     * The tcdriverfile prefix must match the alias in every finder's table clause,
     * "tcdriver_file_aud tcdriverfile". The order here is the order newTcDriverFileAudit reads by
     * position. A new column must be added both here and at the same position in that method.
     */
    protected static final String FIELDS =
        " tcdriverfile.audit_id "
        +",tcdriverfile.audit_time "
        +",tcdriverfile.audit_username "
        +",tcdriverfile.audit_business_context "
        +",tcdriverfile.audit_operation_type_id "
        +",tcdriverfile.tcdriver_file_id "
        +",tcdriverfile.source "
        +",tcdriverfile.destination "
        +",tcdriverfile.tcdriver_id "
        +",tcdriverfile.type"
        ;

    /**
     * Reads columns 1 to 10 by position, in the order of FIELDS. For example, position 6 is
     * tcdriver_file_id, which becomes the object's id. Under JDBC, getInt and getLong return 0 for
     * a SQL NULL, so a null numeric column arrives as 0 rather than failing.
     */
    protected TcDriverFileAudit newTcDriverFileAudit(ResultSet rset) throws SQLException {
        TcDriverFileAudit newObject = new TcDriverFileAudit();
        int i = 1;
        newObject.setAuditId(rset.getInt(i++));
        newObject.setAuditTime(rset.getTimestamp(i++));
        newObject.setAuditUsername(rset.getString(i++));
        newObject.setAuditBusinessContext(rset.getString(i++));
        newObject.setAuditOperationTypeId(rset.getInt(i++));
        newObject.setId(rset.getLong(i++));
        newObject.setSource(rset.getString(i++));
        newObject.setDestination(rset.getString(i++));
        newObject.setTcDriverId(rset.getLong(i++));
        newObject.setType(rset.getString(i++));
        return newObject;
    }
 
    /**
     * Binds ten parameters in the column order of the INSERT in insert. The audit id is passed
     * separately because insert may take it from the sequence instead of from the value. The audit
     * time goes through SqlStatementHelper.setDate rather than a direct JDBC setter.
     */
    protected void bindTcDriverFile(PreparedStatement stmt, int auditId, final TcDriverFileAudit value)
            throws SQLException {
        int i = 1;
        stmt.setInt(i++, auditId);
        SqlStatementHelper.setDate(stmt, i++, value.getAuditTime());
        stmt.setString(i++, value.getAuditUsername());
        stmt.setString(i++, value.getAuditBusinessContext());
        stmt.setInt(i++, value.getAuditOperationTypeId());
        stmt.setLong(i++, value.getId());
        stmt.setString(i++, value.getSource());
        stmt.setString(i++, value.getDestination());
        stmt.setLong(i++, value.getTcDriverId());
        stmt.setString(i++, value.getType());
    }
    
    public int insert(Connection conn, final TcDriverFileAudit value) throws SQLException {
        // A negative audit id on the value means none was assigned. For example, -1 draws the next
        // number from sq_audit_id, while 0 or any positive id is used as given. The value object
        // is not updated with a drawn id, so the return value is the only way the caller learns
        // it.
        final int auditId = value.getAuditId() >= 0 ? value.getAuditId() : DatabaseHelper.getNextId(conn, "sq_audit_id");
        new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
                // The ten placeholders line up one for one with the ten binds in bindTcDriverFile.
                // The column lists here and in that method must change together.
                return 	" INSERT INTO tcdriver_file_aud ("
                +"    audit_id"
                +",    audit_time"
                +",    audit_username"
                +",    audit_business_context"
                +",    audit_operation_type_id"
                +",    tcdriver_file_id"
                +",    source"
                +",    destination"
                +",    tcdriver_id"
                +",    type"
                +" ) VALUES ("
                +" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?"
                +")";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindTcDriverFile(stmt, auditId, value);
            }
        }.update();
        // This is the id actually written, whether it was supplied by the caller or drawn from the
        // sequence.
        return auditId;
    }
    
    /**
     * Removes the single audit row with this id. A missing id deletes no rows.
     */
    public void delete(Connection conn, final int auditId) throws SQLException {
        
        new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
                return 	" DELETE FROM tcdriver_file_aud"
                +" WHERE audit_id = ?"
                ;
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, auditId);
            }
        }.update();
    }

    /**
     * Purges every audit row stamped at or before endTime. The bound is inclusive, so a row with
     * exactly that time is deleted too.
     */
    public void obsolete(Connection conn, final Date endTime) throws SQLException {

        new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
                return 	" DELETE FROM tcdriver_file_aud"
                +" WHERE audit_time <= ?"
                ;
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementHelper.setDate(stmt, 1, endTime);
            }
        }.update();
    }

    /**
     * Returns every audit row, newest first by audit_time. The forUpdate flag is passed to the
     * template's select, and how it is applied is decided there.
     */
    private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                   FIELDS
                   ,"tcdriver_file_aud tcdriverfile"
                   ,null
                   ,"tcdriverfile.audit_time DESC"
                   );
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newTcDriverFileAudit(rset);
            }
        }.select(forUpdate);
    }
    
    public Collection findAll(Connection conn) throws SQLException {
        return findAll(conn, false);
    }
    
    
    /**
     * Looks up one row by audit id through selectOne. The DESC ordering only matters if several
     * rows share the same id.
     */
    private TcDriverFileAudit findByAuditId(Connection conn, boolean forUpdate, final int auditId)
            throws SQLException {
        return (TcDriverFileAudit) new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                   FIELDS
                   ,"tcdriver_file_aud tcdriverfile"
                   ,"tcdriverfile.audit_id = ?"
                   ,"tcdriverfile.audit_time DESC"
                   );
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, auditId);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newTcDriverFileAudit(rset);
            }
        }.selectOne(forUpdate);
    }

    
    public TcDriverFileAudit findByAuditId(Connection conn, int auditId) throws SQLException {
        return findByAuditId(conn, false, auditId);
    }

    /**
     * Both bounds are inclusive. For example, a start of 10:00 and an end of 11:00 include rows
     * stamped exactly 10:00 and exactly 11:00. If the start is later than the end, no row can
     * satisfy both conditions and the result is empty.
     */
    private Collection findByTime(Connection conn, boolean forUpdate, final Date startTime, final Date endTime)
            throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                   FIELDS
                   ,"tcdriver_file_aud tcdriverfile"
                   ,"tcdriverfile.audit_time >= ? AND tcdriverfile.audit_time <= ?"
                   ,"tcdriverfile.audit_time DESC"
                   );
            }
            // Parameter 1 is the lower bound and parameter 2 the upper, matching the order of the
            // two placeholders in the where clause.
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementHelper.setDate(stmt, 1, startTime);
                SqlStatementHelper.setDate(stmt, 2, endTime);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newTcDriverFileAudit(rset);
            }
        }.select(forUpdate);
    }

    public Collection findByTime(Connection conn, Date startTime, Date endTime) throws SQLException {
        return findByTime(conn, false, startTime, endTime);
    }
    
    /**
     * Rows stamped at or after startTime, with no upper limit, newest first.
     */
    private Collection findByStartTime(Connection conn, boolean forUpdate, final Date startTime) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                   FIELDS
                   ,"tcdriver_file_aud tcdriverfile"
                   ,"tcdriverfile.audit_time >= ?"
                   ,"tcdriverfile.audit_time DESC"
                   );
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementHelper.setDate(stmt, 1, startTime);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newTcDriverFileAudit(rset);
            }
        }.select(forUpdate);
    }

    public Collection findByStartTime(Connection conn, Date startTime) throws SQLException {
        return findByStartTime(conn, false, startTime);
    }
    
    /**
     * Uses the same "at or before" condition as obsolete. It therefore lists exactly the rows that
     * obsolete would delete for the same endTime.
     */
    private Collection findByEndTime(Connection conn, boolean forUpdate, final Date endTime) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                   FIELDS
                   ,"tcdriver_file_aud tcdriverfile"
                   ,"tcdriverfile.audit_time <= ?"
                   ,"tcdriverfile.audit_time DESC"
                   );
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementHelper.setDate(stmt, 1, endTime);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newTcDriverFileAudit(rset);
            }
        }.select(forUpdate);
    }

    public Collection findByEndTime(Connection conn, Date endTime) throws SQLException {
        return findByEndTime(conn, false, endTime);
    }
    
    /**
     * Matches the username by exact equality. Under SQL rules, a null username compares as
     * unknown, so it returns no rows rather than the rows with a null username.
     */
    private Collection findByUserName(Connection conn, boolean forUpdate, final String username) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                   FIELDS
                   ,"tcdriver_file_aud tcdriverfile"
                   ,"tcdriverfile.audit_username = ?"
                   ,"tcdriverfile.audit_time DESC"
                   );
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setString(1, username);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newTcDriverFileAudit(rset);
            }
        }.select(forUpdate);
    }

    public Collection findByUserName(Connection conn, String username) throws SQLException {
        return findByUserName(conn, false, username);
    }
    
    /**
     * Combines the username match with the inclusive time window. All three conditions must hold
     * for a row to be returned.
     */
    private Collection findByUserNameAndTime(Connection conn, boolean forUpdate, final String username,
            final Date startTime, final Date endTime) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                   FIELDS
                   ,"tcdriver_file_aud tcdriverfile"
                   ,"tcdriverfile.audit_username = ? AND tcdriverfile.audit_time >= ? AND tcdriverfile.audit_time <= ?"
                   ,"tcdriverfile.audit_time DESC"
                   );
            }
            // The bind order is username, then start, then end, following the placeholders from
            // left to right. Reordering the where clause would require reordering these binds.
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setString(1, username);
                SqlStatementHelper.setDate(stmt, 2, startTime);
                SqlStatementHelper.setDate(stmt, 3, endTime);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newTcDriverFileAudit(rset);
            }
        }.select(forUpdate);
    }
    
    /**
     * Plain read with forUpdate set to false, like the other public finders.
     */
    public Collection findByUserNameAndTime(Connection conn, String username, Date startTime, Date endTime)
            throws SQLException {
        return findByUserNameAndTime(conn, false, username, startTime, endTime);
    }
 
}
