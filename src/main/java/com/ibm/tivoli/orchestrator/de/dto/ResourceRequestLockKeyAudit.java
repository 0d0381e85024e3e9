/*
 * Records a snapshot of a resource request lock key (DCM object id, request id, lock key,
 * acquisition time) with the audit metadata inherited from AuditBase. Snapshots are stored and
 * queried through one shared ResourceRequestLockKeyAuditDAO. New records come only from
 * createResourceRequestLockKeyAudit, which builds and inserts in one step and keeps the audit id
 * returned by the insert. Every static operation turns SQLException into the unchecked
 * DataCenterSystemException, and doUpdate always throws, so stored records are not changed through
 * this class.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import com.ibm.tivoli.orchestrator.de.dto.oracle.ResourceRequestLockKeyAuditDAO;
import com.quasavio.kanaha.datacentermodel.AuditBase;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

public class ResourceRequestLockKeyAudit extends AuditBase  {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
    "5724-F75\n" +
    "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -" +
    "Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule" +
    " Contract with IBM Corp.";
    
    /**
     * A single DAO instance is shared by all static methods. Each call supplies its own
     * connection, so the DAO carries no per-request context here.
     */
    private static ResourceRequestLockKeyAuditDAO dao = new ResourceRequestLockKeyAuditDAO();
    
    /**
     * default constructor; marks the audit id as not yet assigned.
     */
    public ResourceRequestLockKeyAudit() {
        super();

        setAuditId(-1);
    }

    /**
     * Private, so a populated audit object only exists after passing through the create method
     * that also inserts it. The audit fields are handed to AuditBase, and the lock-key fields are
     * copied as given.
     */
    private ResourceRequestLockKeyAudit(
            int dcmObjectId, 
            int requestId,
            Long lockKey,
            java.util.Date acquireDatetime,
            int auditId,
            Date auditTime,
            String auditUsername,
            String auditBusinessContext,
            int auditOperationTypeId) {

        super(
            auditId,
            auditTime,
            auditUsername,
            auditBusinessContext,
            auditOperationTypeId);

        this.dcmObjectId = dcmObjectId;
        this.requestId = requestId;
        this.lockKey = lockKey;
        this.acquireDatetime = acquireDatetime;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Get/set methods for entity attributes

    private int dcmObjectId;

    public int getDcmObjectId() {
        return dcmObjectId;
    }

    public void setDcmObjectId(int dcmObjectId) {
        this.dcmObjectId = dcmObjectId;
    }
    
    private int requestId;

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    private Long lockKey;

    public Long getLockKey() {
        return lockKey;
    }

    public void setLockKey(Long lockKey) {
        this.lockKey = lockKey;
    }

    /**
     * Unlike ResourceRequestLockKey, this field has no default, so it stays null after the public
     * no-argument constructor until set.
     */
    private java.util.Date acquireDatetime;

    /**
     * gets the date when key is acquired
     * @return the acquireDatetime
     */
    public Date getAcquireDatetime() {
        return acquireDatetime;
    }

    /**
     * sets the acquireDatetime
     * @param acquireDatetime the acquireDatetime to set
     */
    public void setAcquireDatetime(Date acquireDatetime) {
        this.acquireDatetime = acquireDatetime;
    }
    
    /**
     * Builds the snapshot and inserts it on the caller's connection. The auditId argument only
     * seeds the object, because insert's return value overwrites it. If the insert fails, a
     * DataCenterSystemException is thrown and nothing is returned.
     */
    public static ResourceRequestLockKeyAudit createResourceRequestLockKeyAudit(
            Connection connContext,
            int dcmObjectId,
            int requestId,
            Long lockKey,
            java.util.Date acquireDatetime,
            int auditId,
            Date auditTime,
            String auditUsername,
            String auditBusinessContext,
            int auditOperationTypeId) {

        // create the object
        ResourceRequestLockKeyAudit auditObject =
            new ResourceRequestLockKeyAudit(
                    dcmObjectId,
                    requestId,   
                    lockKey,
                    acquireDatetime, 

                    auditId,
                    auditTime,
                    auditUsername,
                    auditBusinessContext,
                    auditOperationTypeId);

        // insert to data store
        try {
            // The id from the data store replaces the caller's value, so the returned object
            // always reflects the persisted audit id.
            auditObject.setAuditId(dao.insert(connContext, auditObject));
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }

        return (auditObject);
    }

    /**
     * Deletes the audit row for the given id within the caller's connection. A SQLException
     * surfaces as DataCenterSystemException.
     */
    public static void delete(Connection connContext, int id) {
        try {
            dao.delete(connContext, id);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Hands the cutoff date to the DAO's obsolete operation, and the DAO decides which rows are
     * affected.
     */
    public static void obsolete(Connection connContext, Date e_date) {
        try {
            dao.obsolete(connContext, e_date);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Returns the DAO's collection unchanged.
     */
    public static Collection findAll(Connection connContext, boolean forUpdate) {
        try {
            Collection result = dao.findAll(connContext);
            return result;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Returns the DAO's lookup result for this audit id as is, including when no record matches.
     */
    public static ResourceRequestLockKeyAudit findByAuditId(
            Connection connContext,
            boolean forUpdate,
            int auditId) {
        try {
            ResourceRequestLockKeyAudit object = dao.findByAuditId(connContext, auditId);
            return object;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Passes endTime to the DAO, which defines how the bound is applied.
     */
    public static Collection findByEndTime(
            Connection connContext,
            boolean forUpdate,

            Date endTime) {

        try {
            Collection result = dao.findByEndTime(connContext, endTime);
            return result;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Passes startTime to the DAO, which defines how the bound is applied.
     */
    public static Collection findByStartTime(
            Connection connContext,
            boolean forUpdate,

            Date startTime) {

        try {
            Collection result = dao.findByStartTime(connContext, startTime);
            return result;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Bounds go to the DAO in start, end order; swapping them changes the query.
     */
    public static Collection findByTime(
            Connection connContext,
            boolean forUpdate,

            Date startTime,
            Date endTime) {

        try {
            Collection result = dao.findByTime(connContext, startTime, endTime);
            return result;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Filters by the user name held in the audit metadata, as matched by the DAO.
     */
    public static Collection findByUserName(
            Connection connContext,
            boolean forUpdate,

            String userName) {

        try {
            Collection result = dao.findByUserName(connContext, userName);
            return result;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Combines the user-name filter with the time window in the argument order the DAO expects.
     */
    public static Collection findByUserNameAndTime(
            Connection connContext,
            boolean forUpdate,

            String userName,
            Date startTime,
            Date endTime) {

        try {
            Collection result = dao.findByUserNameAndTime(connContext, userName, startTime, endTime); 
            return result;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Always throws with the update-not-supported error code, so AuditBase's update path cannot
     * change a stored lock-key audit record.
     */
    protected void doUpdate(Connection connContext) {
        throw new DataCenterSystemException(
            ErrorCode.COPCOM168EdcmUpdateNotSupported,
            "ResourceRequestLockKeyAudit");
    }
}
