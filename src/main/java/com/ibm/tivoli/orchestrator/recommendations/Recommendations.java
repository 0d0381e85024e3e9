package com.ibm.tivoli.orchestrator.recommendations;

import com.quasavio.ejb.operatingmode.EffectiveModeProxy;
import com.quasavio.ejb.operatingmode.InvalidOperationsModeException;
import com.quasavio.kanaha.datacentermodel.Cluster;
import com.quasavio.kanaha.datacentermodel.OperatingModeType;
import com.quasavio.kanaha.datacentermodel.Recommendation;
import com.quasavio.kanaha.datacentermodel.Server;
import com.quasavio.kanaha.datacentermodel.SparePool;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.InsufficientResourcesException;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;

import java.sql.Connection;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * 
 * This class provides methods to manage recommendations
 * <ul>
 * <li>create and persist a new recommendation</li>
 * <li>approve and deploy a pending recommendation</li>
 * <li>decline a pending recommendation</li>
 * <li>relationship establishment between a recommendation and a set of 
 * resource provisioning activities the deployment of the recommendation has
 *  yielded </li>
 * <li>maintenance of the status of the recommendation when the 
 * deployment has been completed (successfully or not)</li>
 * </ul>
 *
 *
 */
public class Recommendations {
	
	public static final String IBM_COPYRIGHT =
		"Licensed Materials" //$NON-NLS-1$
			+ " - Property of Example Vendor\n" //$NON-NLS-1$
			+ "5724-F75\n" //$NON-NLS-1$
			+ "(C) Copyright Example Vendor  2003, 2004, 2005, 2006\n" //$NON-NLS-1$
			+ "All Rights Reserved\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights -Use, duplication or \n" //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Used as approvedBy when a recommendation is deployed without an operator, in automatic mode.
	 */
	public static final String automaticApproveBy = "ThinkControl";
	/**
	 * provides access to operation mode related information
	 */
	EffectiveModeProxy opmode = null;
	/**
	 * provides interface to Deployment Engine
	 */
	DEFacade de = null;
	
	
	/**
	 * default constructor. 
	 */
	public Recommendations() {
		// Each Recommendations instance builds its own proxies, so instances share no state here.
		opmode = new EffectiveModeProxy();
		de = new DEFacadeImpl();
	}

	/**
	 * Creates a recommendation to add a repaired server back to a cluster and,
	 * in automatic mode, triggers its deployment.
	 * 
	 * @param conn the connection to the DataCenter
	 * @param clusterId the cluster the server is a part of
	 * @param serverId internal identifier of the repaired server
	 * @param reason a comment explaining what has caused this modeling modification
	 * @throws ObjectNotFoundException
	 */
	public void addRepairedServer(Connection conn, int clusterId, int serverId, String reason) throws ObjectNotFoundException {
		OperatingModeType clusterMode = opmode.getEffectiveMode(conn, clusterId);
		// Type 2 with +1 servers marks a specific repaired server to be added back; status 0 is
		// the initial state that approve and decline accept.
		Recommendation recommendation = new Recommendation(-1, clusterId,  
				2,
				new Integer(serverId), 1,	 0, clusterMode.getId(), new Date(), null, null, null, reason);
		recommendation = persistRecommendation(conn, recommendation);
		// Outside automatic mode the recommendation only stays stored and waits for
		// approveRecommendation.
		if ((recommendation != null) && (clusterMode.equals(OperatingModeType.AUTOMATIC))) {
			initiateDeloymentRequest(conn, recommendation, automaticApproveBy, new Date(), "automatic mode");
	    }
	}
	

