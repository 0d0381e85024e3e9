package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The NoSuchLDOException is thrown in the compiler phase when a LibraryDefinedOperation
 * within a File cannot be resolved to an WorkflowDefinition within the library
 */
public class NoSuchLDOException extends WorkflowCompilationException
{
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
         "5724-F75\n" + //$NON-NLS-1$
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
         "All Rights Reserved\n" + //$NON-NLS-1$
         "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   public NoSuchLDOException(final String logicalOperationName, final int sourceLine, final int sourceColumn)
   {
      // The unresolved operation name is the single message argument, and the source position
      // points at where it is used.
      super(DEErrorCode.COPDEX005EwlcNoSuchLDO, logicalOperationName, sourceLine, sourceColumn);
   }
}
