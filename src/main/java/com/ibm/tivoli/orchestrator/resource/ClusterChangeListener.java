/*
 * Declares the callbacks an implementer receives when a server is added to or removed from a
 * cluster, or when a cluster's managed flag changes, with cluster and server passed as integer
 * ids.
 */
package com.ibm.tivoli.orchestrator.resource;

/**
 * Receives notifications about cluster changes.
 *  
 */
public interface ClusterChangeListener {

	final static String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
		+ "5724-F75\n" //$NON-NLS-1$
		+ "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" //$NON-NLS-1$
		+ "All Rights Reserved\n"  //$NON-NLS-1$
		+ "US Government Users Restricted Rights -Use, duplication or \n"  //$NON-NLS-1$
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public void addServerToCluster(int clusterId, int serverId);
	
	public void removeServerFromCluster(int clusterId, int serverId);
	
	public void onClusterManagedEvent(int clusterId, boolean managed);
}
