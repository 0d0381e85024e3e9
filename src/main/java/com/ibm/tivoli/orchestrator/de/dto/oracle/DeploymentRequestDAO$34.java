/*
 * Overwrites every stored column of one DEPLOYMENT_REQUEST row with the values of a given request,
 * matched by id. SqlUpdateStatementTemplate receives the connection, getSql gives the UPDATE, and
 * bindParams fills it through DeploymentRequestDAO.bindEntity.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class DeploymentRequestDAO$34 extends SqlUpdateStatementTemplate {
    private final DeploymentRequest value;

    DeploymentRequestDAO$34(Connection connection, DeploymentRequest value) throws SQLException {
        super(connection);
        this.value = value;
    }

    /**
     * create_datetime and create_username are rewritten as well, so the request passed in must
     * carry the original creation values or they are replaced. The id is the last placeholder,
     * which matches the insert layout that bindEntity also serves.
     */
    protected String getSql() {
        return "UPDATE DEPLOYMENT_REQUEST SET " +
                "error_code = ?, " +
                "error_message = ?, " +
                "error_detail = ?, " +
                "is_in_progress = ?, " +
                "is_successful = ?, " +
                "is_cancelled = ?, " +
                "create_datetime = ?, " +
                "create_username = ?, " +
                "attempts = ?, " +
                "workflow_name = ?, " +
                "pending_action = ? WHERE deployment_request_id = ?";
    }

    /**
     * If no row has this id, the WHERE clause matches nothing and no row changes.
     */
    protected void bindParams(PreparedStatement stmt)  throws SQLException {
        DeploymentRequestDAO.bindEntity(stmt, value.getId(), value);
    }
}
