package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.TcDriverFile;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

/**
 * DAO of TcDriverFile, as implemented by the class of the same name in dto.oracle.
 */
public interface TcDriverFileDAO {
    public TcDriverFile findByPrimaryKey(Connection conn, long id) throws SQLException;
    /**
     * Gives a single file for a source; a destination is looked up the same way below.
     */
    public TcDriverFile findBySource(Connection conn, String source) throws SQLException;
    public Collection findByTCDriverId(Connection conn, long tcDriverId) throws SQLException;
    public TcDriverFile findByDestination(Connection conn, String destination) throws SQLException;
    public Collection findAll(Connection conn) throws SQLException;
}
