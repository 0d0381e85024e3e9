/*
 * Contract for insert, update, delete and lookups of FormalParameter beans, keyed by their own
 * long id or by the owning workflow id.
 */
package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface FormalParameterDAO {
    public long insert(Connection con, FormalParameter bean) throws SQLException;
    public void update(Connection con, FormalParameter bean) throws SQLException;
    public void delete(Connection con, long id) throws SQLException;
    public FormalParameter findByPrimaryKey(Connection con, long id) throws SQLException;
    public Collection findByWorkflowId(Connection con, long workflowId) throws SQLException;
    public Collection findByWorkflowId(Connection con, boolean forUpdate, long workflowId) throws SQLException;
    /**
     * Returns one parameter for the pair of workflow id and name, rather than a collection.
     */
    public FormalParameter findByWorkflowIdAndName(Connection con, long workflowId, String name) throws SQLException;
    /**
     * Narrows findByWorkflowId to the input parameters.
     */
    public Collection findInputsByWorkflowId(Connection con, long workflowId) throws SQLException;
}
