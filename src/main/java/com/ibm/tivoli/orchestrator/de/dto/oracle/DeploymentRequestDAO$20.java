/*
 * Finds successful DEPLOYMENT_REQUEST rows for one workflow name that were created within a date
 * range. The name and the two dates bind to the filter's three placeholders in that order, each
 * row is mapped by the DAO's static factory, and results come back newest first.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

class DeploymentRequestDAO$20 extends SqlSelectStatementTemplate
{
  /**
   * Matched with plain equality against workflow_name, so there is no wildcard or partial match.
   */
  private final String workflowName;
  private final Date startTime;
  private final Date endTime;

  DeploymentRequestDAO$20(DeploymentRequestDAO deploymentRequestDAO, Connection conn, String workflowName, Date startTime, Date endTime)
    throws SQLException
  {
    super(conn);
    this.workflowName = workflowName;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  protected SqlStatement getSql()
  {
    // Rows must meet all three conditions. BETWEEN includes both bounds, and an is_successful of
    // 'N' or NULL excludes the row.
    return new SqlStatement("request.deployment_request_id, request.error_code, request.error_message, request.error_detail, request.is_in_progress, request.is_successful, request.is_cancelled, request.create_datetime, request.create_username, request.attempts, request.workflow_name, request.pending_action", "DEPLOYMENT_REQUEST request", "request.workflow_name = ? AND request.create_datetime between ? AND ? AND request.is_successful = 'Y'", "request.create_datetime DESC");
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException
  {
    // Indexes must follow the order of the ? marks: name at 1, start at 2, end at 3. Moving the
    // name test in the filter text without changing these would bind a date to the name.
    stmt.setString(1, this.workflowName);

    SqlStatementHelper.setDate(stmt, 2, this.startTime);

    // The upper bound is inclusive. A startTime later than endTime returns no rows.
    SqlStatementHelper.setDate(stmt, 3, this.endTime);
  }

  protected Object getValueObject(ResultSet rs) throws SQLException {
    // Each row goes through the DAO's static factory, which reads the selected columns.
    return DeploymentRequestDAO.newDeploymentRequest(rs);
  }
}
