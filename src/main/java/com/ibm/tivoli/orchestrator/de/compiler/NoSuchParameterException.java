package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The NoSuchParameterException is thrown in the compiler phase when a formalparameter
 * is not declared in a workflowdefinition
 */
public class NoSuchParameterException extends WorkflowCompilationException
{
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
         "5724-F75\n" + //$NON-NLS-1$
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
         "All Rights Reserved\n" + //$NON-NLS-1$
         "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   private final String param;

   /**
    * Constructor
    * @param param the name of the parameter that has not been declared in workflow definition
    */
   public NoSuchParameterException(final String param, final int sourceLine, final int sourceColumn)
   {
      super(DEErrorCode.COPDEX149EwlcNoSuchParameter, param, sourceLine, sourceColumn);
      // Kept separately so callers can read the parameter name without parsing the message.
      this.param = param;
   }

   public String getParam()
   {
      return param;
   }
}
