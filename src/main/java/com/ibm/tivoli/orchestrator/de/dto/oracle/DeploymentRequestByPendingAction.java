/*
 * Finds the deployment requests whose pending_action column equals a given string and maps each
 * row to a deployment request. The single value is bound to the filter's one placeholder. Unlike
 * the time-range queries, the ordering argument is null.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class DeploymentRequestByPendingAction extends SqlSelectStatementTemplate 
{
  private final String pendingAction;
  private final DeploymentRequestDAO deploymentRequestDAO;
  
  DeploymentRequestByPendingAction (DeploymentRequestDAO deploymentRequestDAO, Connection connection, String pendingAction) throws SQLException
  {
    super (connection);
    this.deploymentRequestDAO = deploymentRequestDAO;
    this.pendingAction = pendingAction;
  }

  protected SqlStatement getSql ()
  {
    // The select list must keep every column that newDeploymentRequest reads, because it builds
    // the object from this row.
    return new SqlStatement ("a1.deployment_request_id, a1.error_code, a1.error_message, a1.error_detail, a1.is_in_progress, a1.is_successful, a1.is_cancelled, a1.create_datetime, a1.create_username, a1.attempts, a1.workflow_name, a1.pending_action", "DEPLOYMENT_REQUEST a1", "a1.pending_action = ?", null);
  }

  protected void bindParams (PreparedStatement stmt) throws SQLException
  {
     // If pendingAction is null, the comparison becomes "= NULL", which is never true in SQL, so
     // no rows come back rather than the rows whose pending_action is null.
     stmt.setString (1, pendingAction);
  }


  protected Object getValueObject (ResultSet rset) throws SQLException
  {
    return DeploymentRequestDAO.newDeploymentRequest (rset);
  }
}
