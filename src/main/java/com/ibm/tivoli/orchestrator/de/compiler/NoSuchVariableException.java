package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The NoSuchVariableException is thrown when a variable is used prior to
 * it's declaration (or in parallel with the declaration) or when it's
 * scope is not visible at it's use
 */
public class NoSuchVariableException extends WorkflowCompilationException
{
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
         "5724-F75\n" + //$NON-NLS-1$
         "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
         "All Rights Reserved\n" + //$NON-NLS-1$
         "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   private String variableName;

   public NoSuchVariableException(final String variableName, final int sourceLine, final int sourceColumn)
   {
      super(DEErrorCode.COPDEX128EwlcNoSuchVariable, variableName, sourceLine, sourceColumn);
      this.variableName = variableName;
   }

   public String getVariableName()
   {
      return variableName;
   }

   /**
    * Two instances are equal when they have the same variable name and the same source line. The
    * column is ignored, so duplicates on one line collapse in sets. A null variable name throws
    * NullPointerException.
    */
   public boolean equals(Object obj) 
   {
      if (obj instanceof NoSuchVariableException) {
         final NoSuchVariableException ex = (NoSuchVariableException)obj;
         return ex.getVariableName().equals(getVariableName())
                && ex.getSourceLine() == getSourceLine();
      }
      return false;
   }

   /**
    * Uses the same fields as equals, line and name, so equal instances hash equally. Example: line
    * 4 and name hash h give 31 * (31 * 7 + 4) + h = 6851 + h.
    */
   public int hashCode() 
   {
      int hash = 7;
      hash = 31 * hash + getSourceLine();
      hash = 31 * hash + getVariableName().hashCode();
      return hash;
   }
}
