/*
 * Moves a server into a cluster or detaches it by rewriting the server's cluster id in the data
 * center model. Each public method opens its own connection, verifies the objects, updates and
 * commits, and turns any SQLException into a DataCenterSystemException. The finally block closes
 * the connection on every path, so callers pass only ids and never share a transaction.
 */
package com.ibm.tivoli.orchestrator.resource;

import com.quasavio.kanaha.datacentermodel.Cluster;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.datacentermodel.Server;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;

import java.sql.Connection;
import java.sql.SQLException;

public class ClusterManager {
    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
		+ "5724-F75\n" //$NON-NLS-1$
		+ "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" //$NON-NLS-1$
		+ "All Rights Reserved\n"  //$NON-NLS-1$
		+ "US Government Users Restricted Rights -Use, duplication or \n"  //$NON-NLS-1$
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	void close() {
	}
	
	public void addServer(int clusterId, int serverId) throws ObjectNotFoundException, ObjectStateException {
		Connection conn = ConnectionManager.getConnection();
		try {
			Server server = Server.verifyServer(conn, true, serverId);
			Cluster cluster = Cluster.verifyCluster(conn, false, clusterId);

			// Only a repeat add to the same cluster is rejected. A server already in another
			// cluster passes this check and is reassigned: a server in cluster 7 given
			// addServer(9, s) ends in cluster 9.
			if (server.getClusterId() != null && server.getClusterId().intValue() == cluster.getId())
				throw new ObjectStateException(ErrorCode.COPJEE043EejbCannotAddServer,Integer.toString(cluster.getId()));//$NON-NLS-1$

			server.setClusterId(new Integer(cluster.getId()));
			server.update(conn);
			// The commit runs only after update returns, so nothing is committed by this method
			// when the update fails.
			conn.commit();
			
		}
		catch (SQLException ex) 
		{
			throw new DataCenterSystemException(ex);
		}
		finally {
			close();
			ConnectionManager.closeConnection(conn);
		}

	}

	/**
	 * Removes active server from cluster
	 *
	 * @param serverId	identifier of the server that should be removed from cluster
	 */
	public void removeServer(int serverId) throws ObjectNotFoundException 
	{
		Connection conn = ConnectionManager.getConnection();
		try {
			Server server  = Server.verifyServer(conn, true, serverId);
			
			// A server with no cluster yields ObjectNotFoundException rather than
			// ObjectStateException, with the server id as the message argument.
			if (server.getClusterId() == null)
			{
				String[] args = new String[1];
				args[0] = Integer.toString(serverId);
				throw new ObjectNotFoundException(ErrorCode.COPJEE062EejbServerNotInCluster, args);
			}
			else 
			{
    			// Setting the cluster id to null detaches the server.
    			server.setClusterId(null);
    			server.update(conn);
    			conn.commit();
			}
		}
		catch (SQLException ex) 
		{
			throw new DataCenterSystemException(ex);
		}
		finally {
			ConnectionManager.closeConnection(conn);
			close();
		}
	}
}
