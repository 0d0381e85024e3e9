package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The MissingInvokeImplementationException is thrown when a
 * invoke-implementation operation is missing in a library definition
 */
public class MissingInvokeImplementationException extends WorkflowCompilationException
{
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
         "5724-F75\n" + //$NON-NLS-1$
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
         "All Rights Reserved\n" + //$NON-NLS-1$
         "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   /**
    * The error code is supplied by the caller, so one exception class can carry several different
    * messages about a missing invoke-implementation.
    */
   public MissingInvokeImplementationException(final DEErrorCode errorCode, final String messageParam,
         final int sourceLine, final int sourceColumn)
   {
      super(errorCode, messageParam, sourceLine, sourceColumn);
   }
}
