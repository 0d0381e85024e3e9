/*
 * Reads and writes the operand naming the workflow that a CALL, or an ASSIGN that spawns, invokes.
 * The instruction lookup gives a single operand, while the name lookup collects the operands of
 * the instructions naming that workflow, that is, its call sites.
 */
package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.WorkflowReferenceOperand;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

/**
 * DAO of WorkflowReferenceOperand, as implemented by the class of the same name in dto.oracle.
 */
public interface WorkflowReferenceOperandDAO {
    public WorkflowReferenceOperand findByPrimaryKey(Connection conn, long id) throws SQLException;
    public Collection findByWorkflowName(Connection conn, String workflowName) throws SQLException;
    public WorkflowReferenceOperand findByInstructionId(Connection conn, long instructionId) throws SQLException;
    public long insert(Connection conn, WorkflowReferenceOperand value) throws SQLException;
    public void update(Connection conn, WorkflowReferenceOperand value) throws SQLException;
}
