/*
 * Queries DEPLOYMENT_REQUEST for one workflow's requests created inside a date range whose
 * cancelled flag is 'N', returning them from newest to oldest. The connection is handed to
 * SqlSelectStatementTemplate, and the name and range ends are kept for later binding. getSql
 * builds the statement, bindParams binds the kept values, and getValueObject produces a deployment
 * request from each row via DeploymentRequestDAO.newDeploymentRequest.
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

class DeploymentRequestDAO$29 extends SqlSelectStatementTemplate {
    private final String workflowName;
    private final Date startTime;
    private final Date endTime;
    private final DeploymentRequestDAO owner;

    DeploymentRequestDAO$29(DeploymentRequestDAO owner, Connection connection, String workflowName, Date startTime, Date endTime) throws SQLException {
        super(connection);
        this.owner = owner;
        this.workflowName = workflowName;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Only rows holding exactly 'N' in is_cancelled pass. A NULL there drops the row. For a range
     * of 08:00 to 08:30, a non-cancelled request created at 08:30 is included, since BETWEEN
     * counts its upper bound.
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
                "request.workflow_name = ? AND request.create_datetime between ? AND ? AND request.is_cancelled = 'N'",
                "request.create_datetime DESC");
    }

    /**
     * The workflow name, start date and end date are bound in positions 1, 2 and 3, which is the
     * order of the ? marks in the condition. Adding a placeholder ahead of them would shift every
     * index here.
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
