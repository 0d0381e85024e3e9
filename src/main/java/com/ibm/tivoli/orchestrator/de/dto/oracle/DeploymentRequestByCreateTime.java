/*
 * Selects deployment requests whose create_datetime lies between two dates, newest first, and
 * turns each result row into a deployment request. The constructor keeps the two dates. getSql
 * supplies the select list, table, filter and ordering to the template. bindParams fills the
 * filter's two placeholders, and getValueObject maps one row through
 * DeploymentRequestDAO.newDeploymentRequest.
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

class DeploymentRequestByCreateTime extends SqlSelectStatementTemplate 
{
  private final Date startTime;
  private final Date endTime;
  private final DeploymentRequestDAO deploymentRequestDAO;
  
  DeploymentRequestByCreateTime (DeploymentRequestDAO deploymentRequestDAO, Connection connection, Date startTime, Date endTime) throws SQLException
  {
    super (connection);
    this.deploymentRequestDAO = deploymentRequestDAO;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  protected SqlStatement getSql ()
  {
    // SQL BETWEEN includes both ends, so a request created exactly at startTime or at endTime is
    // returned; if startTime is later than endTime, no row can match.
    return new SqlStatement ("request.deployment_request_id, request.error_code, request.error_message, request.error_detail, request.is_in_progress, request.is_successful, request.is_cancelled, request.create_datetime, request.create_username, request.attempts, request.workflow_name, request.pending_action", "DEPLOYMENT_REQUEST request", "request.create_datetime between ? AND ?", "request.create_datetime DESC");
  }

  protected void bindParams(PreparedStatement stmt) throws SQLException
  {
    // JDBC indexes start at 1 and follow placeholder order, so startTime must be bound first and
    // endTime second; swapping them turns the range inside out and it matches nothing.
    SqlStatementHelper.setDate (stmt, 1, startTime);
    SqlStatementHelper.setDate (stmt, 2, endTime);
  }

  protected Object getValueObject (ResultSet rset) throws SQLException
  {
    return DeploymentRequestDAO.newDeploymentRequest (rset);
  }
}
