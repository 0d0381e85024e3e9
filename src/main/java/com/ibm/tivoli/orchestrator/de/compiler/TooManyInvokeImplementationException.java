package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * Indicates that there is an unexpected number of implementations to invoke.
 */
public class TooManyInvokeImplementationException extends WorkflowCompilationException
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
   * Construct the exception.
   * @param deErrorCode error code
   * @param messageParam message parameter
   * @param sourceLine Source line for error.
   * @param sourceColumn Source column for error.
   */
  public TooManyInvokeImplementationException(DEErrorCode deErrorCode,
                                              String messageParam, int sourceLine, int sourceColumn)
  {
    // The error code is chosen by the caller, so one class can carry several messages about
    // implementation counts.
    super(deErrorCode, messageParam, sourceLine, sourceColumn);
  }
}
