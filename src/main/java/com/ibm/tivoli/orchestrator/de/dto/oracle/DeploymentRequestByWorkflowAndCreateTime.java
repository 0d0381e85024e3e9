/*
 * Lists the deployment requests run for one workflow name that were created within a time range,
 * newest first. The name and the two dates are kept by the constructor and bound into the filter
 * in placeholder order. Each row is turned into a request object.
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

class DeploymentRequestByWorkflowAndCreateTime extends SqlSelectStatementTemplate 
{
  private final String workflowName;
  private final Date startTime;
  private final Date endTime;
  private final DeploymentRequestDAO deploymentRequestDAO;
  
  DeploymentRequestByWorkflowAndCreateTime (DeploymentRequestDAO deploymentRequestDAO, Connection connection, String workflowName, Date startTime, Date endTime) throws SQLException
  {
    super (connection);
    this.deploymentRequestDAO = deploymentRequestDAO;
    this.workflowName = workflowName;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  protected SqlStatement getSql ()
  {
    // The filter needs both conditions to hold. For example, name "A" with a range of 09:00 to
    // 10:00 skips "A" requests from 10:01, and it also skips "B" requests from 09:30.
    return new SqlStatement ("request.deployment_request_id, request.error_code, request.error_message, request.error_detail, request.is_in_progress, request.is_successful, request.is_cancelled, request.create_datetime, request.create_username, request.attempts, request.workflow_name, request.pending_action", "DEPLOYMENT_REQUEST request", "request.workflow_name = ? AND request.create_datetime between ? AND ?", "request.create_datetime DESC");
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException
  {
    // The name takes index 1 because its placeholder comes before the BETWEEN bounds; a null name
    // matches no row.
    stmt.setString(1, workflowName);
    // The dates go to indexes 2 and 3, in the order lower bound then upper bound, as BETWEEN
    // expects.
    SqlStatementHelper.setDate (stmt, 2, startTime);
    SqlStatementHelper.setDate (stmt, 3, endTime);
  }

  protected Object getValueObject (ResultSet rset) throws SQLException
  {
    return DeploymentRequestDAO.newDeploymentRequest (rset);
  }
}
