package com.ibm.tivoli.orchestrator.de.compiler;

/**
 * The OperationResolver interface.
 * 
 * The implementation of this Interface should be able to resolve the operation
 * defined, in the context.
 */
public interface OperationResolver
{
  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Return codes of resolveOperation. The validator reports only CLASS_NOT_FOUND and
   * METHOD_NOT_FOUND, so any other value counts as success.
   */
  int OK = 0;
  int CLASS_NOT_FOUND = 1; 
  int METHOD_NOT_FOUND = 2; 
  
  /**
   * Try to resolve the operation format with the context defined.
   * 
   * @param operation part of the operation.
   * @param method part of the operation if any.
   * @param operands number of the operands defined in the operation format.   
   * @return the int defining the success/failure of the operation and the reason.
   */
  public int resolveOperation(final String operation, final String method, int operands);
}
