/*
 * Implements IClusterDomainComponentProxy by passing every argument, in the same order, to a
 * ClusterDomainComponentBean that each proxy instance creates for itself. The proxy adds no
 * checks, logging or catching of its own. Building the parameters, logging runtime failures and
 * producing the Integer result are all done by the bean, and any exception passes through the
 * proxy unchanged. Since the bean is a field set when the proxy is built, all calls on one proxy
 * go to the same bean object.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * Client access point for cluster domain operations; every call is
 * delegated to a local ClusterDomainComponentBean.
 */

public class ClusterDomainComponentProxy implements
        IClusterDomainComponentProxy {
    public static final String IBM_COPYRIGHT= "Licensed Materials - Property of IBM\n" + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The local bean that handles the requests
	 */
	private ClusterDomainComponentBean bean= new ClusterDomainComponentBean();
	
	/**
	 * Constructor for ClusterDomainComponentProxy.
	 */
	public ClusterDomainComponentProxy() {
		// Field initializers run right after this call returns, so the bean exists before any
		// method can be called.
		super();
	}

	public Integer addNode(int clusterDomainId, int clusterNodeId, 
			String clusterNodeName, String observedState, String desiredState) 
			throws DcmInteractionException {
		return bean.addNode(clusterDomainId, clusterNodeId, 
				clusterNodeName, observedState, desiredState);
	}

	/**
	 * All thirteen arguments are passed by position. Several of them are adjacent Strings, so a
	 * reordering in either signature would still compile yet send states or names under the wrong
	 * keys.
	 */
	public Integer config(int clusterDomainId, int firstClusterNodeId, String firstClusterNodeName, 
		boolean firstClusterNodeIsManagement, Integer secondClusterNodeId, 
		String secondClusterNodeName, boolean secondClusterNodeIsManagement,
		String observedState, String desiredState, 
		String firstNodeObservedState, String firstNodeDesiredState,
		String secondNodeObservedState, String secondNodeDesiredState)
		throws DcmInteractionException {
		return bean.config(clusterDomainId, firstClusterNodeId, firstClusterNodeName, 
			firstClusterNodeIsManagement, secondClusterNodeId, 
			secondClusterNodeName, secondClusterNodeIsManagement,
			observedState, desiredState,
			firstNodeObservedState, firstNodeDesiredState, 
			secondNodeObservedState, secondNodeDesiredState);
	}

	/**
	 * The node id and attribute arrays go to the bean as they are; attribute names and values are
	 * matched only by their position in the two arrays.
	 */
	public Integer createResource(int clusterDomainId, Integer clusterResourceGroupId, 
		Integer dcmObjectResourceId, String[] clusterNodeIds, 
		String clusterResourceName, String clusterResourceType, 
		String[] clusterResourceAttributeNames, String[] clusterResourceAttributeValues)
		throws DcmInteractionException {
		return bean.createResource(clusterDomainId, clusterResourceGroupId, 
				dcmObjectResourceId, clusterNodeIds, clusterResourceName, 
				clusterResourceType, clusterResourceAttributeNames, 
				clusterResourceAttributeValues);
	}

	public Integer createResourceGroup(int clusterDomainId, String groupName, 
		Integer parentGroupId, Integer childGroupId, String[] clusterNodeIds)
		throws DcmInteractionException {
		return bean.createResourceGroup(clusterDomainId, groupName, 
				parentGroupId, childGroupId, clusterNodeIds);
	}

	/**
	 * This and the remaining methods are one-line delegations whose Integer result is whatever the
	 * bean returns.
	 */
	public Integer remove(int clusterDomainId)
		throws DcmInteractionException {
		return bean.remove(clusterDomainId);
	}

	public Integer removeNode(int clusterDomainId, int clusterNodeId) 
		throws DcmInteractionException {
		return bean.removeNode(clusterDomainId, clusterNodeId);
	}

	public Integer start(int clusterDomainId)
		throws DcmInteractionException {
		return bean.start(clusterDomainId);
	}

	public Integer startNode(int clusterDomainId, int clusterNodeId) 
		throws DcmInteractionException {
		return bean.startNode(clusterDomainId, clusterNodeId);
	}

	public Integer stop(int clusterDomainId)
		throws DcmInteractionException {
		return bean.stop(clusterDomainId);
	}

	public Integer stopNode(int clusterDomainId, int clusterNodeId) 
		throws DcmInteractionException {
		return bean.stopNode(clusterDomainId, clusterNodeId);
	}

	public Integer updateDomainStatus(int clusterDomainId)
		throws DcmInteractionException {
		return bean.updateDomainStatus(clusterDomainId);
	}

	public Integer updateNodeStatus(int clusterDomainId, int clusterNodeId) 
		throws DcmInteractionException {
		return bean.updateNodeStatus(clusterDomainId, clusterNodeId);
	}

}
