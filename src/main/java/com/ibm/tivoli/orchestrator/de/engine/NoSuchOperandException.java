/*
 * Deployment error for an instruction that lacks a named operand, reported with the operand name,
 * the instruction id and the source position.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class NoSuchOperandException extends DeploymentException {

	public NoSuchOperandException(long instructionId, String operandName, WorkflowSourceCodePosition sourcePosition) {
		// Takes the line and column from the position object and passes them to the main
		// constructor.
		this(instructionId, operandName, sourcePosition.line, sourcePosition.column);
	}
	
	public NoSuchOperandException(long instructionId, String operandName, int sourceLine, int sourceColumn) {
		// The parameter order is the reverse of the argument order: the operand name comes first,
		// then the instruction id as text. For example (12, "target") gives {"target", "12"}.
		super(DEErrorCode.COPDEX049EwiNoSuchOperand, new String[] {operandName, instructionId +""});
		setSourcePosition(sourceLine, sourceColumn);
	}
		
	public static final String IBM_COPYRIGHT =
	                            "Licensed Materials - Property of Example Vendor\n" +
				"5724-F75\n" +
				"(C) Copyright Example Vendor Inc.  2003, 2004, 2005, 2006\n" +
                "All Rights Reserved\n" + 
				"US Government Users Restricted Rights -" +
				"Use, duplication or \n" +
                "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
}
