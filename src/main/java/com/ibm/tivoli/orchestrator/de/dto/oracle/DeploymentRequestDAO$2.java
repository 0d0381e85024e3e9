/*
 * Lists every DEPLOYMENT_REQUEST row whose workflow_name equals one given name, with no date or
 * status filter, newest first. The name is the only bound parameter, and each row is mapped by the
 * DAO's static factory.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class DeploymentRequestDAO$2 extends SqlSelectStatementTemplate
{
  private final String workflowName;

  DeploymentRequestDAO$2(DeploymentRequestDAO deploymentRequestDAO, Connection conn, String workflowName)
    throws SQLException
  {
    super(conn);
    this.workflowName = workflowName;
  }

  protected SqlStatement getSql()
  {
    // The match is plain equality with no wildcards. Rows with the same create_datetime come back
    // in no defined order.
    return new SqlStatement("a1.deployment_request_id, a1.error_code, a1.error_message, a1.error_detail, a1.is_in_progress, a1.is_successful, a1.is_cancelled, a1.create_datetime, a1.create_username, a1.attempts, a1.workflow_name, a1.pending_action", "DEPLOYMENT_REQUEST a1", "a1.workflow_name = ?", "a1.create_datetime DESC");
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException
  {
    // The filter has one ? mark, at index 1.
    stmt.setString(1, this.workflowName);
  }

  protected Object getValueObject(ResultSet rs) throws SQLException {
    // Mapping goes through the DAO's static factory, which reads the a1 columns selected above.
    return DeploymentRequestDAO.newDeploymentRequest(rs);
  }
}
