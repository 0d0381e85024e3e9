/*
 * Evaluator for the "Variable" language. The expression text is a variable name, looked up
 * directly in the unflattened workflow map.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

import com.ibm.tivoli.orchestrator.de.engine.IndexOutOfBoundException;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchVariableException;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;

import java.util.Map;

public class VariableValueExpressionEvaluator implements IExpressionEvaluator {

	public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	
	
	public boolean evaluateBoolean(String expression, Map variableMap) throws ExpressionEvaluationException {
		// Always fails with COPDEX032E, whatever the name or map; variable expressions have no
		// boolean form here.
		throw new ExpressionEvaluationException(expression);
	}

	public VariableValue evaluateString(String expression, Map variableMap) throws NoSuchVariableException, IndexOutOfBoundException {
		// Returns the VariableValue stored under that name in the map. An unknown name yields null
		// rather than NoSuchVariableException, and a null map throws NullPointerException.
		return (VariableValue) variableMap.get(expression);
	}
}