	/**
	 * User accepts the recommendation and triggers a redeployment activity so that required 
	 * actions could be performed.
	 * 
	 * @param conn the connection to the DataCenter
	 * @param recommendationId his recommendation ID
	 * @param approvedBy the identifier of the op who is making the decision
	 * @throws ObjectNotFoundException
	 * @throws ObsoleteRecommendationException indicates the recommendation can't be approved because it might no longer be relevant
	 */
	public void approveRecommendation(Connection conn, int recommendationId, String approvedBy, String reason) throws ObjectNotFoundException, ObsoleteRecommendationException {
		Recommendation recommendation = findRecommendation(conn, recommendationId);
		// Only status 0 recommendations created in semi-automatic mode can be acted on; anything
		// already progressed, superseded, or made in another mode is rejected as obsolete.
		if ((recommendation.getStatus() != 0) || (recommendation.getMode() != OperatingModeType.SEMI_AUTOMATIC.getId())) { 
			throw new ObsoleteRecommendationException(recommendationId);
		}
		initiateDeloymentRequest(conn, recommendation, approvedBy, new Date(), reason);
	}
	
	/**
	 * User declines the recommendation; it is marked as declined and completed.
	 *  
	 * @param conn the connection to the DataCenter
	 * @param recommendationId his recommendation ID
	 * @param approvedBy the identifier of the op who is making the decision
	 * @throws ObjectNotFoundException
	 * @throws ObsoleteRecommendationException indicates the recommendation can't be declined because it might no longer be relevant
	 */
	public void declineRecommendation(Connection conn, int recommendationId, String approvedBy, String reason) throws ObjectNotFoundException, ObsoleteRecommendationException {
		Recommendation recommendation = findRecommendation(conn, recommendationId);
		if ((recommendation.getStatus() != 0) || (recommendation.getMode() != OperatingModeType.SEMI_AUTOMATIC.getId())) { 
			throw new ObsoleteRecommendationException(recommendationId);
		}
		// Status 5 is the declined state; approval and completion time are both set to now, so a
		// declined recommendation is also closed.
		setRecommendationStatus(conn, recommendation, 5, approvedBy, new Date(), new Date());
	}

	/**
	 * Creates a recommendation for a cluster in manual mode and triggers its deployment
	 * 
	 * @param conn the connection to the DataCenter
	 * @param clusterId the cluster to act on
	 * @param numberOfServers the number of servers to add (positive) or remove (negative)
	 * @param approvedBy the identifier of the op who is making the decision
	 * @param reason a comment explaining what has caused this modeling modification
	 * @throws ObjectNotFoundException 
	 * @throws InsufficientResourcesException 
	 * @throws InvalidOperationsModeException if operation mode is not "manual" 
	 */
	public void deploy(Connection conn, int clusterId, int numberOfServers, String approvedBy, String reason) throws ObjectNotFoundException, InsufficientResourcesException, InvalidOperationsModeException {
		Cluster cluster = Cluster.findById(conn, clusterId);
		if (cluster == null) {
			throw new ObjectNotFoundException(Cluster.TYPE, clusterId);
		}
		OperatingModeType clusterMode = opmode.getEffectiveMode(conn, clusterId);
		if (clusterMode.equals(OperatingModeType.MANUAL)) {
			// With no pool, a positive count skips the idle-server check entirely; a zero count
			// skips both checks and still creates a recommendation.
			if (numberOfServers > 0 && cluster.getPoolId() != null) {
				Collection servers = SparePool.findIdleServers(conn, false, cluster.getPoolId());
				// Example: asking for 3 servers with 2 idle in the pool is refused before anything
				// is stored.
				if (numberOfServers > servers.size()) {
					throw new InsufficientResourcesException(ErrorCode.COPJEE052EejbNoMoreServersAvailable, "" + cluster.getPoolId());
				}
			} else 
				if (numberOfServers < 0) {
					Collection selectOverflowServers = Cluster.getOverflowServers(conn, false, clusterId);
					// The count is negative for removal, so it is negated before comparing; for
					// example, -2 needs at least 2 overflow servers.
					if (-numberOfServers > selectOverflowServers.size()) {
						throw new InsufficientResourcesException(ErrorCode.COPJEE235EejbNoMoreServersAvailableInCluster, "" + clusterId);
					}
				}
			// The creation time is reused below as approval time, since in manual mode the
			// operator creating the recommendation also approves it.
			Recommendation recommendation = new Recommendation(-1, clusterId, getRequestTypeId(numberOfServers),
					null,
					numberOfServers, 0, clusterMode.getId(), new Date(), null, null, approvedBy, reason);
			recommendation = persistRecommendation(conn, recommendation);
			if (recommendation != null) {
				initiateDeloymentRequest(conn, recommendation, approvedBy, recommendation.getCreationTime(), reason);
			}
		} else {
			throw new InvalidOperationsModeException(clusterMode);
		}
	}

