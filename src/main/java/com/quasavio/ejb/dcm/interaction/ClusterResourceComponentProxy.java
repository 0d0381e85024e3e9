/*
 * Forwards every proxy interface call one-to-one to a ClusterResourceComponentBean it owns,
 * passing the same arguments and returning the bean's result. The proxy adds no logic of its own:
 * parameter building, the operation name and the logging of runtime failures all happen in the
 * bean. Any exception the bean throws passes straight through. Each proxy creates its own bean in
 * its constructor, so two proxies never share one.
 */
package com.quasavio.ejb.dcm.interaction;

public class ClusterResourceComponentProxy implements IClusterResourceComponentProxy {
  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.";
  /**
   * Assigned once in the constructor and never replaced; every method depends on it being
   * non-null.
   */
  private ClusterResourceComponentBean bean;

  public ClusterResourceComponentProxy() {
    this.bean = new ClusterResourceComponentBean();
  }

  public Integer addGroupMember(int resourceGroupID, int aggregateMemberID)
    throws DcmInteractionException
  {
    // The argument order matches the bean's; swapping the two ints would still compile but would
    // target the wrong group.
    return this.bean.addGroupMember(resourceGroupID, aggregateMemberID);
  }

  public Integer createDependency(int clusterResourceID, int targetClusterResourceID, String dependencyName, String dependency) throws DcmInteractionException
  {
    return this.bean.createDependency(clusterResourceID, targetClusterResourceID, dependencyName, dependency);
  }

  public Integer removeDependency(int clusterResourceID, int dependencyID) throws DcmInteractionException {
    return this.bean.removeDependency(clusterResourceID, dependencyID);
  }

  public Integer removeResource(int clusterResourceID) throws DcmInteractionException {
    return this.bean.removeResource(clusterResourceID);
  }

  public Integer removeResourceGroup(int clusterResourceGroupID) throws DcmInteractionException {
    return this.bean.removeResourceGroup(clusterResourceGroupID);
  }

  public Integer start(int clusterResourceID) throws DcmInteractionException {
    return this.bean.start(clusterResourceID);
  }

  public Integer startResourceGroup(int clusterResourceGroupID) throws DcmInteractionException {
    return this.bean.startResourceGroup(clusterResourceGroupID);
  }

  public Integer stop(int clusterResourceID) throws DcmInteractionException {
    return this.bean.stop(clusterResourceID);
  }

  public Integer stopResourceGroup(int clusterResourceGroupID) throws DcmInteractionException {
    return this.bean.stopResourceGroup(clusterResourceGroupID);
  }

  public Integer update(int clusterResourceID, Integer clusterResourceGroupID, String[] newResourceAttributeNames, String[] newResourceAttributeValues) throws DcmInteractionException {
    // clusterResourceGroupID is an Integer and may be null; the bean then leaves that key out of
    // the request.
    return this.bean.update(clusterResourceID, clusterResourceGroupID, newResourceAttributeNames, newResourceAttributeValues);
  }

  public Integer updateResourceGroup(int clusterResourceGroupID, String[] clusterNodeIDs, String[] newResourceAttributeNames, String[] newResourceAttributeValues) throws DcmInteractionException {
    // The arrays are handed on as the same references the caller passed in.
    return this.bean.updateResourceGroup(clusterResourceGroupID, clusterNodeIDs, newResourceAttributeNames, newResourceAttributeValues);
  }
}
