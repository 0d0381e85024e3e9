package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * <code>UnknownScriptletTypeException</code> represents an error
 * thrown if a workflow contains an unknown scriptlet type.
 */
public class UnknownScriptletTypeException extends WorkflowCompilationException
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
     * @param scripletType type of scriptlet that caused the error.
     * @param sourceLine Source line for error.
     * @param sourceColumn Source column for error.
     */
    public UnknownScriptletTypeException(String scripletType, int sourceLine, int sourceColumn)
    {
        // The scriptlet type is passed unchanged as the single message parameter.
        super(DEErrorCode.COPDEX058EwlcUnknownScripletType, scripletType, sourceLine, sourceColumn);
    }
}
