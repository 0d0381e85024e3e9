package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * The InvalidNumberOfParametersException is thrown when an operation has been
 * invoked with an invalid number of input parameters according to the parameter
 * definitions of the service definition.
 */
public class InvalidNumberOfParametersException extends WorkflowCompilationException
{
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
          "5724-F75\n" + //$NON-NLS-1$
          "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
          "All Rights Reserved\n" + //$NON-NLS-1$
          "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
          "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The operation name and both counts are passed as message arguments in that order. The counts
     * are turned into strings by concatenation, so 3 and 2 become "3" and "2".
     */
    public InvalidNumberOfParametersException(String operation, int expected, int actual, int sourceLine,
          int sourceColumn)
    {
        super(DEErrorCode.COPDEX144EwlcInvalidNumberOfParameters, new String[]
        {
              operation, expected + "", actual + ""
        }, sourceLine, sourceColumn); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
