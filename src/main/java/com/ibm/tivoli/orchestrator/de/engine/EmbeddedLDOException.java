/*
 * Deployment error for a failure inside an embedded LDO, reported under one fixed error code and
 * tied to a workflow source position.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class EmbeddedLDOException extends DeploymentException {

	public EmbeddedLDOException(String errorMessage, WorkflowSourceCodePosition sourcePosition) {
		// Used when only a text description of the failure is available; there is no underlying
		// cause.
		super(DEErrorCode.COPDEX044EwiErrorInEmbeddedLDO, errorMessage);
		setSourcePosition(sourcePosition.line, sourcePosition.column);
	}
	
	public EmbeddedLDOException(Throwable cause, WorkflowSourceCodePosition sourcePosition) {
		// The cause's own message becomes the message argument and the cause is kept for chaining.
		// A null cause throws NullPointerException here.
		super(DEErrorCode.COPDEX044EwiErrorInEmbeddedLDO, cause.getMessage(), cause);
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
