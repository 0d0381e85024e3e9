/*
 * Contract for the per-language evaluators. Each takes the expression text and the workflow
 * variable map and returns a boolean or a VariableValue. ExpressionEvaluator selects the
 * implementation by language name.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

import com.ibm.tivoli.orchestrator.de.engine.IndexOutOfBoundException;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchVariableException;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;

import java.util.Map;

public interface IExpressionEvaluator {

	public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public boolean evaluateBoolean(String expression, Map variableMap)
			throws ExpressionEvaluationException;
	
	/**
	 * The result may be a StringValue, a StringArrayValue for Jython lists, or the map's own entry
	 * for the Variable language. That entry may be null.
	 */
	public VariableValue evaluateString(String expression, Map variableMap)
			throws ExpressionEvaluationException, NoSuchVariableException,
			IndexOutOfBoundException;
}
