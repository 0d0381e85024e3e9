package com.ibm.tivoli.orchestrator.resource;

import java.io.Serializable;

/**
 * A java bean encapsulating the lock for a particular object.
 *
 */
public class ObjectLock implements Serializable {

	public final static String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
		+ "5724-F75\n" //$NON-NLS-1$
		+ "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" //$NON-NLS-1$
		+ "All Rights Reserved\n"  //$NON-NLS-1$
		+ "US Government Users Restricted Rights -Use, duplication or \n"  //$NON-NLS-1$
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The key is the lockedUntil timestamp in milliseconds, not a separate token; it is passed
	 * unchanged to LockManager.unlock.
	 */
	private int objectId;
	private long key;

	/**
	 * Creates a lock.
	 * 
	 * @param objectId object id
	 * @param lockedUntil the time until which the lock is effectively acquired (like 'lockedUntil' attribute). 
	 * It is the same value returned by the {@link LockManager#lock(java.sql.Connection, int) lock} operation.
	 * 
	 * @see LockManager
	 */
	public ObjectLock(int objectId, long lockedUntil) {
		this.objectId = objectId;
		this.key = lockedUntil;
	}

	/**
	 * @return Returns the lock key.
	 */
	public long getKey() {
		return key;
	}   
	/**
	 * @return Returns the objectId.
	 */
	public int getObjectId() {
		return objectId;
	}
	
}
