/*
 * Implements DEFacade by sending each provisioning call through a freshly created
 * ClusterComponentProxy, then recording the returned request ID against the recommendation through
 * persistRecommendationRequest. All four public methods keep the same order: log, call the proxy,
 * persist the request, return the ID. Persisting comes after the proxy call because the request ID
 * it stores only exists once the proxy has answered. The stored record's pool ID is taken from the
 * server, with the cluster's pool as the fallback.
 */
package com.ibm.tivoli.orchestrator.recommendations;

import com.quasavio.ejb.dcm.interaction.ClusterComponentProxy;
import com.quasavio.kanaha.datacentermodel.Cluster;
import com.quasavio.kanaha.datacentermodel.RecommendationRequest;
import com.quasavio.kanaha.datacentermodel.Server;

import java.sql.Connection;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * ClusterComponentProxy based Deployment Engine interface
 *
 */
class DEFacadeImpl implements DEFacade {
	public static final String IBM_COPYRIGHT = "Licensed Materials" //$NON-NLS-1$
		+ " - Property of Example Vendor\n" //$NON-NLS-1$
		+ "5724-F75\n" //$NON-NLS-1$
		+ "(C) Copyright Example Vendor  2003, 2004, 2005, 2006\n" //$NON-NLS-1$
		+ "All Rights Reserved\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights -Use, duplication or \n" //$NON-NLS-1$
		+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * One shared logger for the class; only debug output is written.
	 */
	private static Logger log = Logger.getLogger(DEFacadeImpl.class);
	
    /**{@inheritDoc}  */
	public int /*request ID*/  addServer(Connection conn, int clusterId, Integer recommendationId, Integer serverId, String approvedBy, String reason) {
		log.debug("DEFacadeImpl.addServer(clusterId=" + clusterId + ",serverId=" + serverId +")");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
		Integer requestId = null;

		// serverId may be null here; it is passed to the proxy unchanged, and the same null later
		// makes persistRecommendationRequest take its pool ID from the cluster.
		requestId = new ClusterComponentProxy().addServer(clusterId, serverId);

		//record the request
		persistRecommendationRequest(conn, recommendationId, requestId, new Integer(clusterId), serverId, approvedBy, reason);
		// The record is written before this unboxing, so if the proxy returned null the row would
		// already exist when the NullPointerException is thrown.
		return requestId.intValue();
	}
	
	/**{@inheritDoc}  */
	public int /*request ID*/  removeServer(Connection conn, int clusterId, Integer recommendationId, Integer serverId, String approvedBy, String reason) {

		log.debug("DEFacadeImpl.removeServer(clusterId=" + clusterId + ",serverId=" + serverId +")");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
		Integer requestId = null;

		requestId = new ClusterComponentProxy().removeServer(clusterId, serverId);

		//record the request
		persistRecommendationRequest(conn, recommendationId, requestId, new Integer(clusterId), serverId, approvedBy, reason);
		return requestId.intValue();
	}
	
	/**{@inheritDoc}  */
	public int removeFailedServer(Connection conn, int clusterId,
			Integer recommendationId, int serverId, String approvedBy,
			String reason) {

		log.debug("DEFacadeImpl.removeFailedServer(clusterId=" + clusterId + ",serverId=" + serverId +")");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
		Integer requestId = null;

		// The int serverId is boxed for persistence below, so the pool lookup always runs the
		// server branch first.
		requestId = new ClusterComponentProxy().removeFailedServer(clusterId, serverId);

		//record the request
		persistRecommendationRequest(conn, recommendationId, requestId, new Integer(clusterId), new Integer(serverId), approvedBy, reason);
		return requestId.intValue();
	}
	
	/**{@inheritDoc}  */
	public int addRepairedServer(Connection conn, int clusterId,
			Integer recommendationId, int serverId, String approvedBy,
			String reason) {

		log.debug("DEFacadeImpl.addRepairedServer(clusterId=" + clusterId + ",serverId=" + serverId +")");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
		Integer requestId = null;

		// A new proxy is created on every call; no proxy state is kept between requests.
		requestId = new ClusterComponentProxy().addRepairedServer(clusterId, serverId);

		//record the request
		persistRecommendationRequest(conn, recommendationId, requestId, new Integer(clusterId), new Integer(serverId), approvedBy, reason);
		return requestId.intValue();
	}
	
	/**
	 * Stores information about the resource provisioning request in relation to a recommendation
	 * 
	 * @param conn
	 * @param recommendationId
	 * @param requestId
	 * @param clusterId
	 * @param serverId
	 * @param approvedBy
	 * @param reason
	 */
	private void persistRecommendationRequest(Connection conn, Integer recommendationId, Integer requestId, Integer clusterId, Integer serverId, String approvedBy, String reason) {
		log.debug("DEFacadeImpl.persistRecommendationRequest(recommendationId=" + recommendationId + ",requestId=" + requestId + ")");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		//get server's sparePoolId, falling back to the cluster's
		Integer poolId = null;
		// With a null serverId the server lookup is skipped and poolId stays null, which sends
		// control to the cluster fallback.
		if (serverId != null) {
			Server server = Server.findById(conn, serverId.intValue());
			// The result of findById is used without a null check, so it relies on the server
			// existing.
			poolId = server.getPoolId();
		}
		// Fallback example: a server whose getPoolId returns null leads to the cluster being read;
		// a server with pool 7 stores 7 and the cluster is never queried.
		if (poolId == null && clusterId != null) {
			Cluster cluster = Cluster.findById(conn, clusterId.intValue());
			poolId = cluster.getPoolId();
		}
		// The creation time is the moment of this call; the third and sixth arguments are always
		// passed as null here.
		RecommendationRequest.createRecommendationRequest(conn, recommendationId, requestId, null, new Date(), null, clusterId, poolId, serverId, approvedBy, reason);
	}

}
