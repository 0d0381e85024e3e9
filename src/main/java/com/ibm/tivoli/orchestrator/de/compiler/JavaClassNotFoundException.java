package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The JavaClassNotFoundException is a compilation warning thrown when the Java class 
 * in a Java InvocationNode cannot be loaded at compilation time.
 */
public class JavaClassNotFoundException extends WorkflowCompilationException {

  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
          "5724-F75\n" + //$NON-NLS-1$
          "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
          "All Rights Reserved\n" + //$NON-NLS-1$
          "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
          "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Create the JavaClassNotFoundException.
   * 
   * @param clazz the absent Java class.
   * @param line the line number of the Java invocation in the file.
   * @param column the column number of the Java invocation in the file.
   */
  public JavaClassNotFoundException(final String clazz, final int line, final int column)
  {
    // The class name is the only message argument. JavaOperationValidator collects this into its
    // warning list rather than throwing it, so an unloadable class does not stop compilation.
    super(DEErrorCode.COPDEX191EClassNotFoundException, new String[] { clazz }, line, column);
  }
}
