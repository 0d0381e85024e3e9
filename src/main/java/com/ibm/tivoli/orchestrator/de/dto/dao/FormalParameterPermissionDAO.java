/*
 * Contract for FormalParameterPermission beans, with insert, update, delete and lookups by own id,
 * by formal parameter id or by workflow id. Every method works over a caller-supplied Connection.
 */
package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.FormalParameterPermission;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface FormalParameterPermissionDAO {
    public long insert(Connection con, FormalParameterPermission bean) throws SQLException;
    public void update(Connection con, FormalParameterPermission bean) throws SQLException;
    public void delete(Connection con, long id) throws SQLException;
    /**
     * Lists the permissions attached to one formal parameter.
     */
    public Collection findByFormalParameterId(Connection con, long formalParameterId) throws SQLException;
    public Collection findByWorkflowId(Connection con, long workflowId) throws SQLException;
    /**
     * Overload of the workflow lookup with a caller-chosen forUpdate flag.
     */
    public Collection findByWorkflowId(Connection con, boolean forUpdate, long workflowId) throws SQLException;
    public FormalParameterPermission findByPrimaryKey(Connection con, long id) throws SQLException;
}
