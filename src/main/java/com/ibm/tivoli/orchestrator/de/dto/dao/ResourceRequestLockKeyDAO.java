package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.ResourceRequestLockKey;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * DAO of ResourceRequestLockKey, as implemented by the class of the same name in dto.oracle.
 */
public interface ResourceRequestLockKeyDAO {
    /**
     * A lock key is the pair of DCM object id and request id.
     */
    public ResourceRequestLockKey findByPrimaryKey(Connection conn, int dcmObjectId, int requestId) throws SQLException;
    /**
     * Gives a single key for the object.
     */
    public ResourceRequestLockKey findByDcmObjectId(Connection conn, int dcmObjectId) throws SQLException;
    public void delete(Connection conn, int dcmObjectId, int requestId) throws SQLException;
}
