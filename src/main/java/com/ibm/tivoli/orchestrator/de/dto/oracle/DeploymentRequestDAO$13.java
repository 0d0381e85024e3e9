/*
 * Finds DEPLOYMENT_REQUEST rows created within a date range that ended in failure: not successful,
 * not in progress, and tried at least once. The two dates fill the filter's two placeholders, each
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

class DeploymentRequestDAO$13 extends SqlSelectStatementTemplate
{
  /**
   * Lower bound of the create_datetime range. SQL BETWEEN includes both ends, so a row created
   * exactly at startTime or endTime is returned.
   */
  private final Date startTime;
  private final Date endTime;

  DeploymentRequestDAO$13(DeploymentRequestDAO deploymentRequestDAO, Connection conn, Date startTime, Date endTime)
    throws SQLException
  {
    super(conn);
    this.startTime = startTime;
    this.endTime = endTime;
  }

  protected SqlStatement getSql()
  {
    // Rows with attempts = 0, or with a NULL flag or count, fail this filter, because NULL never
    // equals 'N' and is never greater than 0.
    return new SqlStatement("request.deployment_request_id, request.error_code, request.error_message, request.error_detail, request.is_in_progress, request.is_successful, request.is_cancelled, request.create_datetime, request.create_username, request.attempts, request.workflow_name, request.pending_action", "DEPLOYMENT_REQUEST request", "request.create_datetime between ? AND ? AND request.is_successful = 'N' AND request.attempts > 0 AND request.is_in_progress = 'N'", "request.create_datetime DESC");
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException
  {
    // Indexes 1 and 2 follow the order of the two ? marks in the filter. If startTime is later
    // than endTime, BETWEEN matches no rows.
    SqlStatementHelper.setDate(stmt, 1, this.startTime);

    SqlStatementHelper.setDate(stmt, 2, this.endTime);
  }

  protected Object getValueObject(ResultSet rs) throws SQLException {
    // Rows are read through the DAO's static factory, so the column list above must supply
    // whatever it reads.
    return DeploymentRequestDAO.newDeploymentRequest(rs);
  }
}