	/**
	 *  For each cluster in clusters there is a recommendation amount
	 *  in deltas and a reason why this recommendation is produced. 
	 * @param conn the connection to the DataCenter
	 * @param clusters an array of cluster IDs
	 * @param deltas recommendation amounts
	 * @param reasons comments explaining what has caused the recommendation production
	 */
	public void processRecommendations(Connection conn, int[] clusters, int[] deltas, String[] reasons)	{
		for (int i=0; i < clusters.length; i++) {
			int clusterId = clusters[i];
			int numberOfServers = deltas[i];
			String reason = reasons[i];
			OperatingModeType clusterMode = opmode.getEffectiveMode(conn, clusterId);
            // In automatic mode a zero delta would produce no requests, so it is skipped; in other
            // modes a zero recommendation is still recorded.
            if ((clusterMode.equals(OperatingModeType.AUTOMATIC) && (numberOfServers == 0))) {
                // nothing to deploy in automatic mode
                continue;
            }
			Recommendation recommendation = new Recommendation(-1, clusterId, 
					getRequestTypeId(numberOfServers),
					null, numberOfServers, 0, clusterMode.getId(), new Date(), null, null, null, reason);
			// if you find a similar recommendation - ignore this one
			if (!isDuplicate(conn, recommendation)) {
				// Storing also supersedes the cluster's other current capacity recommendations, so
				// only the newest delta stays active.
				recommendation = persistRecommendation(conn, recommendation);
				if ((recommendation != null) && (clusterMode.equals(OperatingModeType.AUTOMATIC))) {
					initiateDeloymentRequest(conn, recommendation, automaticApproveBy, new Date(), "automatic mode");
			    }
			}
		}
	}
	
	/**
	 * Actions after the deployment. The recommendation status is set to success
	 * or failure according to the outcome and its completion time is recorded.    
	 * 
	 * @param conn the connection to the DataCenter
	 * @param recommendationId identified the recommendation in question
	 * @param operationSuccess the information about the status of operation (deployment)
	 */
	public void recommendationDeployed(Connection conn, int recommendationId, boolean operationSuccess) {
	    // 2 means the deployment succeeded and 3 means it failed; 3 is also used when no request
	    // could be sent.
	    int deploymentStatus = operationSuccess ? 2 : 3;
		Recommendation r = Recommendation.findById(conn, false, recommendationId);
		setRecommendationStatus(conn, r, deploymentStatus, null, null , new Date()); 
	}

	/**
	 * This method creates a recommendation to remove a failed server from a cluster and add a new server
	 * if required to keep a cluster with a specified number of servers 
	 *  
	 * @param conn the connection to the DataCenter
	 * @param clusterId the cluster the server is a part of
	 * @param serverId internal identifier of the server experiencing the failure
	 * @param reason a comment explaining what has caused this modeling modification
	 * @throws ObjectNotFoundException
	 */
	public void removeFailedServer(Connection conn, int clusterId, int serverId, String reason) throws ObjectNotFoundException {
		OperatingModeType clusterMode = opmode.getEffectiveMode(conn, clusterId);
		// Type 3 with -1 names the failed server for removal.
		Recommendation recommendation = new Recommendation(-1, clusterId,  
				3,
				new Integer(serverId), -1,	 0, clusterMode.getId(), new Date(), null, null, null, reason);
		recommendation = persistRecommendation(conn, recommendation);
		// The minimum-size check runs in every mode, not just automatic.
		if (recommendation != null) {
			if (clusterMode.equals(OperatingModeType.AUTOMATIC)) {
				initiateDeloymentRequest(conn, recommendation, automaticApproveBy, new Date(), reason);
		    }
			//and make sure that there's minimal number of servers defined for this cluster
			addMissingServer(conn, clusterId, reason);
		}
	}
	
