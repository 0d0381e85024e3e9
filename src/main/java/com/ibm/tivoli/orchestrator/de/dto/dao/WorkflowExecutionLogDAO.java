/*
 * Contract for WorkflowExecutionLog beans, with insert, update, delete and lookups that mostly
 * start from a deployment request id.
 */
package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface WorkflowExecutionLogDAO {
    public long insert(Connection con, WorkflowExecutionLog bean) throws SQLException;
    public void update(Connection con, WorkflowExecutionLog bean) throws SQLException;
    public void delete(Connection con, long id) throws SQLException;
    public WorkflowExecutionLog findByPrimaryKey(Connection con, long id) throws SQLException;
    public Collection findByDeploymentRequestId(Connection con, long deploymentRequestId) throws SQLException;
    /**
     * Returns one entry for the pair of request id and text, not a collection.
     */
    public WorkflowExecutionLog findByDeploymentRequestIdAndText(Connection con, long deploymentRequestId, String text) throws SQLException;
    /**
     * type and workflowName narrow the entries of one request.
     */
    public Collection findByDeploymentRequestIdAndTypeAndWorkflow(Connection con, long deploymentRequestId, String type, String workflowName) throws SQLException;
    /**
     * Takes exactly four severity strings from the caller; this signature gives no way to pass
     * more or fewer.
     */
    public Collection findByDeploymentRequestIdAndLogLevels(Connection con, long deploymentRequestId, String severity1, String severity2, String severity3, String severity4) throws SQLException;
}
