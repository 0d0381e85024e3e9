package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The WorkflowXMLParserException is thrown when an exception is caught during the parsing
 * of a workflow XML.
 *
 */
public class WorkflowXMLParserException extends WorkflowCompilationException
{

	public static final String IBM_COPYRIGHT =
"Licensed Materials - Property of IBM\n" +
"5724-F75\n" +
"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
"All Rights Reserved\n" +
"US Government Users Restricted Rights -Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a {@link WorkflowXMLParserException} wrapping the specified cause.
	 *
	 * @param cause a cause for this exception.
	 */
	protected WorkflowXMLParserException(Throwable cause)
	{
		// The cause's message becomes the message parameter, and the line and column are always 0.
		// A null cause throws NullPointerException here.
		super(DEErrorCode.COPDEX060EwpWorkflowXMLParserException, cause.getMessage(), cause, 0,0);
	}
}
