/*
 * Contract for deleting and finding InstructionOperand beans by id, by instruction or by workflow.
 * It declares no insert or update; WorkflowReferenceOperand performs those through its own DTO.
 */
package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.InstructionOperand;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface InstructionOperandDAO {
    public void delete(Connection con, long id) throws SQLException;
    public InstructionOperand findByPrimaryKey(Connection con, long id) throws SQLException;
    public Collection findByInstructionId(Connection con, long instructionId) throws SQLException;
    public Collection findByWorkflowId(Connection con, long workflowId) throws SQLException;
    public Collection findByWorkflowId(Connection con, boolean forUpdate, long workflowId) throws SQLException;
}
