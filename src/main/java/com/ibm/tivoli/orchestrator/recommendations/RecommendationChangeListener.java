package com.ibm.tivoli.orchestrator.recommendations;

/**
 * Event Listener Interface to react on changes in Recommendation Status
 *
 */
public interface RecommendationChangeListener {

	/**
	 * License Information
	 */
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of Example Vendor\n"
			+ "5724-F75\n"
			+ "(C) Copyright Example Vendor  2003, 2004, 2005, 2006\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Called when the deployment has started.
	 * 
	 * @param recommendationId
	 */
	public void deploymentStarted(int recommendationId);

	/**
	 * Called when the deployment has finished.
	 * 
	 * @param clusterId
	 * @param recommendationId
	 * @param requestId
	 * @param isSuccessful
	 */
	public void deploymentFinished(int clusterId, int recommendationId, int requestId, boolean isSuccessful);
}
