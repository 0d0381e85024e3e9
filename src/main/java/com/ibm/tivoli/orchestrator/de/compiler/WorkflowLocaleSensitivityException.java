/*
 * Compilation error whose error code, message parameter, and source line and column are all chosen
 * by the caller and passed unchanged to WorkflowCompilationException.
 */
package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The WorkflowLocaleSensitivityException is thrown when a workflow parse or
 * compilation issue.
 */
public class WorkflowLocaleSensitivityException
	extends WorkflowCompilationException
{

	public static final String IBM_COPYRIGHT =
"Licensed Materials - Property of IBM\n" +
"5724-F75\n" +
"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
"All Rights Reserved\n" +
"US Government Users Restricted Rights -Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Unlike the signature mismatch exceptions, this constructor takes its error code as an
     * argument instead of fixing it.
     */
    public WorkflowLocaleSensitivityException(DEErrorCode errorCode,
                                              String messageParam,
                                              int sourceLine,
                                              int sourceColumn)
    {
         super(errorCode, messageParam, sourceLine, sourceColumn);
    }
}
