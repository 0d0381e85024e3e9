/*
 * Deployment error wrapping a failure raised while Java code was invoked from a workflow, reported
 * under the unexpected-engine-error code.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class InvokeJavaException extends DeploymentException {

	public InvokeJavaException(Throwable cause, WorkflowSourceCodePosition sourcePosition) {
		// The cause's message is reused as the message argument and the cause is kept; a null
		// cause or a null position throws NullPointerException.
		super(DEErrorCode.COPDEX040EunexpectedDeploymentEngineError,cause.getMessage(), cause);
		setSourcePosition(sourcePosition.line, sourcePosition.column);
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
