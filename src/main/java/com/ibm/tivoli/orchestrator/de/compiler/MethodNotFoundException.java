package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The MethodNotFoundException is a compilation warning thrown when the Java method 
 * in a Java InvocationNode cannot be found at compilation time.
 */
public class MethodNotFoundException extends WorkflowCompilationException
{
  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Create the MethodNotFoundException.
   * 
   * @param method the absent Java method.
   * @param operands the number of parameters required.
   * @param line the line number of the Java invocation in the file.
   * @param column the column number of the Java invocation in the file.
   */
  public MethodNotFoundException(String method, int operands, int line, int column)
  {
    // The method name and its operand count are the message arguments, for example "run" and "2".
    super(DEErrorCode.COPDEX192EMethodNotFoundException, new String[] { method, operands + "" }, line, column);
  }
}
