/*
 * Contract for persisting Instruction beans and loading them by id or by workflow; workflow ids
 * here are boxed Long values.
 */
package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.Instruction;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface InstructionDAO {
    /**
     * insert returns a long, the type that delete and findByPrimaryKey take.
     */
    public long insert(Connection con, Instruction bean) throws SQLException;
    public void update(Connection con, Instruction bean) throws SQLException;
    public void delete(Connection con, long id) throws SQLException;
    public Instruction findByPrimaryKey(Connection con, long id) throws SQLException;
    public Collection findByWorkflowId(Connection con, Long workflowId) throws SQLException;
    public Collection findByWorkflowId(Connection con, boolean forUpdate, Long workflowId) throws SQLException;
    /**
     * Picks the single instruction at a given instructionIndex within one workflow.
     */
    public Instruction findByWorkflowIdAndInstructionIndex(Connection con, Long workflowId, int instructionIndex) throws SQLException;
}
