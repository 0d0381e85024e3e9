package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The <code>UseOfDeprecatedWorkflowException</code> is
 * thrown if code tries to invoke a workflow that is deprecated.
 */
public class UseOfDeprecatedWorkflowException extends WorkflowCompilationException
{
    /** IBM Copyright notice. */
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n" +
        "5724-F75\n" +
        "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -" +
        "Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Construct the exception.
     * @param wkfName Name of the deprecated workflow.
     * @param reason Reason for deprecation of the workflow.
     * @param sourceLine Source line for error.
     * @param sourceColumn Source column for error.
     */
    public UseOfDeprecatedWorkflowException(String wkfName, String reason, int sourceLine, int sourceColumn)
    {
        // The name comes first and the reason second in the message parameters.
        super(DEErrorCode.COPDEX030EwlcUseOfDeprecatedWorkflow, new String[] {wkfName, reason}, sourceLine, sourceColumn);
    }
}
