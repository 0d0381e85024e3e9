package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * Signals that an instruction contains at least two operands with the same name.
 */
public class DuplicatedOperandException extends WorkflowCompilationException {

    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of IBM\n"
        + "5724-F75\n"
        + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -"
        + "Use, duplication or \n"
        + "disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    /**
     * Constructor.
     * @param sourceLine the line in the source where the error occured.
     * @param sourceColumn the column in the source where the error occured.
     */
    public DuplicatedOperandException(String operandName,
            int sourceLine,
            int sourceColumn) {
        // The duplicated operand name is passed as the single message argument, along with its
        // source position.
        super(DEErrorCode.COPDEX054EwlcDuplicatedOperand,
                operandName,
                sourceLine,
                sourceColumn);
    }
}
