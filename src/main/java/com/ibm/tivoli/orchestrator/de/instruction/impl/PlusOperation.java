/*
 * Concatenates the string forms of an instruction's first two invocation parameters and returns
 * them as a StringValue carrying the caller's encryption flag. Further parameters are ignored, and
 * with fewer than two the iterator's next() throws NoSuchElementException.
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.ibm.tivoli.orchestrator.de.engine.CallStack;
import com.ibm.tivoli.orchestrator.de.engine.StringValue;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;

import java.sql.Connection;
import java.util.Iterator;

/**
 * A helper class that concatenates the values of the first two invocation parameters of an instruction.
 * 
 */

class PlusOperation extends ASSIGNHelper {
	
	public static final String IBM_COPYRIGHT = 
		"Licensed Materials - Property of IBM\n" +
		"5724-F75\n" +
		"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights -" +
		"Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	PlusOperation( final Connection conn,  final CallStack stack ) {
		super( conn,  stack );
	}

	StringValue execute( long instructionId, boolean encrypted) {
		
		final Iterator params = getInstructionDAO().getInvocationParameters(conn(),instructionId).iterator();
		
		InvocationParameterOperand param = (InvocationParameterOperand) params.next();
		final String value1 = evaluate(param);
		
		param = (InvocationParameterOperand) params.next();
		final String value2 = evaluate(param);
		
		return new StringValue(value1 + value2, encrypted);
	}
	
	private String evaluate( InvocationParameterOperand param ) {
		
		// Parameters named NULL, ExplicitValue or ExplicitNumberValue hold literals whose text is
		// the expression; any other name is a variable read from the top frame.
		if ( !"NULL".equals(param.getLocalName())
			 && !"ExplicitValue".equals(param.getLocalName())
			 && !"ExplicitNumberValue".equals(param.getLocalName()) ) {
			  
			VariableValue value = stack.peek().getValue(param.getLocalName());
			
			// A variable whose value is null contributes an empty string, so "a" plus an unset
			// variable gives "a".
			return ( value.getValue() == null ? "" : value.getValue().toString() );
	    
		} else {
			
			return param.getExpression();
		}
	}

}
