package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The MisuseOfBreakException is thrown when a break is found to be placed where it is not allowed to
 * be placed
 */
public class MisuseOfBreakException extends WorkflowCompilationException
{
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
         "5724-F75\n" + //$NON-NLS-1$
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
         "All Rights Reserved\n" + //$NON-NLS-1$
         "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   public MisuseOfBreakException(final int sourceLine, final int sourceColumn)
   {
      // Only the source position is reported. Which placements of a break are allowed is decided
      // where this is thrown.
      super(DEErrorCode.COPDEX006EwlcMisuseOfBreak, sourceLine, sourceColumn);
   }
}
