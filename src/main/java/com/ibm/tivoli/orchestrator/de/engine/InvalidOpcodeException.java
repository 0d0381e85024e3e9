/*
 * Interpreter error for an instruction whose opcode is not valid, built on
 * WorkflowInterpreterException rather than DeploymentException.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

public class InvalidOpcodeException extends WorkflowInterpreterException {

	public InvalidOpcodeException(String message, Throwable cause) {
		// Keeps both the description and the underlying cause under the fixed invalid-opcode code.
		super(DEErrorCode.COPDEX045EwiInvalidOpcode, message, cause);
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
