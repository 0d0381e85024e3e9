/*
 * Stores lock-key records that tie a data-center-model object to a deployment request, in a table
 * keyed by both ids, and reads those rows back as ResourceRequestLockKey values. Reads run through
 * SqlSelectStatementTemplate subclasses that share one select list and the positional mapper
 * newResourceRequestLockKey. Writes run through SqlUpdateStatementTemplate. Every write also adds
 * a row to RESOURCE_REQUEST_LOCK_KEY_AUD when AuditScope reports the table auditable, using a
 * fresh id from sq_audit_id. The instance methods implement the DAO interface by calling the
 * static methods, all on the connection the caller passes in.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.datacentermodel.audit.AuditManager;
import com.ibm.tivoli.orchestrator.de.dto.ResourceRequestLockKey;
import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.AuditOperationType;
import com.quasavio.kanaha.datacentermodel.AuditScope;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * The ResourceRequestLockKeyDAO class provides JDBC access for persisting
 * ResourceRequestLockKey objects to the RESOURCE_REQUEST_LOCK_KEY table,
 * writing audit rows when the table is auditable.
 */
public class ResourceRequestLockKeyDAO
    implements com.ibm.tivoli.orchestrator.de.dto.dao.ResourceRequestLockKeyDAO {

    /**
     * Reads columns by position, so the select list must keep the order object id,
     * deployment_request_id, lock key, acquire time. Column 2 comes from deployment_request_id but
     * fills requestId. The lock key is read through SqlStatementHelper.getLong instead of
     * rset.getLong.
     */
    public static ResourceRequestLockKey newResourceRequestLockKey(ResultSet rset)
        throws SQLException {
        ResourceRequestLockKey newObject = new ResourceRequestLockKey();
        newObject.setDcmObjectId(rset.getInt(1));
        newObject.setRequestId(rset.getInt(2));
        newObject.setLockKey(SqlStatementHelper.getLong(rset, 3));
        newObject.setAcquireDatetime(rset.getTimestamp(4));
        return newObject;
    }

    /**
     * Looks up one row by the full two-column key. The forUpdate flag goes straight to selectOne,
     * which lets private callers ask for a locking read.
     */
    private ResourceRequestLockKey findByPrimaryKey(Connection conn, boolean forUpdate, final int dcmObjectId, final int requestId) throws SQLException {
        return (ResourceRequestLockKey) new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                    "a1.DCM_OBJECT_ID, a1.deployment_request_id, a1.LOCK_KEY, a1.ACQUIRE_DATETIME",
                    "RESOURCE_REQUEST_LOCK_KEY a1",
                    "(a1.DCM_OBJECT_ID = ? AND a1.deployment_request_id = ?)",
                    null);
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, dcmObjectId);
                stmt.setInt(2, requestId);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return ResourceRequestLockKeyDAO.newResourceRequestLockKey(rset);
            }
        }.selectOne(forUpdate);
    }
    
    /**
     * Public callers always get a plain, non-locking read here.
     */
    public ResourceRequestLockKey findByPrimaryKey(Connection conn, final int dcmObjectId, final int requestId) throws SQLException {
        return findByPrimaryKey(conn, false, dcmObjectId, requestId);
    }

    /**
     * Matches on DCM_OBJECT_ID alone, while the key spans the object id and the request id. The
     * single result comes from whatever row selectOne returns for that filter.
     */
    private ResourceRequestLockKey findByDcmObjectId(Connection conn, boolean forUpdate, final int dcmObjectId) throws SQLException {
        return (ResourceRequestLockKey) new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
                return new SqlStatement(
                    "a1.DCM_OBJECT_ID, a1.deployment_request_id, a1.LOCK_KEY, a1.ACQUIRE_DATETIME",
                    "RESOURCE_REQUEST_LOCK_KEY a1",
                    "a1.DCM_OBJECT_ID = ?",
                    null);
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, dcmObjectId);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return ResourceRequestLockKeyDAO.newResourceRequestLockKey(rset);
            }
        }.selectOne(forUpdate);
    }

    public ResourceRequestLockKey findByDcmObjectId(Connection conn, final int dcmObjectId) throws SQLException {
        return findByDcmObjectId(conn, false, dcmObjectId);
    }
    
    /**
     * Binds in the order lock key, acquire time, object id, request id. That order fits both the
     * INSERT column list and the UPDATE statement, where the first two are SET values and the last
     * two are WHERE keys, so both statements share this one binder. The counter starts at 1 and
     * ends at 5 after four binds, so the method returns 4, the number of parameters bound.
     */
    protected static int bindEntity(PreparedStatement stmt, int dcmObjectId, int requestId, ResourceRequestLockKey value)
        throws SQLException {
        int counter=1;
        SqlStatementHelper.setLong(stmt, counter++, value.getLockKey());
        SqlStatementHelper.setDate(stmt, counter++, value.getAcquireDatetime());
        stmt.setInt(counter++, dcmObjectId);
        stmt.setInt(counter++, requestId);
        return counter-1;
    }

    /**
     * Fills the nine placeholders of the audit INSERT in its column order. The audit time is the
     * current clock time, not the row's acquire time. The business context is a fixed string. The
     * key columns come from value, not from separate parameters.
     */
    protected static void bindEntityAudit(PreparedStatement stmt, int auditOperationTypeId, int auditOperationId, ResourceRequestLockKey value)
        throws SQLException {
        int counter=1;
        stmt.setInt(counter++, auditOperationId);
        SqlStatementHelper.setDate(stmt, counter++, new Date());
        stmt.setString(counter++, AuditManager.getAuditUserName());
        stmt.setString(counter++, "No business context");
        stmt.setInt(counter++, auditOperationTypeId);
        stmt.setInt(counter++, value.getDcmObjectId());
        stmt.setInt(counter++, value.getRequestId());
        SqlStatementHelper.setLong(stmt, counter++, value.getLockKey());
        SqlStatementHelper.setDate(stmt, counter++, value.getAcquireDatetime());
    }

    /**
     * Inserts the row first, then writes the audit row, so an audit entry exists only after the
     * main insert has succeeded.
     */
    public static void insertEntity(Connection conn, final ResourceRequestLockKey value) throws SQLException {
        new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
                return "INSERT INTO RESOURCE_REQUEST_LOCK_KEY (LOCK_KEY, ACQUIRE_DATETIME, DCM_OBJECT_ID, deployment_request_id) VALUES (?, ?, ?, ?)";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                ResourceRequestLockKeyDAO.bindEntity(stmt, value.getDcmObjectId(), value.getRequestId(), value);
            }
        }.update();

        // An audit id is drawn from sq_audit_id only when the table is auditable, so no sequence
        // value is spent otherwise.
        if (AuditScope.isTableAuditable(conn, "RESOURCE_REQUEST_LOCK_KEY", 1)) {
            final int auditOperationId = DatabaseHelper.getNextId(conn, "sq_audit_id");
            new SqlUpdateStatementTemplate(conn) {
                protected String getSql() {
                    return "INSERT INTO RESOURCE_REQUEST_LOCK_KEY_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, DCM_OBJECT_ID, deployment_request_id, LOCK_KEY, ACQUIRE_DATETIME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
                }
                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    // Tags the audit row with the INSERT operation type. Apart from that it holds
                    // the same values that were just inserted.
                    ResourceRequestLockKeyDAO.bindEntityAudit(stmt, AuditOperationType.INSERT.getId(), auditOperationId, value);
                }
            }.update();
        }
    }

    public void insert(Connection conn, final ResourceRequestLockKey value) throws SQLException {
        insertEntity(conn, value);
    }

    /**
     * The key columns select the row and are not changed. Only the lock key and acquire time are
     * rewritten.
     */
    public static void updateEntity(Connection conn, final ResourceRequestLockKey value) throws SQLException {
        new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
                return "UPDATE RESOURCE_REQUEST_LOCK_KEY SET LOCK_KEY = ?, ACQUIRE_DATETIME = ? WHERE DCM_OBJECT_ID = ? AND deployment_request_id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                ResourceRequestLockKeyDAO.bindEntity(stmt, value.getDcmObjectId(), value.getRequestId(), value);
            }
        }.update();

        // The update's row count is not checked here, so the audit row is written whether or not a
        // row matched the key.
        if (AuditScope.isTableAuditable(conn, "RESOURCE_REQUEST_LOCK_KEY", 1)) {
            final int auditOperationId = DatabaseHelper.getNextId(conn, "sq_audit_id");
            new SqlUpdateStatementTemplate(conn) {
                protected String getSql() {
                    return "INSERT INTO RESOURCE_REQUEST_LOCK_KEY_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, DCM_OBJECT_ID, deployment_request_id, LOCK_KEY, ACQUIRE_DATETIME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
                }
                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    // Records the new values from value under the UPDATE operation type.
                    ResourceRequestLockKeyDAO.bindEntityAudit(stmt, AuditOperationType.UPDATE.getId(), auditOperationId, value);
                }
            }.update();
        }
    }

    public void update(Connection conn, ResourceRequestLockKey value) throws SQLException {
        updateEntity(conn, value);
    }

    /**
     * When auditing is on, the row is read before the delete, because the audit row needs the lock
     * key and acquire time, and those are gone once the row is deleted.
     */
    public static void deleteEntity(Connection conn, final int dcmObjectId, final int requestId) throws SQLException {
        if (AuditScope.isTableAuditable(conn, "RESOURCE_REQUEST_LOCK_KEY", 1)) {
            final ResourceRequestLockKey value = (ResourceRequestLockKey) new SqlSelectStatementTemplate(conn) {
                protected SqlStatement getSql() {
                    return new SqlStatement(
                        "a1.DCM_OBJECT_ID, a1.deployment_request_id, a1.LOCK_KEY, a1.ACQUIRE_DATETIME",
                        "RESOURCE_REQUEST_LOCK_KEY a1",
                        "(a1.DCM_OBJECT_ID = ? AND a1.deployment_request_id = ?)",
                        null);
                }
                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setInt(1, dcmObjectId);
                    stmt.setInt(2, requestId);
                }
                protected Object getValueObject(ResultSet rset) throws SQLException {
                    return ResourceRequestLockKeyDAO.newResourceRequestLockKey(rset);
                }
            }.selectOne(false);

            // A key with no matching row produces no audit entry, but the DELETE below still runs
            // and removes nothing.
            if (value != null) {
                final int auditOperationId = DatabaseHelper.getNextId(conn, "sq_audit_id");
                new SqlUpdateStatementTemplate(conn) {
                    protected String getSql() {
                        return "INSERT INTO RESOURCE_REQUEST_LOCK_KEY_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, DCM_OBJECT_ID, deployment_request_id, LOCK_KEY, ACQUIRE_DATETIME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
                    }
                    protected void bindParams(PreparedStatement stmt) throws SQLException {
                        ResourceRequestLockKeyDAO.bindEntityAudit(stmt, AuditOperationType.DELETE.getId(), auditOperationId, value);
                    }
                }.update();
            }
        }

        // Runs whether or not auditing is on. It always comes after the audit read, so the
        // snapshot shows the row as it stood before deletion.
        new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
                return "DELETE FROM RESOURCE_REQUEST_LOCK_KEY WHERE DCM_OBJECT_ID = ? AND deployment_request_id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, dcmObjectId);
                stmt.setInt(2, requestId);
            }
        }.update();
    }

    /**
     * Implements the interface delete by calling the static method, which handles both the audit
     * and the removal.
     */
    public void delete(Connection conn, int dcmObjectId, int requestId) throws SQLException {
        deleteEntity(conn, dcmObjectId, requestId);
    }

}
