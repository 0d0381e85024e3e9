/*
 * Expression that runs a stored DCM query against the variables of the topmost call-stack frame.
 * Each evaluate call creates a new DCMQueryExpressionEvaluator. Only the stack from setContext is
 * kept, so setContext must be called before evaluate. setValue ignores its argument.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

import com.ibm.tivoli.orchestrator.de.engine.CallStack;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.Connection;

public class DCMQueryExpression implements Expression {

	public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ 
	private String expression; 
	private CallStack stack;
	
	public DCMQueryExpression(String expression) {
		this.expression = expression;
	}
	
	public Object evaluate()
			throws DeploymentException {

		DCMQueryExpressionEvaluator evaluator = new DCMQueryExpressionEvaluator();
		// Returns the rows as a String array. When the query finds nothing, the array is empty
		// rather than null.
		return evaluator.evaluateArray(expression, stack.peek().getVariableMap()); 
	}

	public void setContext(Connection conn, CallStack stack,
			long instructionId) {
		this.stack = stack;
	}
	
	public void setValue(Object value) {
	}
}
