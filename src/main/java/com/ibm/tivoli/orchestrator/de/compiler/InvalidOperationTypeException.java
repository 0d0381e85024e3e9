package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The InvalidOperationTypeException is thrown when a categoryName / operationType combination
 * is not a known value
 */
public class InvalidOperationTypeException extends WorkflowCompilationException
{
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
         "5724-F75\n" + //$NON-NLS-1$
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
         "All Rights Reserved\n" + //$NON-NLS-1$
         "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   /**
    * The rejected operation type is the single message argument, and the source line and column
    * point at where it appeared.
    */
   public InvalidOperationTypeException(final String operationType, final int sourceLine, final int sourceColumn)
   {
      super(DEErrorCode.COPDEX055EwlcInvalidOperationType, operationType, sourceLine, sourceColumn);
   }

}
