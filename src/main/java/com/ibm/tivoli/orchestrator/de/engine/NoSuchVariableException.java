/*
 * Deployment error for a variable that cannot be found, which also keeps the variable's name for
 * callers to read back.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class NoSuchVariableException extends DeploymentException {

	private String variableName;

	public NoSuchVariableException(String message) {
		super(DEErrorCode.COPDEX050EwiNoSuchVariable, message);
		// The single string argument is both the message parameter and the value getVariableName
		// returns, so callers must pass the bare variable name.
		this.variableName = message;
	}

	public String getVariableName() {
		return variableName;
	}

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n"
			+ "5724-F75\n"
			+ "(C) Copyright Example Vendor Inc.  2003, 2004, 2005, 2006\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -"
			+ "Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
}
