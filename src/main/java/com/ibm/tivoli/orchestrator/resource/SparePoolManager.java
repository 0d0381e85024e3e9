/*
 * Picks servers from a spare pool or from a cluster's overflow and reserves each pick with a
 * LockManager lock. It returns the ObjectLock whose key the caller later passes to releaseServer.
 * Both picking paths first resolve the pool id through validatePoolAndClusterIds, then try
 * candidates in random order until one lock succeeds. addServer and removeServer check the
 * server's pool membership and throw ObjectStateException when it does not fit.
 */
package com.ibm.tivoli.orchestrator.resource;

import com.quasavio.kanaha.datacentermodel.Cluster;
import com.quasavio.kanaha.datacentermodel.Server;
import com.quasavio.kanaha.datacentermodel.SparePool;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.InsufficientResourcesException;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class SparePoolManager {
	public final static String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
		+ "5724-F75\n" //$NON-NLS-1$
		+ "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" //$NON-NLS-1$
		+ "All Rights Reserved\n"  //$NON-NLS-1$
		+ "US Government Users Restricted Rights -Use, duplication or \n"  //$NON-NLS-1$
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static TIOLogger log = TIOLogger.getTIOLogger(SparePoolManager.class);

    /**
     * Seeded from the clock, this one generator picks the random candidate index in both search
     * loops of this instance.
     */
    private final Random rnd = new Random(System.currentTimeMillis());

	
	/**
	 * This method only locks a server and does not change the server's pool or cluster id. A null
	 * clusterId is accepted as long as poolId is given.
	 */
	public ObjectLock allocateServer(Connection conn, Integer poolId, Integer clusterId) 
			throws SQLException, InsufficientResourcesException, ObjectStateException, ObjectNotFoundException 
	{
		int thePoolId = validatePoolAndClusterIds(conn, poolId,clusterId);
        return findAvailableServer(conn, thePoolId,clusterId);
    }

    public ObjectLock chooseServerForRemoval(Connection conn, Integer poolId, Integer clusterId)
	        throws SQLException, InsufficientResourcesException, ObjectStateException, ObjectNotFoundException 
	{
		// This check is needed here because validatePoolAndClusterIds accepts a null cluster when
		// a pool id is present, but overflow servers can only be looked up by cluster.
		if (clusterId == null) {
		    throw new ObjectNotFoundException(ErrorCode.COPJEE031EdcmObjectNotFound);
		}	
		int thePoolId = validatePoolAndClusterIds(conn, poolId,clusterId);
		return findOverflowServer(conn, thePoolId,clusterId.intValue());
	}
	
    
    public void releaseServer(Connection conn, int serverId, long key) 
    throws SQLException, ObjectStateException, ObjectNotFoundException
	{
		// The key must be the value from the ObjectLock returned by allocateServer or
		// chooseServerForRemoval, because unlock matches it exactly against the stored lock time.
		Server server  = Server.verifyServer(conn, false,serverId);
		LockManager lockManager = new LockManager();
		lockManager.unlock(conn, serverId, key);

		if (!server.isIgnoredByResourceBroker() && !server.isFailed() && server.getClusterId()==null)
		{
		}
	}

    public void addServer(Connection conn, int serverId) 
	throws SQLException, ObjectStateException, ObjectNotFoundException
	{
		Server server = Server.verifyServer(conn, false,serverId);
		if (server.getPoolId()==null)
		{
			String[] args = new String[1];
			args[0] = Integer.toString(serverId);
			throw new ObjectStateException(ErrorCode.COPJEE063EejbServerNotInPool,args);
		}
		else
		{
			if (!server.isIgnoredByResourceBroker() && !server.isFailed())
			{
			}
		}	
	}
	
	public void removeServer(Connection conn, int serverId)
	throws SQLException, ObjectStateException, ObjectNotFoundException
	{
		// The check passes for a server with no pool, or for one that is ignored or failed. Only
		// an active pooled server is rejected, and the error reports both the server id and the
		// pool id.
		Server server  = Server.verifyServer(conn, false,serverId);
		//already been "removed" from the pool by pool broker when setting IGNORED or FAILED
		if (server.getPoolId()!=null && !server.isIgnoredByResourceBroker() && !server.isFailed())
		{
			String[] args = new String[2];
			args[0] = Integer.toString(serverId);
			args[1] = server.getPoolId().toString();
			throw new ObjectStateException(ErrorCode.COPJEE060EejbServerInPool,args);
		}
	}
	
	private ObjectLock findAvailableServer(Connection conn, int poolId, Integer clusterId) throws SQLException, InsufficientResourcesException {
	    // The servers are copied into a LinkedList so each candidate can be removed as it is
	    // tried. Each server is tried at most once, and the loop ends when the list is empty.
	    List servers = new LinkedList(SparePool.findIdleServers(conn, false, poolId));

	    LockManager lockManager = new LockManager();

	    while (!servers.isEmpty()) {
	        // Candidates are taken at a random index. With three candidates, nextInt(3) returning
	        // 1 removes and tries the second one, leaving two for the next round.
	        Server server = (Server) (servers.remove(rnd.nextInt(servers.size())));
	        try {
	            ObjectLock lock = lockManager.lock(conn, server.getId());
	            log.debug("Server " + server.getId() + " allocated to cluster " + clusterId + ".");
	            return lock;
	        } catch (ObjectStateException e) {
	            log.debug(e.getMessage());
	        }
	    }
	    throw new InsufficientResourcesException(ErrorCode.COPJEE052EejbNoMoreServersAvailable, poolId + "");
	}
	
    private ObjectLock findOverflowServer(Connection conn, int poolId, int clusterId) throws SQLException, InsufficientResourcesException {

        // This runs the same random try-and-lock loop as findAvailableServer, but over the
        // cluster's overflow servers instead of the pool's idle servers.
        List servers = new LinkedList(Cluster.getOverflowServers(conn,false,clusterId));

		LockManager lockManager = new LockManager();
		
		while (!servers.isEmpty()) {
			Server server = (Server)(servers.remove(rnd.nextInt(servers.size())));
			try {                
			    ObjectLock lock = lockManager.lock(conn, server.getId());
                return lock;
			} catch (ObjectStateException e) {
                log.debug("server is locked",e);
			}
		}
			throw new InsufficientResourcesException(ErrorCode.COPJEE235EejbNoMoreServersAvailableInCluster, clusterId + "");
		
	}
	
	/**
	 * Resolves which pool to use. With no cluster, the given poolId is required. With a cluster,
	 * the cluster must be managed and have a pool; a null poolId takes the cluster's pool, and a
	 * different poolId is rejected. For example, cluster 5 with pool 3 returns 3 for poolId null
	 * or 3, and throws COPJEE050 for poolId 4.
	 */
	private int validatePoolAndClusterIds(Connection conn, Integer poolId, Integer clusterId) throws ObjectStateException, ObjectNotFoundException, SQLException {
		// if the clusterId is not null we check that there is a pool id
		//associated with it and get it from there.
		if (clusterId==null)
		{
			if (poolId==null)
			throw new ObjectStateException(ErrorCode.COPJEE018EccNotenoughdataCl_ullandPoolIdnull);
		}
		else
		{
			Cluster cluster = Cluster.verifyCluster(conn, false, clusterId);
			if (!cluster.isManaged() || cluster.getPoolId()== null)
		      	 throw new ObjectStateException(ErrorCode.COPJEE017EccNotenoughdataCl_lusterPoolIdnull);
			else if (poolId==null) poolId = cluster.getPoolId();
			else if (!poolId.equals(cluster.getPoolId()))
			{
				String[] args = new String[1];
				args[0] = poolId.toString();
				throw new ObjectStateException(ErrorCode.COPJEE050EejbInvalidPoolId, args);
			}
		}
		// we got to the point where the pool id is not null
		//let's make sure there's such spare pool
		SparePool.verifyPool(conn, poolId);
		return poolId.intValue();
	}
}
