package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The <code>UseOfDeprecatedLDOException</code> is
 * thrown if code tries to invoke a local data object that is deprecated.
 */
public class UseOfDeprecatedLDOException extends WorkflowCompilationException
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
     * @param workflowName Name of the deprecated workflow.
     * @param deprecateReason Reason for deprecation of the workflow.
     * @param sourceLine Source line for error.
     * @param sourceColumn Source column for error.
     */
    public UseOfDeprecatedLDOException(String workflowName, String deprecateReason, int sourceLine, int sourceColumn)
    {
        // Parameter order is workflow name and then reason, matching the message placeholders.
        super(DEErrorCode.COPDEX037EwlcUseOfDeprecatedLDO, new String[] {workflowName, deprecateReason},
              sourceLine, sourceColumn);
    }
}
