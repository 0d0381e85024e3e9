/*
 * Inserts one deployment request as a new DEPLOYMENT_REQUEST row. The constructor passes the
 * connection to SqlUpdateStatementTemplate, getSql gives the INSERT, and bindParams fills it
 * through DeploymentRequestDAO.bindEntity.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

class DeploymentRequestDAO$32 extends SqlUpdateStatementTemplate {
    private final DeploymentRequest value;

    DeploymentRequestDAO$32(Connection connection, DeploymentRequest value) throws SQLException {
        super(connection);
        this.value = value;
    }

    /**
     * deployment_request_id is the twelfth placeholder, after the same eleven columns and in the
     * same order as the UPDATE on this table. That shared layout lets both statements use
     * bindEntity, with the id passed separately.
     */
    protected String getSql() {
        return "INSERT INTO DEPLOYMENT_REQUEST " +
                "(error_code, " +
                "error_message, " +
                "error_detail, " +
                "is_in_progress, " +
                "is_successful, " +
                "is_cancelled, " +
                "create_datetime, " +
                "create_username, " +
                "attempts, " +
                "workflow_name, " +
                "pending_action, " +
                "deployment_request_id) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * The id is read from the request itself, so it must already be set before this statement
     * runs.
     */
    protected void bindParams(PreparedStatement stmt)  throws SQLException {
        DeploymentRequestDAO.bindEntity(stmt, value.getId(), value);
    }
}
