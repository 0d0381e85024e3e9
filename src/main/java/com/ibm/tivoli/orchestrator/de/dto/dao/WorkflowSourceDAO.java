/*
 * Declares the persistence operations for workflow source records. Each one takes a JDBC
 * Connection from the caller and lets SQLException propagate, so the caller controls the
 * transaction and the connection's lifetime. Lookups of a single row return one object. Queries
 * that can match many rows return raw Collections, and the interface does not state their element
 * type.
 */
package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface WorkflowSourceDAO {
  long insert(Connection conn, WorkflowSource value) throws SQLException;

  void update(Connection conn, WorkflowSource value) throws SQLException;

  void delete(Connection conn, long wsId) throws SQLException;

  WorkflowSource findByPrimaryKey(Connection conn, long wsId) throws SQLException;

  WorkflowSource findByName(Connection conn, String workflowSourceName) throws SQLException;

  /**
   * Unlike findByName, this lookup by source name returns a Workflow rather than a WorkflowSource.
   */
  Workflow findLogicalOperationByName(Connection conn, String workflowSourceName) throws SQLException;
  
  Collection findByTCDriverId(Connection conn, Integer tcDriverId) throws SQLException;
   
  Collection findAll(Connection conn) throws SQLException;

  public Collection findAllLogicalOperations(Connection conn) throws SQLException;

  public Collection findAllSortedByName(Connection conn) throws SQLException;

  Collection findByImplements(Connection conn, String implementsCapabilityId) throws SQLException;

  Collection findDanglingWorkflows(Connection conn) throws SQLException;

  Collection findLogicalOperationsbyLogicalDevice(Connection conn, String implementsLogicalDeviceId) throws SQLException;

  Collection findReferencedWorkflows(Connection conn, String referencingWorkflowName) throws SQLException;

  Collection findByDeviceModelId(Connection conn, int deviceModelId) throws SQLException;
}