	/**
	 * This method creates a recommendation to remove a particular server from a cluster
	 * 
	 * @param conn the connection to the DataCenter
	 * @param clusterId the cluster the server is a part of
	 * @param serverId internal identifier of the server to remove
	 * @param approvedBy the identifier of the op who is making the decision
	 * @param reason a comment explaining what has caused this modeling modification
	 * @throws ObjectNotFoundException
	 * @throws InvalidOperationsModeException if operation mode is not "manual" or "ignored" 
	 */
	public void undeploySpecificServer(Connection conn, int clusterId, Integer serverId, String approvedBy, String reason) throws ObjectNotFoundException, InvalidOperationsModeException {
		Cluster cluster = Cluster.findById(conn, clusterId);
		if (cluster == null) {
			throw new ObjectNotFoundException(Cluster.TYPE, clusterId);
		}
		OperatingModeType clusterMode = opmode.getEffectiveMode(conn, clusterId);
		// Removing a named server is also allowed when the cluster is in ignored mode, unlike
		// deploy which needs manual mode.
		if (clusterMode.equals(OperatingModeType.MANUAL) || clusterMode.equals(OperatingModeType.IGNORED)) {
			Recommendation recommendation = new Recommendation(-1, clusterId, 1,
					serverId,
					-1, 0, clusterMode.getId(), new Date(), null, null, approvedBy, reason);
			recommendation = persistRecommendation(conn, recommendation);
			if (recommendation != null) {
				initiateDeloymentRequest(conn, recommendation, approvedBy, recommendation.getCreationTime(), reason);
			}
		}	else {
			throw new InvalidOperationsModeException(clusterMode);
		}
	}
	
	/**
	 *  check whether a cluster has a specification indicating that the cluster shall 
	 *  hold at least N machines. If current number of alive servers in the cluster is less than N - 
	 *  create a recommendation to add a server and, in automatic mode, deploy it
	 * @param conn the connection to the DataCenter
	 * @param clusterId the cluster the server is a part of
	 * @param reason a comment explaining what has caused this modeling modification
	 * @throws ObjectNotFoundException
	 */
	private void addMissingServer(Connection conn, int clusterId, String reason) throws ObjectNotFoundException 
	{
		// Failed servers are not counted, so a cluster whose servers are all present but some
		// failed can still fall below its minimum.
		if(Cluster.findById(conn, clusterId).getMinServers() > findNumberOfAliveServersByClusterId(conn, clusterId)) {
			OperatingModeType clusterMode = opmode.getEffectiveMode(conn, clusterId);
			// This is created directly, not through persistRecommendation, so the cluster's other
			// current capacity recommendations are not superseded here.
			Recommendation recommendation = Recommendation.create(conn, clusterId,  
					0,
					null, 1, 0, clusterMode.getId(), new Date(), null, null, null, "mininal number of servers constraint breached");
			int recommendationId = recommendation.getId();
			// The record is read back by id so the deployment works on the stored row.
			recommendation = Recommendation.findById(conn, false, recommendationId);
			if (clusterMode.equals(OperatingModeType.AUTOMATIC)) {
				initiateDeloymentRequest(conn, recommendation, automaticApproveBy, new Date(), reason);
		    }
		}
	}
	
	
	/**
	 * Sets the recommendation status according to the parameters' set to a predefined value.  
	 * 
	 * @param conn
	 * @param recommendation
	 * @param status
	 * @param approvedBy
	 * @param approvalTime
	 * @param completionTime
	 */
	private void setRecommendationStatus(Connection conn, Recommendation recommendation, int status, String approvedBy, Date approvalTime, Date completionTime) {
		// The row is reloaded with the second argument true before it is changed, so the caller's
		// copy is used only for its id.
		Recommendation tmp = Recommendation.findById(conn, true, recommendation.getId());
		tmp.setStatus(status);
		// Null arguments leave the existing values unchanged, so callers pass null for fields they
		// must not overwrite.
		if (approvalTime != null) {
			tmp.setApprovalTime(approvalTime);
		}
		if (approvedBy != null) {
			tmp.setApprovedBy(approvedBy);
		}
		if (completionTime != null) {
			tmp.setCompletionTime(completionTime); 
		}
		
		tmp.update(conn);
	}
	
