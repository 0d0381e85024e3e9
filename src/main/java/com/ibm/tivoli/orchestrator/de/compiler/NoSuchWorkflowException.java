package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The NoSuchWorkflowException is thrown when someone has made a direct reference
 * to a workflow name when the designation was inappropriate as no such workflow
 * existed
 */
public class NoSuchWorkflowException extends WorkflowCompilationException
{
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
         "5724-F75\n" + //$NON-NLS-1$
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
         "All Rights Reserved\n" + //$NON-NLS-1$
         "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   public NoSuchWorkflowException(final String workflowName, final int sourceLine, final int sourceColumn)
   {
      // The missing workflow name is the single message argument.
      super(DEErrorCode.COPDEX051EwiNoSuchWorkflow, workflowName, sourceLine, sourceColumn);
   }
}
