package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * Signals that a variable name is used more than once.
 */
public class DuplicatedVariableException extends WorkflowCompilationException {
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n"
        + "5724-F75\n"
        + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -"
        + "Use, duplication or \n"
        + "disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    private String variableName;
    /**
     * Constructor.
     * @param sourceLine the line in the source where the error occured.
     * @param sourceColumn the column in the source where the error occured.
     */
    public DuplicatedVariableException(String variableName, int sourceLine, int sourceColumn) {
        // The name is also kept in a field so callers can read it without parsing the message.
        super(DEErrorCode.COPDEX127EwlcDuplicatedVariable,
              variableName,
              sourceLine,
              sourceColumn);
        this.variableName = variableName;
    }
    
    public String getVariableName() {
        return variableName;
    }
}
