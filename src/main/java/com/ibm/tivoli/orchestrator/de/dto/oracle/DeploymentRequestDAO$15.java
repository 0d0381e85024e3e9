/*
 * Finds DEPLOYMENT_REQUEST rows created within a date range whose attempts count is zero,
 * regardless of status flags. Both dates are bound to the filter's placeholders, each row is built
 * by the DAO's static factory, and ordering is newest first.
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

class DeploymentRequestDAO$15 extends SqlSelectStatementTemplate
{
  /**
   * Lower bound of the create_datetime range. BETWEEN includes rows created exactly at startTime
   * or endTime.
   */
  private final Date startTime;
  private final Date endTime;

  DeploymentRequestDAO$15(DeploymentRequestDAO deploymentRequestDAO, Connection conn, Date startTime, Date endTime)
    throws SQLException
  {
    super(conn);
    this.startTime = startTime;
    this.endTime = endTime;
  }

  protected SqlStatement getSql()
  {
    // Only attempts = 0 matches; a NULL attempts value matches neither this nor any other
    // comparison. Equal create_datetime values leave the order of those rows undefined.
    return new SqlStatement("request.deployment_request_id, request.error_code, request.error_message, request.error_detail, request.is_in_progress, request.is_successful, request.is_cancelled, request.create_datetime, request.create_username, request.attempts, request.workflow_name, request.pending_action", "DEPLOYMENT_REQUEST request", "request.create_datetime between ? AND ? AND request.attempts = 0", "request.create_datetime DESC");
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException
  {
    // Indexes 1 and 2 match the two ? marks in order. A startTime after endTime makes the range
    // empty.
    SqlStatementHelper.setDate(stmt, 1, this.startTime);

    SqlStatementHelper.setDate(stmt, 2, this.endTime);
  }

  protected Object getValueObject(ResultSet rs) throws SQLException {
    // The DAO's static factory reads each row, so this column list must keep supplying what it
    // uses.
    return DeploymentRequestDAO.newDeploymentRequest(rs);
  }
}
