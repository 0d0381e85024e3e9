/*
 * Deployment error for a break statement used where it is not allowed.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class MisuseOfBreakException extends DeploymentException {

	public MisuseOfBreakException() {
		// Takes no arguments: the fixed error code carries the whole message, and no source
		// position is set.
		super(DEErrorCode.COPDEX007EwiMisuseOfBreak);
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
