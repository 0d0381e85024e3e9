/*
 * Deletes every deployment request row whose id equals the given id; if none matches, nothing is
 * deleted.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class DeploymentRequestDeleteById extends SqlUpdateStatementTemplate
{
  private final long id;

  DeploymentRequestDeleteById (Connection connection, long id) throws SQLException
  {
    super (connection);
    this.id = id;
  }

  protected String getSql ()
  {
    return "DELETE FROM DEPLOYMENT_REQUEST WHERE deployment_request_id = ?";
  }

  protected void bindParams (PreparedStatement stmt) throws SQLException
  {
    // The id is bound as a long to the single placeholder.
    stmt.setLong (1, id);
  }
}
