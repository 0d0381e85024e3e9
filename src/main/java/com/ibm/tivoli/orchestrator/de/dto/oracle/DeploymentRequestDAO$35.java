/*
 * Writes a DEPLOYMENT_REQUEST_AUD row recording an update to a deployment request. The connection
 * goes to SqlUpdateStatementTemplate, and the audit operation id and the request are stored.
 * getSql provides the seventeen-placeholder INSERT, and bindParams delegates to
 * DeploymentRequestDAO.bindEntityAudit tagged with the UPDATE operation type.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.quasavio.kanaha.datacentermodel.AuditOperationType;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class DeploymentRequestDAO$35 extends SqlUpdateStatementTemplate {
    /**
     * Forwarded as is to bindEntityAudit, together with the operation type.
     */
    private final int auditOperationId;
    private final DeploymentRequest value;

    DeploymentRequestDAO$35(Connection connection, int auditOperationId, DeploymentRequest value) throws SQLException {
        super(connection);
        this.auditOperationId = auditOperationId;
        this.value = value;
    }

    /**
     * The column order is audit fields, then deployment_request_id, then the eleven request
     * fields. It has to stay in step with how bindEntityAudit assigns positions 1 to 17, since one
     * shifted column would store values under the wrong names.
     */
    protected String getSql() {
        return "INSERT INTO DEPLOYMENT_REQUEST_AUD " +
                "(audit_id, " +
                "audit_time, " +
                "audit_username, " +
                "audit_business_context, " +
                "audit_operation_type_id, " +
                "deployment_request_id, " +
                "error_code, " +
                "error_message, " +
                "error_detail, " +
                "is_in_progress, " +
                "is_successful, " +
                "is_cancelled, " +
                "create_datetime, " +
                "create_username, " +
                "attempts, " +
                "workflow_name, " +
                "pending_action) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * AuditOperationType.UPDATE is what tells this audit row apart from one written after an
     * insert, which uses the same statement.
     */
    protected void bindParams(PreparedStatement stmt)  throws SQLException {
        DeploymentRequestDAO.bindEntityAudit(stmt, AuditOperationType.UPDATE.getId(), auditOperationId, value);
    }
}
