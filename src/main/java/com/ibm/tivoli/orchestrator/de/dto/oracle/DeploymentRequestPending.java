/*
 * Selects deployment requests that are waiting to run and maps each one to a request object. The
 * filter has no placeholders, so nothing is bound.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

class DeploymentRequestPending extends SqlSelectStatementTemplate 
{
  private final DeploymentRequestDAO deploymentRequestDAO;
  
  DeploymentRequestPending (DeploymentRequestDAO deploymentRequestDAO, Connection connection) throws SQLException
  {
    super (connection);
    this.deploymentRequestDAO = deploymentRequestDAO;
  }

  protected SqlStatement getSql ()
  {
    // A row counts as pending only when all three conditions hold: attempts is 0, and both flags
    // are 'N'. For example, a request with attempts 1 is left out even if it is neither cancelled
    // nor in progress.
    return new SqlStatement ("a1.deployment_request_id, a1.error_code, a1.error_message, a1.error_detail, a1.is_in_progress, a1.is_successful, a1.is_cancelled, a1.create_datetime, a1.create_username, a1.attempts, a1.workflow_name, a1.pending_action", "DEPLOYMENT_REQUEST a1", "(a1.attempts = 0 AND a1.is_cancelled = 'N' AND a1.is_in_progress = 'N')", null);
  }

  protected Object getValueObject (ResultSet rset) throws SQLException
  {
    return DeploymentRequestDAO.newDeploymentRequest (rset);
  }
}
