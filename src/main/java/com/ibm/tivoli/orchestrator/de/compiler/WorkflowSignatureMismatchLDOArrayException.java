/*
 * Compilation error for a workflow signature mismatch involving an LDO array; the constructor
 * always supplies error code COPDEX165E, so callers give only the source position.
 */
package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

@SuppressWarnings("serial")
public class WorkflowSignatureMismatchLDOArrayException
  extends WorkflowCompilationException {
  public static final String IBM_COPYRIGHT =
    "Licensed Materials - Property of IBM\n" +
    "5724-F75\n" +
    "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public WorkflowSignatureMismatchLDOArrayException(int sourceLine, int sourceColumn) {
    // No message parameter is passed, only the code, line and column.
    super(
      DEErrorCode.COPDEX165EwlcWorkflowSignatureMismatchLDOArray,
      sourceLine,
      sourceColumn);
  }
}
