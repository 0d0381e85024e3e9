/*
 * Selects, for a named workflow, the DEPLOYMENT_REQUEST rows that are in progress or are untried,
 * uncancelled and idle. SqlSelectStatementTemplate gets the connection and the name is held for
 * binding. getSql provides the statement, bindParams binds the name, and getValueObject turns each
 * row into a deployment request with DeploymentRequestDAO.newDeploymentRequest.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class DeploymentRequestDAO$31 extends SqlSelectStatementTemplate {
    private final String workflowName;
    private final DeploymentRequestDAO owner;

    DeploymentRequestDAO$31(DeploymentRequestDAO owner, Connection connection, String workflowName) throws SQLException {
        super(connection);
        this.owner = owner;
        this.workflowName = workflowName;
    }

    /**
     * Example: with attempts 0, is_cancelled 'N' and is_in_progress 'N', the row is returned.
     * Changing is_cancelled to 'Y' excludes it, unless is_in_progress is 'Y'. The grouping keeps
     * workflow_name = ? applied to both alternatives. Without an ORDER BY, the rows come back in
     * no set order.
     */
    protected SqlStatement getSql() {
        return new SqlStatement("request.deployment_request_id, " +
                    "request.error_code, " +
                    "request.error_message, " +
                    "request.error_detail, " +
                    "request.is_in_progress, " +
                    "request.is_successful, " +
                    "request.is_cancelled, " +
                    "request.create_datetime, " +
                    "request.create_username, " +
                    "request.attempts, " +
                    "request.workflow_name, " +
                    "request.pending_action",
                "DEPLOYMENT_REQUEST request",
                "request.workflow_name = ? AND (request.is_in_progress = 'Y' OR (request.attempts = 0 AND request.is_cancelled = 'N' AND request.is_in_progress = 'N'))",
                null);
    }

    /**
     * The condition has one ? mark, the workflow name, bound at position 1.
     */
    protected void bindParams(PreparedStatement stmt)  throws SQLException {
        stmt.setString(1, this.workflowName);
    }

    protected Object getValueObject(ResultSet rset) throws SQLException {
        return DeploymentRequestDAO.newDeploymentRequest( rset );
    }
}
