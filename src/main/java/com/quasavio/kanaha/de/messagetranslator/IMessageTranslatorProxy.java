package com.quasavio.kanaha.de.messagetranslator;

import com.quasavio.kanaha.de.DeploymentException;

import java.util.Map;

/**
 * Entry points for creating deployment requests and for cancelling or cleaning up existing ones by
 * id.
 */
public interface IMessageTranslatorProxy
{
  public static final String IBM_COPYRIGHT =
    "Licensed Materials - Property of IBM\n"
    + "5724-F75\n"
    + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
    + "All Rights Reserved\n"
    + "US Government Users Restricted Rights -Use, duplication or \n"
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Request to cancel a deployment request.
   * 
   */
  public void cancelDeploymentRequest (long deploymentRequestId)
      throws DeploymentException;
  
  /**
   * Cleans up a deployment request that was abandoned while still in
   * progress.
   *
   */
  public void cleanUpDeploymentRequest (long deploymentRequestId)
      throws DeploymentException;

  /**
   * Returns the new request id, or null when no request could be created; invalid input is
   * reported as DeploymentException.
   */
  public Long createDeploymentRequest (String workflowName, Map requestParameters)
      throws DeploymentException;
  
  /**
   * Request to force cancellation of a deployment request.
   * 
   */
  public void forceCancelDeploymentRequest (long deploymentRequestId)
      throws DeploymentException;
}
