/*
 * Writes one audit row describing a deployment request as it stands when it is deleted. The
 * constructor keeps the audit operation id and the request. getSql names the audit table's
 * columns, and bindParams passes the delete operation type to the DAO's shared audit binder, which
 * fills every placeholder.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.quasavio.kanaha.datacentermodel.AuditOperationType;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class DeploymentRequestDeleteAudit extends SqlUpdateStatementTemplate
{
  private final int auditOperationId;
  private final DeploymentRequest value;

  DeploymentRequestDeleteAudit(Connection connection, int auditOperationId, DeploymentRequest value) throws SQLException
  {
    super (connection);

    this.auditOperationId = auditOperationId;
    this.value = value;
  }

  protected String getSql ()
  {
    // The statement has 17 columns and 17 placeholders, five audit fields followed by the twelve
    // request columns. Any column added here needs one more "?" and a matching bind in
    // bindEntityAudit.
    return "INSERT INTO DEPLOYMENT_REQUEST_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, deployment_request_id, error_code, error_message, error_detail, is_in_progress, is_successful, is_cancelled, create_datetime, create_username, attempts, workflow_name, pending_action) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  protected void bindParams (PreparedStatement stmt) throws SQLException
  {
    // The operation type comes before the audit operation id in this call.
    DeploymentRequestDAO.bindEntityAudit (stmt, AuditOperationType.DELETE.getId(), auditOperationId, value);
  }
}
