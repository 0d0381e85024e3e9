/*
 * Deployment error raised when a device's locale does not match, carrying a caller-chosen error
 * code, its message parameters and the workflow source position of the failing statement.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.util.exception.ErrorCode;

public class DeviceLocaleMismatchException extends DeploymentException {

	public DeviceLocaleMismatchException(ErrorCode errorCode, String[] messageParams, WorkflowSourceCodePosition sourcePosition) {
		super(errorCode, messageParams);
		// Only the line and column are copied out of sourcePosition, and a null position throws
		// NullPointerException here.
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
