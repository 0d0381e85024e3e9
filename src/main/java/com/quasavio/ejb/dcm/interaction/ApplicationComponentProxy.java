/*
 * Forwards each application call unchanged to one ApplicationComponentBean held for the proxy's
 * lifetime, so callers coded against IApplicationComponentProxy get the bean's results and
 * exceptions as they are.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * Delegates application component calls to an ApplicationComponentBean.
 */
public class ApplicationComponentProxy implements IApplicationComponentProxy {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * One bean per proxy, created with it; the bean keeps only static fields, so reusing it across
	 * calls carries no per-call state.
	 */
	private ApplicationComponentBean bean = new ApplicationComponentBean();

	public Integer deploy(int applicationId) throws DcmInteractionException {
		return bean.deploy(applicationId);
	}

	public Integer disruptiveUpgrade(int appId, Integer patchId)
			throws DcmInteractionException {
		return bean.disruptiveUpgrade(appId, patchId);
	}

	public Integer nonDisruptiveUpgrade(int appId, Integer patchId)
			throws DcmInteractionException {
		return bean.nonDisruptiveUpgrade(appId, patchId);
	}
	
	public void setApplicationDeploymentTemplate(int appId, int applicationDeploymentTemplateId) {
		bean.setApplicationDeploymentTemplate(appId, applicationDeploymentTemplateId);
	}
	
	public void setLogicalApplicationStructure(int appId, int logicalApplicationStructureId) {
		bean.setLogicalApplicationStructure(appId, logicalApplicationStructureId);
	}

	/**
	 * Returns the deployment request id from the bean, or null if the translator gave none.
	 */
	public Integer unDeploy(int applicationId) throws DcmInteractionException {
		return bean.unDeploy(applicationId);
	}

}
