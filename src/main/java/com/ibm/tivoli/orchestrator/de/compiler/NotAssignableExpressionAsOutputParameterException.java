package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The NotAssignableExpressionAsOutputParameterException is thrown when
 * an constant expression is used as a WITH parameter on a LibraryDefinedOperation
 * when the operation's formal parameter is an out parameter only.
 */
public class NotAssignableExpressionAsOutputParameterException extends WorkflowCompilationException
{
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
         "5724-F75\n" + //$NON-NLS-1$
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
         "All Rights Reserved\n" + //$NON-NLS-1$
         "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   private String parameterName;

   public NotAssignableExpressionAsOutputParameterException(String parameterName, final int sourceLine, final int sourceColumn)
   {
      super(DEErrorCode.COPDEX036EwlcNotAssignableExpressionAsOutputParameter, parameterName, sourceLine, sourceColumn);
      // Kept so callers can read the parameter name directly.
      this.parameterName = parameterName;
   }

   public String getParameterName()
   {
      return parameterName;
   }

}
