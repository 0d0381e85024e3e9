/*
 * Fetches, for a single workflow, the DEPLOYMENT_REQUEST rows created between two dates that are
 * currently marked in progress, sorted newest first. The connection goes to
 * SqlSelectStatementTemplate, and the workflow name plus the range ends are kept for binding.
 * getSql yields the query, bindParams supplies its three parameters, and getValueObject builds one
 * deployment request per row with DeploymentRequestDAO.newDeploymentRequest.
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

class DeploymentRequestDAO$27 extends SqlSelectStatementTemplate {
    private final String workflowName;
    private final Date startTime;
    private final Date endTime;
    private final DeploymentRequestDAO owner;

    DeploymentRequestDAO$27(DeploymentRequestDAO owner, Connection connection, String workflowName, Date startTime, Date endTime) throws SQLException {
        super(connection);
        this.owner = owner;
        this.workflowName = workflowName;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The in-progress test compares against the literal 'Y', so a row holding NULL is not
     * returned. With a range from 09:00 to 12:00, a request created at 09:00 that is in progress
     * qualifies, because BETWEEN keeps both bounds.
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
                "request.workflow_name = ? AND request.create_datetime between ? AND ? AND request.is_in_progress = 'Y'",
                "request.create_datetime DESC");
    }

    /**
     * The three values must be bound in the order their ? marks appear. The workflow name comes
     * first, then the earlier date and then the later date. A reversed pair of dates yields an
     * empty result rather than an error.
     */
    protected void bindParams(PreparedStatement stmt)  throws SQLException {
        stmt.setString(1, this.workflowName);
        SqlStatementHelper.setDate(stmt, 2, this.startTime);
        SqlStatementHelper.setDate(stmt, 3, this.endTime);
    }

    protected Object getValueObject(ResultSet rset) throws SQLException {
        return DeploymentRequestDAO.newDeploymentRequest( rset );
    }
}
