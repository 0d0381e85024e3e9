package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * <code>UnsupportedNodeException</code> represents an error
 * thrown if a workflow contains an unsupported AST node.
 */
public class UnsupportedNodeException extends WorkflowCompilerException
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
     * @param nodeName name of node that caused the error
     */
    public UnsupportedNodeException(String nodeName)
    {
        // No line or column is kept, because the base class WorkflowCompilerException has no
        // source position.
        super(DEErrorCode.COPDEX059EwlcUnsupportedNode, nodeName);
    }
}
