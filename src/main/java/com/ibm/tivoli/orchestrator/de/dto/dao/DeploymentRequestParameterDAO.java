/*
 * Reads and writes a request's parameter rows, keyed by request, name and index: a simple
 * parameter has one row, an array parameter one row per element, so inputs are read by request id
 * and outputs are written by name and index.
 */
package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequestParameter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

/**
 * DAO of DeploymentRequestParameter, as implemented by the class of the same name in dto.oracle.
 */
public interface DeploymentRequestParameterDAO {
    public DeploymentRequestParameter findByPrimaryKey(Connection conn, long id) throws SQLException;
    public Collection findByDeploymentRequestId(Connection conn, long deploymentRequestId) throws SQLException;
    public Collection findByDeploymentRequestIdAndName(Connection conn, long deploymentRequestId, String name) throws SQLException;
    /**
     * Gives null when no row has that index; the worker then inserts a new output row instead of
     * updating one.
     */
    public DeploymentRequestParameter findByDeploymentRequestIdAndNameAndIndex(Connection conn, long deploymentRequestId, String name, int index) throws SQLException;
    public long insert(Connection conn, DeploymentRequestParameter value) throws SQLException;
    public void update(Connection conn, DeploymentRequestParameter value) throws SQLException;
    public void delete(Connection conn, long id) throws SQLException;
}