	/**
	 * Sets the status of the cluster's current capacity-on-demand recommendations to 4
	 * and stores the new recommendation.
	 * @param conn
	 * @param newRecommendation
	 * @return the stored recommendation
	 */
	private Recommendation persistRecommendation(Connection conn, Recommendation newRecommendation) {
		// Every current add or remove recommendation of the cluster is moved to status 4 before
		// the new one is created; repaired and failed types (2, 3) are left as they are.
		Collection recommendations = Recommendation.findCurrentByCluster(conn, newRecommendation.getClusterId());
		Iterator i = recommendations.iterator();
		while (i.hasNext()) {
			Recommendation current = (Recommendation) i.next();
			if (isCapacityOnDemand(current)) {
				setRecommendationStatus(conn, current, 4, null, null,null);
			}
		}
		// The id of the passed recommendation (-1) is not used; the stored record comes from
		// create.
		return Recommendation.create(conn, newRecommendation.getClusterId(), 
													newRecommendation.getRecommendationTypeId(), 
													newRecommendation.getServerId(), 
													newRecommendation.getNumberOfServers(), 
													newRecommendation.getStatus(), 
													newRecommendation.getMode(), 
													newRecommendation.getCreationTime(), 
													newRecommendation.getApprovalTime(), 
													newRecommendation.getCompletionTime(), 
													newRecommendation.getApprovedBy(), 
													newRecommendation.getDescription());
	}

