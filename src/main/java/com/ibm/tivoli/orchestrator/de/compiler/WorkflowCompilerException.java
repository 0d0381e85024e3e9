package com.ibm.tivoli.orchestrator.de.compiler;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

/**
 * Superclass for workflow compiler exceptions.
 */
public abstract class WorkflowCompilerException extends KanahaSystemException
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
   * @param errorCode Error code
   */
  protected WorkflowCompilerException(ErrorCode errorCode)
  {
    super(errorCode);
  }
  
  /**
   * Constructor.
   * @param errorCode Error code
   * @param cause cause of error
   */
  protected WorkflowCompilerException(ErrorCode errorCode, Exception cause)
  {
    super(errorCode, cause);
  }

  /**
   * Constructor.
   * @param errorCode Error code
   * @param messageParam Message parameter
   */
  protected WorkflowCompilerException(ErrorCode errorCode, String messageParam)
  {
    super(errorCode, messageParam);
  }

  /**
   * Constructor.
   * @param errorCode Error code
   * @param messageParams Message parameters
   */
  protected WorkflowCompilerException(ErrorCode errorCode, String[] messageParams)
  {
    super(errorCode, messageParams);
  }
}
