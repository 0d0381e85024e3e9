/*
 * Interpreter error for a deployment request id that matches no stored request.
 * DeploymentResultWaiter throws it when the lookup by primary key returns null.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

public class NoSuchDeploymentRequestIdException extends WorkflowInterpreterException {

	public NoSuchDeploymentRequestIdException(long deploymentRequestId) {
		// The long id is turned into text and becomes the only message parameter.
		super(DEErrorCode.COPDEX046EwiNoSuchDeploymentRequestId, deploymentRequestId+"");
	}
		
	public static final String IBM_COPYRIGHT =
	                            "Licensed Materials - Property of Example Vendor\n" +
				"5724-F75\n" +
				"(C) Copyright Example Vendor Inc.  2003, 2004, 2005, 2006\n" +
                "All Rights Reserved\n" + 
				"US Government Users Restricted Rights -" +
				"Use, duplication or \n" +
                "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
}
