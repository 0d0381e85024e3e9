package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The NotAnArrayVariableException is thrown when a variable should be 
 * an array but is not.
 */
public class NotAnArrayVariableException extends WorkflowCompilationException
{
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
         "5724-F75\n" + //$NON-NLS-1$
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
         "All Rights Reserved\n" + //$NON-NLS-1$
         "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   private String variableName;
   public NotAnArrayVariableException(String variableName, final int sourceLine, final int sourceColumn)
   {
      super(DEErrorCode.COPDEX164EwlcNotAnArrayVariable, variableName, sourceLine, sourceColumn);
      // Kept so callers can read the variable name directly.
      this.variableName = variableName;
   }

   public String getVariableName()
   {
      return variableName;
   }
}
