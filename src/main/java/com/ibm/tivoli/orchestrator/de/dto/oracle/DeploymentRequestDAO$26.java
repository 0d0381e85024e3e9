/*
 * Lists the DEPLOYMENT_REQUEST rows of one workflow that were created inside a date range and are
 * flagged as in progress, newest first. The workflow name and the two range ends are captured at
 * construction alongside the connection given to SqlSelectStatementTemplate. getSql provides the
 * statement, bindParams binds those three values in placeholder order, and getValueObject converts
 * each row through DeploymentRequestDAO.newDeploymentRequest.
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

class DeploymentRequestDAO$26 extends SqlSelectStatementTemplate {
    private final String workflowName;
    private final Date startTime;
    private final Date endTime;
    private final DeploymentRequestDAO owner;

    DeploymentRequestDAO$26(DeploymentRequestDAO owner, Connection connection, String workflowName, Date startTime, Date endTime) throws SQLException {
        super(connection);
        this.owner = owner;
        this.workflowName = workflowName;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Only a literal 'Y' in is_in_progress matches. A request created inside the range with 'N' or
     * NULL there is excluded. Both range ends are inclusive because BETWEEN is used, and the DESC
     * ordering puts the latest creation time first.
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
     * Index 1 takes the workflow name, and indexes 2 and 3 take the lower and upper range ends.
     * This order is fixed by where the ? marks sit in the condition, so editing the condition
     * means re-checking these positions.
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
