package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.StringOperand;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * DAO of StringOperand, as implemented by the class of the same name in dto.oracle.
 */
public interface StringOperandDAO {
    public StringOperand findByPrimaryKey(Connection conn, long id) throws SQLException;
    /**
     * The name is one of the *_OPERAND constants in Opcodes.
     */
    public StringOperand findByInstructionIdAndName(Connection conn, long instructionId, String name) throws SQLException;
    public long insert(Connection conn, StringOperand value) throws SQLException;
    public void update(Connection conn, StringOperand value) throws SQLException;
}
