package com.ibm.tivoli.orchestrator.recommendations;

import java.sql.Connection;

/**
 * This class provides method to access the resource provisioning functionalities of Deployment Engine.
 *
 */
interface DEFacade {
	/**
	 * License Information
	 */
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n"+ //$NON-NLS-1$
		"5724-F75\n"+  //$NON-NLS-1$
		"(C) Copyright Example Vendor  2003, 2004, 2005, 2006\n"+  //$NON-NLS-1$
		"All Rights Reserved\n"+  //$NON-NLS-1$
		"US Government Users Restricted Rights -Use, duplication or \n"+  //$NON-NLS-1$
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * Invoke the resource provisioning functionality to add a server on a cluster.
	 * 
	 * @param conn the connection to the Data Center
	 * @param clusterId an internal identifier of cluster object
	 * @param recommendationId an internal identifier of recommendation object or null
	 * @param serverId specific server ID or null
	 * @param approvedBy the person who requested this modeling modification or the process responsible for it
	 * @param reason a comment explaining what has caused this modeling modification
	 * @return unique internal identifier of the resource provisioning request sent
	 */
	public int addServer(Connection conn, int clusterId, 
			Integer recommendationId, Integer serverId,
			String approvedBy, String reason);
	
	/**
	 * Invoke the resource provisioning functionality to remove a server on a cluster.
	 * 
	 * @param conn the connection to the Data Center
	 * @param clusterId an internal identifier of cluster object
	 * @param recommendationId an internal identifier of recommendation object or null
	 * @param serverId specific server ID or null
	 * @param approvedBy the person who requested this modeling modification or the process responsible for it
	 * @param reason a comment explaining what has caused this modeling modification
	 * @return unique internal identifier of the resource provisioning request sent
	 */
	public int removeServer(Connection conn, int clusterId, 
			Integer recommendationId, Integer serverId,
			String approvedBy, String reason);

    /**
     * Invoke the resource provisioning functionality to add a repaired server on a cluster.
     * 
     * @param conn the connection to the Data Center
     * @param clusterId an internal identifier of cluster object
     * @param recommendationId an internal identifier of recommendation object or null
     * @param serverId the repaired server ID
     * @param approvedBy the person who requested this modeling modification or the process responsible for it
     * @param reason a comment explaining what has caused this modeling modification
     * @return unique internal identifier of the resource provisioning request sent
     */
    public int addRepairedServer(Connection conn, int clusterId, 
            Integer recommendationId, int serverId,
            String approvedBy, String reason);
    
    /**
     * Invoke the resource provisioning functionality to remove a failed server on a cluster.
     * 
     * @param conn the connection to the Data Center
     * @param clusterId an internal identifier of cluster object
     * @param recommendationId an internal identifier of recommendation object or null
     * @param serverId the failed server ID
     * @param approvedBy the person who requested this modeling modification or the process responsible for it
     * @param reason a comment explaining what has caused this modeling modification
     * @return unique internal identifier of the resource provisioning request sent
     */
    public int removeFailedServer(Connection conn, int clusterId, 
            Integer recommendationId, int serverId,
            String approvedBy, String reason);
}
