/*
 * Reads and writes the operand naming the Java plugin that a JAVA_PLUGIN instruction runs. The
 * instruction lookup gives a single operand, while one Java name can be shared by many
 * instructions, so the name lookup gives a collection.
 */
package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.JavaReferenceOperand;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

/**
 * DAO of JavaReferenceOperand, as implemented by the class of the same name in dto.oracle.
 */
public interface JavaReferenceOperandDAO {
    public Collection findByJavaName(Connection conn, String javaName) throws SQLException;
    public JavaReferenceOperand findByPrimaryKey(Connection conn, long id) throws SQLException;
    public JavaReferenceOperand findByInstructionId(Connection conn, long instructionId) throws SQLException;
    public long insert(Connection conn, JavaReferenceOperand value) throws SQLException;
    public void update(Connection conn, JavaReferenceOperand value) throws SQLException;
}
