/*
 * Finds DEPLOYMENT_REQUEST rows for one workflow name, created within a date range, that finished
 * unsuccessfully after at least one attempt. The name and the start and end dates bind to the
 * three placeholders in order, each row is mapped by the DAO's static factory, and results are
 * sorted newest first.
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

class DeploymentRequestDAO$23 extends SqlSelectStatementTemplate
{
  /**
   * Compared with exact equality, so there is no pattern matching.
   */
  private final String workflowName;
  private final Date startTime;
  private final Date endTime;

  DeploymentRequestDAO$23(DeploymentRequestDAO deploymentRequestDAO, Connection conn, String workflowName, Date startTime, Date endTime)
    throws SQLException
  {
    super(conn);
    this.workflowName = workflowName;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  protected SqlStatement getSql()
  {
    // A row needs is_successful 'N', is_in_progress 'N' and attempts above 0. A count of zero, a
    // running request, or a NULL in any of these fields leaves it out.
    return new SqlStatement("request.deployment_request_id, request.error_code, request.error_message, request.error_detail, request.is_in_progress, request.is_successful, request.is_cancelled, request.create_datetime, request.create_username, request.attempts, request.workflow_name, request.pending_action", "DEPLOYMENT_REQUEST request", "request.workflow_name = ? AND request.create_datetime between ? AND ? AND request.is_successful = 'N' AND request.attempts > 0 AND request.is_in_progress = 'N'", "request.create_datetime DESC");
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException
  {
    // The three indexes track placeholder order: name at 1, start at 2, end at 3. Binding them in
    // another order would compare a date with the name.
    stmt.setString(1, this.workflowName);

    SqlStatementHelper.setDate(stmt, 2, this.startTime);

    // The upper bound is inclusive. Reversed bounds make BETWEEN match no rows.
    SqlStatementHelper.setDate(stmt, 3, this.endTime);
  }

  protected Object getValueObject(ResultSet rs) throws SQLException {
    // The DAO's static factory reads each row, so the columns above must include what it uses.
    return DeploymentRequestDAO.newDeploymentRequest(rs);
  }
}
