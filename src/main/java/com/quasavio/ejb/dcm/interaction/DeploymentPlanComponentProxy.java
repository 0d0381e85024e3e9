/*
 * Delegates deploy to a DeploymentPlanComponentBean that each proxy creates and keeps for its
 * lifetime, returning the bean's result and letting its exceptions pass through.
 */
package com.quasavio.ejb.dcm.interaction;

public class DeploymentPlanComponentProxy implements IDeploymentPlanComponentProxy {
  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.";
  private DeploymentPlanComponentBean bean;

  public DeploymentPlanComponentProxy() {
    // A new bean for each proxy; beans are never shared between proxies.
    this.bean = new DeploymentPlanComponentBean();
  }

  public Integer deploy(int deploymentPlanId) throws DcmInteractionException {
    return this.bean.deploy(deploymentPlanId);
  }
}
