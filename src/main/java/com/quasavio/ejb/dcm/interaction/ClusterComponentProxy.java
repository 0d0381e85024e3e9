package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * Each public method queues a named cluster request keyed by the cluster ID and returns the new
 * deployment request ID; the work itself runs later, so a returned ID only means the request was
 * accepted.
 */
public class ClusterComponentProxy extends BaseComponentProxy {

	public static final String IBM_COPYRIGHT= 
		  "Licensed Materials - Property of IBM\n"
		+ "5724-F75\n"
		+ "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
		+ "All Rights Reserved\n"
		+ "US Government Users Restricted Rights -Use, duplication or \n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static TIOLogger log= TIOLogger.getTIOLogger(ClusterComponentProxy.class);

	/**
	 * These key strings are how the queued request exposes its inputs by name, so renaming one
	 * changes what the request sees under that name.
	 */
	private static final String CLUSTER_ID_PARAM_NAME= "ClusterID";
	private static final String SERVER_ID_PARAM_NAME= "ServerID";
	private static final String PATCH_ID_PARAM_NAME= "PatchID";

    /**
     * Add a server to the specified Cluster. This is just placing on queue with request,
     * action will happen asynchronously.
     * 
     * @param clusterId - targetClusterID
     * @param serverId - serverID
     * @return new deploymentRequestID
     * @throws DcmInteractionException
     */
	public Integer addServer(int clusterId, Integer serverId) throws DcmInteractionException {
		
		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			// The int cluster ID is stored both as a parameter and passed as the request target
			// below; the two are always the same value here.
			requestParams.put(CLUSTER_ID_PARAM_NAME, clusterId);
			// serverId is an Integer and is stored as given, so a null server ID reaches the
			// request parameters unchanged.
			requestParams.put(SERVER_ID_PARAM_NAME, serverId);
			
			// Invoke.
			return createDeploymentRequest(clusterId, "Cluster.AddServer", requestParams);
		} catch (RuntimeException ex){
		    log.errorMessage(ex);	
		    throw ex;
		} 
	}
	/**
     * Add a repaired server to the specified Cluster. This is just placing on queue with request,
     * action will happen asynchronously.
     * 
     * @param clusterId - targetClusterID
     * @param serverId - serverID
     * @return new deploymentRequestID
	 * @throws DcmInteractionException 
     */
	public Integer addRepairedServer(int clusterId, int serverId) throws DcmInteractionException {
		
		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_ID_PARAM_NAME, clusterId);
			// Unlike addServer, serverId here is a primitive int, so it can never be null.
			requestParams.put(SERVER_ID_PARAM_NAME, serverId);
			
			// Invoke.
			return createDeploymentRequest(clusterId, "Cluster.AddRepairedServer", requestParams);
		} catch (RuntimeException ex){
		    log.errorMessage(ex);
		    throw ex;
		} 
	}	
    /**
     * Remove a Server from a Cluster.  This is just placing the work on the queue, 
     * actual work will happen asynchronously.   
     * 
     * @param clusterId - targetClusterID
     * @param serverId - serverID
     * @return new deploymentRequestID
	 * @throws DcmInteractionException 
     */
	public Integer removeServer(int clusterId, Integer serverId) throws DcmInteractionException {
		
		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_ID_PARAM_NAME, clusterId);
			// As in addServer, the boxed serverId is passed through without a null check.
			requestParams.put(SERVER_ID_PARAM_NAME, serverId);

			// Invoke.
			return createDeploymentRequest(clusterId, "Cluster.RemoveServer", requestParams);
		} catch (RuntimeException ex){
		    log.errorMessage(ex);	
		    throw ex;
		} 

	}
    /**
     * Remove a Failed Server from a Cluster.  This is just placing the work on the queue, 
     * actual work will happen asynchronously.   
     * 
     * @param clusterId - targetClusterID
     * @param serverId - serverID
     * @return new deploymentRequestID
	 * @throws DcmInteractionException 
     */
	public Integer removeFailedServer(int clusterId, int serverId) throws DcmInteractionException {
		
		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_ID_PARAM_NAME, clusterId);
			// Primitive int server ID, so this variant always carries a concrete value.
			requestParams.put(SERVER_ID_PARAM_NAME, serverId);

			// Invoke.
			return createDeploymentRequest(clusterId, "Cluster.RemoveFailedServer", requestParams);
		} catch (RuntimeException ex){
		    log.errorMessage(ex);	
		    throw ex;
		} 

	}
	/**
	 * Upgrade (live) a Cluster
	 * @param clusterId - targetClusterID
	 * @param patchId - patchToDeployID
	 * @return deploymentRequestID
	 * @throws DcmInteractionException
	 */
	public Integer liveUpgrade(int clusterId, Integer patchId) throws DcmInteractionException {
		
		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_ID_PARAM_NAME, clusterId);
			// patchId is boxed and stored unchecked; live and rolling upgrades build identical
			// parameters and differ only in the request name.
			requestParams.put(PATCH_ID_PARAM_NAME, patchId);

			// Invoke.
			return createDeploymentRequest(clusterId, "Cluster.LiveUpgrade", requestParams);
		} catch (RuntimeException ex){
		    log.errorMessage(ex);	
		    throw ex;
		} 

	}
	/**
	 * Upgrade (rolling) a Cluster
	 * @param clusterId - targetClusterID
	 * @param patchId - patchToDeployID
	 * @return deploymentRequestID
	 * @throws DcmInteractionException
	 */
	public Integer rollingUpgrade(int clusterId, Integer patchId) throws DcmInteractionException {
		
		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_ID_PARAM_NAME, clusterId);
			requestParams.put(PATCH_ID_PARAM_NAME, patchId);

			// Invoke.
			return createDeploymentRequest(clusterId, "Cluster.RollingUpgrade", requestParams);
		} catch (RuntimeException ex){
		    log.errorMessage(ex);	
		    throw ex;
		} 
	}

	/**
	 * Loads a class by name, rethrowing a ClassNotFoundException as a NoClassDefFoundError.
	 */
	static Class class$ (String className){
		Class myClass = null;
		try {
			myClass = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
		return myClass;
	}
}
