/*
 * Serializable record that links a DCM object id and a request id to a lock key and the time it
 * was acquired. It only holds data. The acquisition time defaults to the moment the instance is
 * created.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import java.io.Serializable;
import java.util.Date;

public class ResourceRequestLockKey implements Serializable {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + 
                                               "5724-F75\n" + 
                                               "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + 
                                               "All Rights Reserved\n" + 
                                               "US Government Users Restricted Rights -" + 
                                               "Use, duplication or \n" + 
                                               "disclosure restricted by GSA ADP Schedule" + 
                                               " Contract with IBM Corp.";
  

    public ResourceRequestLockKey() {
        super();
    }

    /**
     * Primitive int fields default to 0 until set.
     */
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

    /**
     * A Long so that the lock key can be null when none has been assigned.
     */
    private Long lockKey;
    public Long getLockKey() {
        return lockKey;
    }

    public void setLockKey(Long lockKey) {
        this.lockKey = lockKey;
    }
  
    /**
     * Stamped with the current time when the object is constructed, so a new key reports creation
     * time as its acquisition time unless a setter replaces it.
     */
    private java.util.Date acquireDatetime = new java.util.Date();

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
    public void setAcquireDatetime(java.util.Date acquireDatetime) {
        this.acquireDatetime = acquireDatetime;
    }
}
