/*
 * Writes an audit row for a newly inserted deployment request into DEPLOYMENT_REQUEST_AUD. The
 * constructor passes the connection to SqlUpdateStatementTemplate and keeps the audit operation id
 * and the request. getSql supplies the seventeen-column INSERT, and bindParams fills it through
 * DeploymentRequestDAO.bindEntityAudit with the INSERT operation type.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.quasavio.kanaha.datacentermodel.AuditOperationType;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class DeploymentRequestDAO$33 extends SqlUpdateStatementTemplate {
    /**
     * This value is handed unchanged to bindEntityAudit.
     */
    private final int auditOperationId;
    private final DeploymentRequest value;

    DeploymentRequestDAO$33(Connection connection, int auditOperationId, DeploymentRequest value) throws SQLException {
        super(connection);
        this.auditOperationId = auditOperationId;
        this.value = value;
    }

    /**
     * The five audit columns come first, then deployment_request_id, then the eleven request
     * columns in the same order the main table insert uses. That gives seventeen placeholders that
     * bindEntityAudit has to fill in this order.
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
     * AuditOperationType.INSERT marks this audit row as recording a creation. The otherwise
     * identical audit insert for updates differs only in passing UPDATE here.
     */
    protected void bindParams(PreparedStatement stmt)  throws SQLException {
        DeploymentRequestDAO.bindEntityAudit(stmt, AuditOperationType.INSERT.getId(), auditOperationId, value);
    }
}
