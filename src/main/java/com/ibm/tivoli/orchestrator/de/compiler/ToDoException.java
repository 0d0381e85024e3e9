package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * Indicates that a "TODO" statement has been processed with operation passed to the constructor. 
 */
public class ToDoException extends WorkflowCompilationException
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
     * @param toDoText text for "TODO" statement
     * @param sourceLine Source line for error.
     * @param sourceColumn Source column for error.
     */
    public ToDoException(String toDoText, int sourceLine, int sourceColumn)
    {
        super(DEErrorCode.COPDEX178EwlcToDo, toDoText, sourceLine, sourceColumn);
    }
}
