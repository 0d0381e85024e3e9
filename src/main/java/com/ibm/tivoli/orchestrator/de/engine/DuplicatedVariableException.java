/*
 * Deployment error for a variable declared twice, always reported under the duplicated-variable
 * error code.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class DuplicatedVariableException extends DeploymentException {

	public DuplicatedVariableException(String message) {
		// The caller's message is passed as the single message argument, so it should name the
		// offending variable.
		super(DEErrorCode.COPDEX043EwiDuplicatedVariable, message);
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