	/**
	 * looks for a recommendation similar to the recommendation who is about to be created. If such is found
	 * there's no point to create another one..
	 * @param conn
	 * @param newRecommendation
	 * @return true if a similar current recommendation exists
	 */
	private boolean isDuplicate(Connection conn, Recommendation newRecommendation) {
		Collection recommendations = Recommendation.findCurrentByCluster(conn, newRecommendation.getClusterId());
		Iterator i = recommendations.iterator();
		while (i.hasNext()) {
			Recommendation current = (Recommendation) i.next();
			if (isCapacityOnDemand(current)) {
				// Duplicates are matched on mode, delta and status only; the reason text and
				// server id are not compared.
				if 	( (current.getMode() == newRecommendation.getMode()) &&
					  (current.getNumberOfServers() == newRecommendation.getNumberOfServers()) &&
					  (current.getStatus() == newRecommendation.getStatus())  )
				{ 
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * helper method, determines the type of the request based on the 
	 * recommendation's delta
	 * @param numberOfServers the delta
	 * @return 1 for a negative delta, otherwise 0
	 */
	private int getRequestTypeId(int numberOfServers) {
		// Example: +2 gives 0 (add), -1 gives 1 (remove), 0 gives 0.
		if (numberOfServers > 0) {
			return 0;
		} else 	if (numberOfServers < 0) {
				return 1;
		}
		return 0; //if it is "0"
	}
	
	private boolean isCapacityOnDemand(Recommendation recommendation) {
	    boolean rv = false;
	    // Types 0 and 1 are the count-based add and remove recommendations; 2 and 3 concern one
	    // specific server.
	    switch (recommendation.getRecommendationTypeId()) {
            case 0:
            case 1:
                rv = true;
                break;
            default:
                break;
        }
	    return rv;
	}
	
	/**
	 * In an event of a deployment request this method creates a relationship between this request
	 * and recommendation.
	 * 
	 * @param conn
	 * @param recommendation related to logged request
	 * @param approvedBy logged
	 * @param reason logged
	 */
	private void initiateDeloymentRequest (Connection conn, Recommendation recommendation, String approvedBy, Date approveTime, String reason) {
		Integer recommendationId = new Integer(recommendation.getId());
		int clusterId = recommendation.getClusterId();
		// The sign gives the direction and the absolute value gives the loop count; for example,
		// -3 sends three removal requests.
		int numberOfServers = Math.abs(recommendation.getNumberOfServers());
		int numberOfRequests = 0;
		switch (recommendation.getRecommendationTypeId()) {
        	case 0:
        	case 1:
                    // Without a server id, a request is sent for each server, and the Deployment
                    // Engine picks the servers.
                    if (recommendation.getServerId() == null) {
                    		//one request per server
            				for (int i =0; i < numberOfServers; i++) {
            					if (recommendation.getNumberOfServers() > 0) {
            						de.addServer(conn, clusterId, recommendationId, null, approvedBy, reason);
            					} else {
            						de.removeServer(conn, clusterId, recommendationId, null, approvedBy, reason);
            					}
            					numberOfRequests++;
            				}
                    } else {
                    		//a single request for the specific server
        					if (recommendation.getNumberOfServers() > 0) {
        						de.addServer(conn, clusterId, recommendationId, recommendation.getServerId(), approvedBy, reason);
        					} else {
        						de.removeServer(conn, clusterId, recommendationId, recommendation.getServerId(), approvedBy, reason);
        					}
                    		// A specific server always gives one request, whatever the count.
                    		numberOfRequests = 1;
                    }
				break;
        	case 2: 
        	case 3:
			    if (recommendation.getNumberOfServers() > 0) {
			        // Types 2 and 3 are always created with a server id, which this unboxing
			        // relies on.
			        de.addRepairedServer(conn, clusterId, recommendationId, recommendation.getServerId().intValue(), approvedBy, reason);
			    } else {
					de.removeFailedServer(conn, clusterId, recommendationId, recommendation.getServerId().intValue(), approvedBy, reason);
			    }
    			numberOfRequests++;
				break;
        	default: {}
		}
		// A zero count or an unknown type sends nothing; such a recommendation is closed as failed
		// instead of being left in progress.
		if (numberOfRequests > 0) {
			//set the status of the recommendation to "in-progress".
			setRecommendationStatus(conn, recommendation, 1, approvedBy, approveTime, null);
		} else { //if no requests had been sent then set the status of this recommendation to "fail"
			// The completion time is set only on failure; on success it is set later by
			// recommendationDeployed.
			setRecommendationStatus(conn, recommendation, 3, approvedBy, approveTime, new Date());
		}
	}

	private Recommendation findRecommendation(Connection conn, int id) throws ObjectNotFoundException {
		Recommendation recommendation = Recommendation.findById(conn, false, id);
		if (recommendation == null) {
			throw new ObjectNotFoundException(ErrorCode.COPJEE031EdcmObjectNotFound);
		}
		return recommendation;
	}

	/**
	 * Returns a number of alive servers in a cluster.
	 * 
	 * @param conn
	 * @param clusterId
	 * @return the number of servers in the cluster that have not failed
	 */
	private int findNumberOfAliveServersByClusterId(Connection conn, int clusterId) {
		int result = 0;
		Collection servers = Server.findByCluster(conn, clusterId);
        // Every server returned for the cluster is checked; only those not marked failed are
        // counted.
        for (Iterator serverIter = servers.iterator(); serverIter.hasNext();) {
            Server server = (Server) serverIter.next();
            if (!server.isFailed()) {
                result++;
            }
        }
		return result;
	}
}
