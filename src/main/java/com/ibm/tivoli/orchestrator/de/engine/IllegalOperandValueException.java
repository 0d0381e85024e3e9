/*
 * Deployment error for an operand holding a value it cannot accept, reported as an
 * invalid-argument error whose two message parameters are the operand name and the rejected value.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class IllegalOperandValueException extends DeploymentException {

	public IllegalOperandValueException(String operand, String value, int sourceLine, int sourceColumn) {
		// The parameter order is fixed: operand first, then value, which is the order the message
		// expects.
		super(DEErrorCode.COPDEX034EdeInvalidArgument, new String[] {operand, value});
		setSourcePosition(sourceLine, sourceColumn);
	}
	
	public IllegalOperandValueException(String operand, String value) {
		// Without a known position the source line and column are both recorded as 0.
		this(operand, value, 0,0);
	}
	
	public IllegalOperandValueException(String operandName,String value,WorkflowSourceCodePosition sourcePosition){
		// Takes the line and column from the position object and passes them to the main
		// constructor.
		this(operandName, value, sourcePosition.line, sourcePosition.column);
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
