package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.ScriptOperand;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * DAO of ScriptOperand, as implemented by the class of the same name in dto.oracle.
 */
public interface ScriptOperandDAO {
    public ScriptOperand findByPrimaryKey(Connection conn, long id) throws SQLException;
    /**
     * Holds the "script" operand of a SCRIPTLET instruction.
     */
    public ScriptOperand findByInstructionIdAndName(Connection conn, long instructionId, String name) throws SQLException;
    public long insert(Connection conn, ScriptOperand value) throws SQLException;
    public void update(Connection conn, ScriptOperand value) throws SQLException;
}
