/*
 * Reads and writes the operands that carry call arguments, looked up by instruction. The arguments
 * of a call all share the name "params", so they come back through the many-valued lookup. A Java
 * plugin has one operand per argument, named after the plugin parameter, which suits the
 * single-valued lookup.
 */
package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

/**
 * DAO of InvocationParameterOperand, as implemented by the class of the same name in dto.oracle.
 */
public interface InvocationParameterOperandDAO {
    public InvocationParameterOperand findByPrimaryKey(Connection conn, long id) throws SQLException;
    public Collection findByInstructionId(Connection conn, long instructionId) throws SQLException;
    public InvocationParameterOperand findByInstructionIdAndName(Connection conn, long instructionId, String name) throws SQLException;
    public Collection findManyByInstructionIdAndName(Connection conn, long instructionId, String name) throws SQLException;
    public long insert(Connection conn, InvocationParameterOperand value) throws SQLException;
    public void update(Connection conn, InvocationParameterOperand value) throws SQLException;
}
