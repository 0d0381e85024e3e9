package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.BooleanOperand;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * DAO of BooleanOperand, as implemented by the class of the same name in dto.oracle.
 */
public interface BooleanOperandDAO {
    public BooleanOperand findByPrimaryKey(Connection conn, long id) throws SQLException;
    /**
     * The name is one of the operand names in Opcodes, such as "is encrypted" of an ASSIGN.
     */
    public BooleanOperand findByInstructionIdAndName(Connection conn, long instructionId, String name) throws SQLException;
    public long insert(Connection conn, BooleanOperand value) throws SQLException;
    public void update(Connection conn, BooleanOperand value) throws SQLException;
}
