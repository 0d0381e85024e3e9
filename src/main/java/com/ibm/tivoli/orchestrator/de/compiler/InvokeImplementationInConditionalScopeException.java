package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The InvokeImplementationInConditionalScopeException is thrown when an
 * invoke-implementation operation is found to be placed inside a conditional
 * scope.
 */
public class InvokeImplementationInConditionalScopeException extends WorkflowCompilationException
{
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
         "5724-F75\n" + //$NON-NLS-1$
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
         "All Rights Reserved\n" + //$NON-NLS-1$
         "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   /**
    * No message argument is needed. Only the source position tells the user which
    * invoke-implementation sits inside the conditional scope.
    */
   public InvokeImplementationInConditionalScopeException(final int sourceLine, final int sourceColumn)
   {
      super(DEErrorCode.COPDEX179EwlcInvokeImplementationInConditionalScope, sourceLine, sourceColumn);
   }
}
