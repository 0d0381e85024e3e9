/*
 * Deployment error for a Java plugin that cannot be found, reported with a description and a
 * workflow source position.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class NoSuchJavaPluginException extends DeploymentException {
    
	public NoSuchJavaPluginException(String message, WorkflowSourceCodePosition sourcePosition) {
		// Used when the lookup failed without an exception to chain.
		super(DEErrorCode.COPDEX047EwiNoSuchJavaPlugin, message);
		setSourcePosition(sourcePosition.line, sourcePosition.column);
	}
	
	public NoSuchJavaPluginException(String message, Throwable cause, WorkflowSourceCodePosition sourcePosition) {
		// Keeps the underlying failure as the cause, next to the same error code and position.
		super(DEErrorCode.COPDEX047EwiNoSuchJavaPlugin, message, cause);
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
