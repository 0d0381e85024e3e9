/*
 * Declares the callbacks an implementer receives when a server is allocated out of a resource pool
 * or released back into it, with each call naming the pool and the server by integer id.
 */
package com.ibm.tivoli.orchestrator.resource;

/**
 * Receives notifications about resource pool changes.
 * 
 */
public interface ResourcePoolChangeListener {

	final static String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
		+ "5724-F75\n" //$NON-NLS-1$
		+ "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" //$NON-NLS-1$
		+ "All Rights Reserved\n"  //$NON-NLS-1$
		+ "US Government Users Restricted Rights -Use, duplication or \n"  //$NON-NLS-1$
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public void allocateServerFromPool(int poolId, int serverId);
	
	public void releaseServerToPool(int poolId, int serverId);
}
