/*
 * Deployment error for a device that cannot be found, where the caller supplies the error code and
 * one message parameter.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.util.exception.ErrorCode;

public class NoSuchDeviceException extends DeploymentException {

	public NoSuchDeviceException(ErrorCode errorCode, String messageParam, WorkflowSourceCodePosition sourcePosition) {
		super(errorCode, messageParam);
		// Copies the line and column out of the position object; a null position throws
		// NullPointerException.
		setSourcePosition(sourcePosition.line, sourcePosition.column);
	}
	
	public NoSuchDeviceException(ErrorCode errorCode, String messageParam,
			int sourceLine, int sourceColumn) {
		super(errorCode, messageParam);
		// This overload takes the line and column directly, for callers that have no position
		// object.
		setSourcePosition(sourceLine, sourceColumn);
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
