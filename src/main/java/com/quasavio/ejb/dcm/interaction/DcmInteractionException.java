/*
 * Failure type declared by the deployment interaction components. Every constructor passes its
 * arguments unchanged to KanahaSystemException, which holds the error code, the message arguments
 * and the cause.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

public class DcmInteractionException extends KanahaSystemException
{
  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  public DcmInteractionException(ErrorCode code, String messageArgument, Throwable cause)
  {
    super(code, messageArgument, cause);
  }

  public DcmInteractionException(ErrorCode code, String messageArgument)
  {
    super(code, messageArgument);
  }

  public DcmInteractionException(ErrorCode code, Throwable cause)
  {
    super(code, cause);
  }

  /**
   * Wraps an existing system exception as this type.
   */
  public DcmInteractionException(KanahaSystemException parent)
  {
    super(parent);
  }

  /**
   * Lets an application-level exception be rethrown as this system-level type.
   */
  public DcmInteractionException(KanahaApplicationException parent)
  {
    super(parent);
  }

  public DcmInteractionException(ErrorCode code) {
    super(code);
  }

  /**
   * The array form supplies several message arguments, where the single-string constructors supply
   * one.
   */
  public DcmInteractionException(ErrorCode code, String[] messageArguments, Throwable cause)
  {
    super(code, messageArguments, cause);
  }

  public DcmInteractionException(ErrorCode code, String[] messageArguments)
  {
    super(code, messageArguments);
  }
}
