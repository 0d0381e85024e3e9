package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * Throw if permission modifier is unknown.
 */
public class UnknownInstancePermissionException extends WorkflowCompilationException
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
   * @param permission The unknown permission
   * @param sourceLine Source line for error.
   * @param sourceColumn Source column for error.
   */
  public UnknownInstancePermissionException(String permission, int sourceLine, int sourceColumn)
  {
    // The permission text serves both as message parameter and as the value getPermission returns.
    super(DEErrorCode.COPDEX150EwlcUnknownInstancePermission, permission, sourceLine, sourceColumn);
    // It is kept separately so callers can read the offending modifier without parsing the
    // message.
    this.permission = permission;
  }
  
  /**
   * Returns The name of the unknown permission
   */
  public String getPermission()
  {
    return permission;
  }

  private final String permission;
}
