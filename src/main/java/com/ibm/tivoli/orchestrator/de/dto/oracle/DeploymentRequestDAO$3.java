/*
 * Selects every DEPLOYMENT_REQUEST row whose in-progress flag equals a given boolean. The
 * connection goes to SqlSelectStatementTemplate and the flag is stored. getSql supplies the query,
 * bindParams binds the flag, and getValueObject maps each row through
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

class DeploymentRequestDAO$3 extends SqlSelectStatementTemplate {
    /**
     * The single filter value. Passing true asks for requests flagged in progress, and false asks
     * for the rest.
     */
    private final boolean inProgress;
    private final DeploymentRequestDAO owner;

    DeploymentRequestDAO$3(DeploymentRequestDAO owner, Connection connection, boolean inProgress) throws SQLException {
        super(connection);
        this.owner = owner;
        this.inProgress = inProgress;
    }

    /**
     * There is no workflow or date restriction, so the result can cover the whole table. The
     * fourth argument is null where other queries give an ordering, and SQL without ORDER BY
     * returns rows in no guaranteed order.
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
                "a1.is_in_progress = ?",
                null);
    }

    /**
     * The boolean goes through SqlStatementHelper.setBoolean rather than a literal, so the stored
     * form it compares against is whatever that helper writes.
     */
    protected void bindParams(PreparedStatement stmt)  throws SQLException {
        SqlStatementHelper.setBoolean(stmt, 1, this.inProgress);
    }

    protected Object getValueObject(ResultSet rset) throws SQLException {
        return DeploymentRequestDAO.newDeploymentRequest( rset );
    }
}
