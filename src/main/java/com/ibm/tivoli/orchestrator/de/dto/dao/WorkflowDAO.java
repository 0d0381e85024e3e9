/*
 * Contract for storing Workflow beans and querying them by id, name, driver, logical operation,
 * device model and name filter over a caller's Connection. Single-result lookups return a Workflow
 * and the rest return a Collection. findByNameSearch also has a maxRecords overload that returns a
 * TruncatedCollection.
 */
package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.quasavio.kanaha.datacentermodel.util.TruncatedCollection;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface WorkflowDAO {
    public long insert(Connection con, Workflow bean) throws SQLException;
    public void update(Connection con, Workflow bean) throws SQLException;
    public void delete(Connection con, long id) throws SQLException;
    public Workflow findByPrimaryKey(Connection con, long id) throws SQLException;
    /**
     * Returns one Workflow for a name, not a collection.
     */
    public Workflow findByName(Connection con, String name) throws SQLException;
    public Workflow findLogicalOperationByName(Connection con, String name) throws SQLException;
    /**
     * tcDriverId is a boxed Integer, the same type WorkflowSourceAudit uses for it.
     */
    public Collection findByTCDriverId(Connection con, Integer tcDriverId) throws SQLException;
    public Collection findAll(Connection con) throws SQLException;
    public Collection findAllLogicalOperations(Connection con) throws SQLException;
    public Collection findAllSortedByName(Connection con) throws SQLException;
    public Collection findByImplements(Connection con, String implementsLogicalOperation) throws SQLException;
    public Collection findDanglingWorkflows(Connection con) throws SQLException;
    public Collection findByNameSearch(Connection con, String filter) throws SQLException;
    public TruncatedCollection findByNameSearch(Connection con, int maxRecords, String filter) throws SQLException;
    public Collection findLogicalOperationsbyLogicalDevice(Connection con, String deviceModelName)throws SQLException;
    /**
     * Takes the workflow id as a String, unlike the long used by findByPrimaryKey and delete.
     */
    public Collection findReferencedWorkflows(Connection con, String workflowId) throws SQLException;
    /**
     * The device model id is a primitive int.
     */
    public Collection findByDeviceModelId(Connection con, int modelId) throws SQLException;
}
