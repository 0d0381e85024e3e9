/*
 * Loads the DEPLOYMENT_REQUEST row with a given deployment_request_id. The connection goes to
 * SqlSelectStatementTemplate and the id is kept. getSql supplies the query, bindParams binds the
 * id, and getValueObject maps the row through DeploymentRequestDAO.newDeploymentRequest.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class DeploymentRequestDAO$36 extends SqlSelectStatementTemplate {
    private final long id;

    DeploymentRequestDAO$36(Connection connection, long id) throws SQLException {
        super(connection);
        this.id = id;
    }

    /**
     * This uses the same twelve columns as the other request queries, so newDeploymentRequest sees
     * the same row shape. If no row has the id, the result set is empty and no value object is
     * built.
     */
    protected SqlStatement getSql() {
        return new SqlStatement("a1.deployment_request_id, " +
                    "a1.error_code, " +
                    "a1.error_message, " +
                    "a1.error_detail, " +
                    "a1.is_in_progress, " +
                    "a1.is_successful, " +
                    "a1.is_cancelled, " +
                    "a1.create_datetime, " +
                    "a1.create_username, " +
                    "a1.attempts, " +
                    "a1.workflow_name, " +
                    "a1.pending_action",
                "DEPLOYMENT_REQUEST a1",
                "a1.deployment_request_id = ?",
                null);
    }

    /**
     * The id is bound with setLong at position 1, the only ? mark in the condition.
     */
    protected void bindParams(PreparedStatement stmt)  throws SQLException {
        stmt.setLong(1, this.id);
    }

    protected Object getValueObject(ResultSet rset) throws SQLException {
        return DeploymentRequestDAO.newDeploymentRequest( rset );
    }
}
