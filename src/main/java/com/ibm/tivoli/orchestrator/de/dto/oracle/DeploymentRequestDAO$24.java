/*
 * Selects the DEPLOYMENT_REQUEST rows for one workflow that were created inside a time window and
 * have an attempts count of zero, newest first. The constructor hands the connection to
 * SqlSelectStatementTemplate and keeps the filter values. getSql supplies the query, bindParams
 * fills its three placeholders from those values, and getValueObject turns each result row into a
 * deployment request through DeploymentRequestDAO.newDeploymentRequest.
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

class DeploymentRequestDAO$24 extends SqlSelectStatementTemplate {
    private final String workflowName;
    private final Date startTime;
    private final Date endTime;
    private final DeploymentRequestDAO owner;

    DeploymentRequestDAO$24(DeploymentRequestDAO owner, Connection connection, String workflowName, Date startTime, Date endTime) throws SQLException {
        super(connection);
        this.owner = owner;
        this.workflowName = workflowName;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * BETWEEN includes both ends, so a request created exactly at endTime is returned, and a
     * startTime later than endTime matches no row. A row whose attempts is NULL is also left out,
     * because NULL = 0 is not true in SQL.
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
                "request.workflow_name = ? AND request.create_datetime between ? AND ? AND request.attempts = 0",
                "request.create_datetime DESC");
    }

    /**
     * Positions follow the order of the ? marks in the condition: 1 is the workflow name, 2 the
     * window start and 3 the window end. Swapping 2 and 3 with start earlier than end would make
     * the window empty.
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
