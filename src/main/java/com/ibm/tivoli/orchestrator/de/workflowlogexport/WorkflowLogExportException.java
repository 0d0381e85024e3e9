package com.ibm.tivoli.orchestrator.de.workflowlogexport;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

/**
 * Export failure carrying an error code plus optional message parameters and a cause, all passed
 * through unchanged to KanahaApplicationException.
 */
public class WorkflowLogExportException extends KanahaApplicationException {

	public static final String IBM_COPYRIGHT = 
		"Licensed Materials - Property of IBM\n" +
		"5724-F75\n" +
		"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights -Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Constructor.
	 * 
	 * @param  code  the error code
	 */
	public WorkflowLogExportException(ErrorCode code) {
		super(code);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param  code                   the error code
	 * @param  messageParameter  message replacement parameter
	 */
	public WorkflowLogExportException(ErrorCode code, String messageParameter) {
		super(code, messageParameter);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param  code                the error code
	 * @param  messageParameter     message replacement parameter
	 * @param  nestedException  the nested exception
	 */
	public WorkflowLogExportException(ErrorCode code, String messageParameter, Throwable nestedException) {
		super(code, messageParameter, nestedException);
	}
	/**
	 * Used when a message needs several replacement values, such as the list of mutually exclusive
	 * options.
	 */
	public WorkflowLogExportException(ErrorCode code, String[] messageParameters) {
		super(code, messageParameters);
	}
}
