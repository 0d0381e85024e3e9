package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.IntegerOperand;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * DAO of IntegerOperand, as implemented by the class of the same name in dto.oracle.
 */
public interface IntegerOperandDAO {
    public IntegerOperand findByPrimaryKey(Connection conn, long id) throws SQLException;
    /**
     * Holds integer operands, such as "target" (an instruction index) and "index".
     */
    public IntegerOperand findByInstructionIdAndName(Connection conn, long instructionId, String name) throws SQLException;
    public long insert(Connection conn, IntegerOperand value) throws SQLException;
    public void update(Connection conn, IntegerOperand value) throws SQLException;
}
