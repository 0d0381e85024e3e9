package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.JavaPluginInfo;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

/**
 * DAO of JavaPluginInfo, as implemented by the class of the same name in dto.oracle.
 */
public interface JavaPluginInfoDAO {
    /**
     * The key is a String here, unlike the numeric ids of the operand DAOs.
     */
    public JavaPluginInfo findByPrimaryKey(Connection conn, String id) throws SQLException;
    public JavaPluginInfo findByJavaClassName(Connection conn, String javaClassName) throws SQLException;
    /**
     * The driver id is an Integer here, while TcDriverFileDAO takes a long.
     */
    public Collection findByTCDriverId(Connection conn, Integer tcDriverId) throws SQLException;
    public Collection findAll(Connection conn) throws SQLException;
    public Collection findAllSortedByName(Connection conn) throws SQLException;
}
