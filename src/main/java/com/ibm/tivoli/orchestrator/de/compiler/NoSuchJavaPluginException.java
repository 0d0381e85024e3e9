package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The NoSuchJavaPluginException is thrown when referenced Operation in invokePlugin 
 * could not be found in the registered javaplugins
 */
public class NoSuchJavaPluginException extends WorkflowCompilationException
{
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
         "5724-F75\n" + //$NON-NLS-1$
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
         "All Rights Reserved\n" + //$NON-NLS-1$
         "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   public NoSuchJavaPluginException(final String javaplugin, final int sourceLine, final int sourceColumn)
   {
      // The unresolved plugin operation name is the single message argument.
      super(DEErrorCode.COPDEX170EwlcNoSuchJavaPlugin, javaplugin, sourceLine, sourceColumn);
   }
}
