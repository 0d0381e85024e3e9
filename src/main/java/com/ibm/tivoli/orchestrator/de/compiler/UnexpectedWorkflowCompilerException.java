package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * Thrown if an unexpected exception occurs within the compiler.
 */
public class UnexpectedWorkflowCompilerException extends WorkflowCompilerException
{
  /** IBM Copyright notice. */
  public static final String IBM_COPYRIGHT =
      "Licensed Materials - Property of IBM\n" +
      "5724-F75\n" +
      "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -" +
      "Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Constructor.
   * @param message for internal usage only
   */
  public UnexpectedWorkflowCompilerException(String message)
  {
    // No source position is kept because this extends WorkflowCompilerException, which reports
    // internal failures rather than script errors.
    super(DEErrorCode.COPDEX129EwlcUnexpectedError, message);
  }
}
