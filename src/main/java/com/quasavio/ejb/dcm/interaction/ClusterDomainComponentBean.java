/*
 * Each public method turns one cluster domain operation into a fresh DERequestParameters set plus
 * an operation name such as ClusterDomain.Start. It hands both, with the domain id, to the
 * inherited createDeploymentRequest and returns that Integer unchanged. The methods share no
 * instance state, only the static logger and the key-name constants, so changing one key string
 * changes the key of every request that uses it. Because each call builds its own parameter set,
 * nothing carries over between calls and this class needs no call order.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

public class ClusterDomainComponentBean extends BaseComponent {
    public static final String IBM_COPYRIGHT= "Licensed Materials - Property of IBM\n" + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * One static logger serves every instance and every method; it records unchecked failures
     * before they are rethrown.
     */
    private static TIOLogger log= TIOLogger.getTIOLogger(ClusterDomainComponentBean.class);

    /**
     * Every request built here carries this key, and the same domain id is also passed as the
     * first argument of createDeploymentRequest.
     */
    private static final String CLUSTER_DOMAIN_ID_PARAM_NAME= "ClusterDomainID";   
    private static final String FIRST_CLUSTER_NODE_ID_PARAM_NAME= "FirstClusterNodeID";
    private static final String FIRST_CLUSTER_NODE_IS_MANAGEMENT_PARAM_NAME= "IsFirstNodeAdmin";
    private static final String SECOND_CLUSTER_NODE_ID_PARAM_NAME= "SecondClusterNodeID";
    private static final String SECOND_CLUSTER_NODE_IS_MANAGEMENT_PARAM_NAME= "IsSecondNodeAdmin";
    private static final String CLUSTER_NODE_ID_PARAM_NAME= "ClusterNodeID";
    private static final String FIRST_CLUSTER_NODE_NAME_PARAM_NAME= "FirstClusterNodeName";
    private static final String SECOND_CLUSTER_NODE_NAME_PARAM_NAME= "SecondClusterNodeName";

    private static final String CLUSTER_RESOURCE_GROUP_ID_PARAM_NAME= "ClusterResourceGroupId";
    private static final String CLUSTER_RESOURCE_NAME_PARAM_NAME= "ClusterResourceName";
    private static final String CLUSTER_RESOURCE_TYPE_PARAM_NAME= "ClusterResourceType";
    private static final String CLUSTER_RESOURCE_ATTRIBUTE_NAMES_PARAM_NAME= "ClusterResourceAttributeNames";
    private static final String CLUSTER_RESOURCE_ATTRIBUTE_VALUES_PARAM_NAME= "ClusterResourceAttributeValues";
	
    /**
     * Shared by createResource and createResourceGroup, and both put a String array of node ids
     * under it.
     */
    private static final String CLUSTER_NODE_IDS_PARAM_NAME= "ClusterNodeIDs";
    
    private static final String CLUSTER_NODE_NAME_PARAM_NAME= "ClusterNodeName";    
    private static final String DCM_OBJECT_RESOURCE_ID_PARAM_NAME= "DcmObjectResourceID";
    
    /**
     * The group name, parent and child keys are used only by createResourceGroup.
     */
    private static final String CLUSTER_RESOURCE_GROUP_NAME_PARAM_NAME= "GroupName";
    private static final String CLUSTER_RESOURCE_GROUP_PARENT_ID_PARAM_NAME= "ParentGroupID";
    private static final String CLUSTER_RESOURCE_GROUP_CHILD_ID_PARAM_NAME= "ChildGroupID";

    /**
     * CLUSTER_DOMAIN_OBSERVED_STATE_PARAM_NAME and OBSERVED_STATE_PARAM_NAME hold the same text,
     * as do the two desired-state keys. So config's domain states and addNode's node states go out
     * under identical key names, and changing only one of each pair makes them differ.
     */
    private static final String CLUSTER_DOMAIN_OBSERVED_STATE_PARAM_NAME= "ObservedState";
    private static final String CLUSTER_DOMAIN_DESIRED_STATE_PARAM_NAME= "DesiredState";
    private static final String FIRST_NODE_OBSERVED_STATE_PARAM_NAME= "FirstNodeObservedState";
    private static final String FIRST_NODE_DESIRED_STATE_PARAM_NAME= "FirstNodeDesiredState";
    private static final String SECOND_NODE_OBSERVED_STATE_PARAM_NAME= "SecondNodeObservedState";
    private static final String SECOND_NODE_DESIRED_STATE_PARAM_NAME= "SecondNodeDesiredState";
    private static final String OBSERVED_STATE_PARAM_NAME= "ObservedState";
    private static final String DESIRED_STATE_PARAM_NAME= "DesiredState";

	/**
	 * Sends the full setup of a two-node domain as one request: ids, names, management flags, and
	 * observed and desired states for the domain and for each node, thirteen values under thirteen
	 * distinct keys. The second node id is an Integer and the first an int, so only the second can
	 * be null.
	 */
	public Integer config(int clusterDomainId, int firstClusterNodeId, String firstClusterNodeName, 
			boolean firstClusterNodeIsManagement, Integer secondClusterNodeId, 
			String secondClusterNodeName, boolean secondClusterNodeIsManagement,
			String observedState, String desiredState, 
			String firstNodeObservedState, String firstNodeDesiredState,
			String secondNodeObservedState, String secondNodeDesiredState)
		throws DcmInteractionException {
		
		// A new parameter set is built inside the try, so a failure while filling it is logged the
		// same way as a failure while submitting it.
		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_DOMAIN_ID_PARAM_NAME, clusterDomainId);
			requestParams.put(FIRST_CLUSTER_NODE_ID_PARAM_NAME, firstClusterNodeId);
			requestParams.put(FIRST_CLUSTER_NODE_NAME_PARAM_NAME, firstClusterNodeName);
			requestParams.put(FIRST_CLUSTER_NODE_IS_MANAGEMENT_PARAM_NAME, firstClusterNodeIsManagement);
			requestParams.put(SECOND_CLUSTER_NODE_ID_PARAM_NAME, secondClusterNodeId);
			requestParams.put(SECOND_CLUSTER_NODE_NAME_PARAM_NAME, secondClusterNodeName);
			requestParams.put(SECOND_CLUSTER_NODE_IS_MANAGEMENT_PARAM_NAME, secondClusterNodeIsManagement);
			requestParams.put(CLUSTER_DOMAIN_OBSERVED_STATE_PARAM_NAME, observedState);
			requestParams.put(CLUSTER_DOMAIN_DESIRED_STATE_PARAM_NAME, desiredState);
			requestParams.put(FIRST_NODE_OBSERVED_STATE_PARAM_NAME, firstNodeObservedState);
			requestParams.put(FIRST_NODE_DESIRED_STATE_PARAM_NAME, firstNodeDesiredState);
			requestParams.put(SECOND_NODE_OBSERVED_STATE_PARAM_NAME, secondNodeObservedState);
			requestParams.put(SECOND_NODE_DESIRED_STATE_PARAM_NAME, secondNodeDesiredState);
			
			// Invoke.
			return createDeploymentRequest(clusterDomainId, "ClusterDomain.Config", requestParams);
		} catch (RuntimeException ex){
            // Only unchecked exceptions are caught here; each is logged and rethrown as the same
            // object, so the caller keeps the original type and stack trace, while other
            // exceptions leave without this log entry.
            log.errorMessage(ex);
	            
			// The rethrow also matters to the compiler: without it the catch block would fall off
			// the end of a method that must return an Integer.
			throw ex;
		} 
			
	}
	
	/**
	 * Carries only the domain id and the operation name; stop, remove and updateDomainStatus have
	 * the same one-key shape and differ only in the name string.
	 */
	public Integer start(int clusterDomainId)
				throws DcmInteractionException {

		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_DOMAIN_ID_PARAM_NAME, clusterDomainId);
						
			// Invoke.
			return createDeploymentRequest(clusterDomainId, "ClusterDomain.Start", requestParams);
		} catch (RuntimeException ex){
            log.errorMessage(ex);
	            
			throw ex;
		}
	}
	
	/**
	 * Identical to start except for the operation name, so that string alone tells the two
	 * requests apart.
	 */
	public Integer stop(int clusterDomainId) 
			throws DcmInteractionException {

		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_DOMAIN_ID_PARAM_NAME, clusterDomainId);
						
			// Invoke.
			return createDeploymentRequest(clusterDomainId, "ClusterDomain.Stop", requestParams);
		} catch (RuntimeException ex){
            log.errorMessage(ex);
	            
			throw ex;
		}
	}

	/**
	 * The node id travels only inside the parameters, while the domain id is the one given to
	 * createDeploymentRequest as its first argument.
	 */
	public Integer startNode(int clusterDomainId, int clusterNodeId) 
			throws DcmInteractionException {

		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_DOMAIN_ID_PARAM_NAME, clusterDomainId);
			requestParams.put(CLUSTER_NODE_ID_PARAM_NAME, clusterNodeId);
			
			// Invoke.
			return createDeploymentRequest(clusterDomainId, "ClusterDomain.StartNode", requestParams);
		} catch (RuntimeException ex){
            log.errorMessage(ex);
	            
			throw ex;
		}
	}

	/**
	 * Mirror of startNode; only the operation name differs.
	 */
	public Integer stopNode(int clusterDomainId, int clusterNodeId) 
			throws DcmInteractionException {

		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_DOMAIN_ID_PARAM_NAME, clusterDomainId);
			requestParams.put(CLUSTER_NODE_ID_PARAM_NAME, clusterNodeId);
			
			// Invoke.
			return createDeploymentRequest(clusterDomainId, "ClusterDomain.StopNode", requestParams);
		} catch (RuntimeException ex){
            log.errorMessage(ex);
	            
			throw ex;
		}
	}

	/**
	 * Unlike config, which sets up two nodes under per-node keys, this sends one node under the
	 * general ClusterNodeID, ClusterNodeName, ObservedState and DesiredState keys.
	 */
	public Integer addNode(int clusterDomainId, int clusterNodeId, 
			String clusterNodeName, String observedState, String desiredState) 
			throws DcmInteractionException {

		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_DOMAIN_ID_PARAM_NAME, clusterDomainId);
			requestParams.put(CLUSTER_NODE_ID_PARAM_NAME, clusterNodeId);
			requestParams.put(CLUSTER_NODE_NAME_PARAM_NAME, clusterNodeName);
			// Here ObservedState holds the node's state, under the same key text that config uses
			// for the domain's state.
			requestParams.put(OBSERVED_STATE_PARAM_NAME, observedState);
			requestParams.put(DESIRED_STATE_PARAM_NAME, desiredState);
			
			// Invoke.
			return createDeploymentRequest(clusterDomainId, "ClusterDomain.AddNode", requestParams);
		} catch (RuntimeException ex){
            log.errorMessage(ex);
	            
			throw ex;
		}
	}

	/**
	 * A removal sends just the two ids, with no name or state values.
	 */
	public Integer removeNode(int clusterDomainId, int clusterNodeId) 
			throws DcmInteractionException {

		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_DOMAIN_ID_PARAM_NAME, clusterDomainId);
			requestParams.put(CLUSTER_NODE_ID_PARAM_NAME, clusterNodeId);
			
			// Invoke.
			return createDeploymentRequest(clusterDomainId, "ClusterDomain.RemoveNode", requestParams);
		} catch (RuntimeException ex){
            log.errorMessage(ex);
	            
			throw ex;
		}
	}
	
	/**
	 * Domain-level removal, with the domain id as its only parameter.
	 */
	public Integer remove(int clusterDomainId)
			throws DcmInteractionException {

		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_DOMAIN_ID_PARAM_NAME, clusterDomainId);
						
			// Invoke.
			return createDeploymentRequest(clusterDomainId, "ClusterDomain.Remove", requestParams);
		} catch (RuntimeException ex){
            log.errorMessage(ex);
	            
			throw ex;
		}
	}
	
	/**
	 * Resource attributes travel as two parallel String arrays, names and values. This method puts
	 * them as given, with no length or null check, so the i-th name pairs with the i-th value only
	 * by position. The group and DCM object ids are Integer and may be null.
	 */
	public Integer createResource(int clusterDomainId, Integer clusterResourceGroupId, 
			Integer dcmObjectResourceId, String[] clusterNodeIds, 
			String clusterResourceName, String clusterResourceType, 
			String[] clusterResourceAttributeNames, String[] clusterResourceAttributeValues) 
			throws DcmInteractionException {
	
		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_DOMAIN_ID_PARAM_NAME, clusterDomainId);
			requestParams.put(CLUSTER_RESOURCE_GROUP_ID_PARAM_NAME, clusterResourceGroupId);
			requestParams.put(DCM_OBJECT_RESOURCE_ID_PARAM_NAME, dcmObjectResourceId);
			// Node ids here are Strings in an array, unlike the single int node id of the per-node
			// methods.
			requestParams.put(CLUSTER_NODE_IDS_PARAM_NAME, clusterNodeIds);
			requestParams.put(CLUSTER_RESOURCE_NAME_PARAM_NAME, clusterResourceName);
			requestParams.put(CLUSTER_RESOURCE_TYPE_PARAM_NAME, clusterResourceType);
			requestParams.put(CLUSTER_RESOURCE_ATTRIBUTE_NAMES_PARAM_NAME, clusterResourceAttributeNames);
			requestParams.put(CLUSTER_RESOURCE_ATTRIBUTE_VALUES_PARAM_NAME, clusterResourceAttributeValues);
			
			// Invoke.
			return createDeploymentRequest(clusterDomainId, "ClusterDomain.CreateResource", requestParams);
		} catch (RuntimeException ex){
            log.errorMessage(ex);
	            
			throw ex;
		}
	}
	
	/**
	 * Parent and child group ids are Integer, so either may be null; they, the group name and the
	 * node id array are all put as passed.
	 */
	public Integer createResourceGroup(int clusterDomainId, String groupName, 
            Integer parentGroupId, Integer childGroupId, String[] clusterNodeIds)
            throws DcmInteractionException {
	
		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_DOMAIN_ID_PARAM_NAME, clusterDomainId);
			requestParams.put(CLUSTER_RESOURCE_GROUP_NAME_PARAM_NAME, groupName);
			requestParams.put(CLUSTER_RESOURCE_GROUP_PARENT_ID_PARAM_NAME, parentGroupId);
			requestParams.put(CLUSTER_RESOURCE_GROUP_CHILD_ID_PARAM_NAME, childGroupId);
			requestParams.put(CLUSTER_NODE_IDS_PARAM_NAME, clusterNodeIds);
						
			// Invoke.
			return createDeploymentRequest(clusterDomainId, "ClusterDomain.CreateResourceGroup", requestParams);
		} catch (RuntimeException ex){
            log.errorMessage(ex);
	            
			throw ex;
		}
	}
	
	/**
	 * Asks for a status refresh of the whole domain as a request of its own; the returned Integer
	 * comes from createDeploymentRequest and is not a status value.
	 */
	public Integer updateDomainStatus(int clusterDomainId) 
			throws DcmInteractionException {

		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_DOMAIN_ID_PARAM_NAME, clusterDomainId);
			
			// Invoke.
			return createDeploymentRequest(clusterDomainId, "ClusterDomain.UpdateDomainStatus", requestParams);
		} catch (RuntimeException ex){
	            log.errorMessage(ex);
	            
			throw ex;
		}
	}

	/**
	 * Node-level form of updateDomainStatus, which also carries the node id.
	 */
	public Integer updateNodeStatus(int clusterDomainId, int clusterNodeId) 
			throws DcmInteractionException {

		try { 		
			// Build the parameters
			DERequestParameters requestParams= new DERequestParameters();
			requestParams.put(CLUSTER_DOMAIN_ID_PARAM_NAME, clusterDomainId);
			requestParams.put(CLUSTER_NODE_ID_PARAM_NAME, clusterNodeId);
			
			// Invoke.
			return createDeploymentRequest(clusterDomainId, "ClusterDomain.UpdateNodeStatus", requestParams);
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
			// Class.forName with one argument also initializes the class when it is first loaded.
			myClass = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The checked ClassNotFoundException becomes an unchecked error, so callers need no
			// throws clause; only its message is kept, not the exception itself as a cause.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
		return myClass;
	}
	
}
