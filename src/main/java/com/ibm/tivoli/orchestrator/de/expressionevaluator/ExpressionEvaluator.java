/*
 * Static entry point that picks an IExpressionEvaluator by language name and forwards boolean or
 * string evaluation to it. Each call creates a new evaluator, so no state is shared between
 * evaluations. DCM inserts skip the language lookup. Their variable map is flattened here before
 * it is handed to DCMInsertExpressionEvaluator.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

import com.ibm.tivoli.orchestrator.de.engine.IndexOutOfBoundException;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchVariableException;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;

import java.util.Map;

public class ExpressionEvaluator {

	public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	

	/**
	 * Matching is exact and case-sensitive. Four names share the literal-text evaluator:
	 * "ExplicitValue", "ExplicitNumberValue", "NULL" and "ArrayInitialization". "Variable" reads a
	 * map entry, and "Jython" and "DCMQuery" run their own engines. A name such as "jython", or
	 * null, reaches the exception.
	 */
	private static IExpressionEvaluator getEvaluator(String language) {
		if ("ExplicitValue".equals(language)) {
			return new ExplicitValueExpressionEvaluator();
		} else if ("ExplicitNumberValue"
				.equals(language)) {
			return new ExplicitValueExpressionEvaluator();
		} else if ("NULL".equals(language)) {
			return new ExplicitValueExpressionEvaluator();
		} else if ("Variable".equals(language)) {
			return new VariableValueExpressionEvaluator();
		} else if ("ArrayInitialization".equals(language)) {
			return new ExplicitValueExpressionEvaluator();
		} else if ("Jython".equals(language)) {
			return new JythonExpressionEvaluator();
		} else if ("DCMQuery".equals(language)) {
			return new DCMQueryExpressionEvaluator();
		} else {
			// The public methods do not declare this exception in their throws clauses, so it
			// reaches callers as an unchecked exception.
			throw new InvalidExpressionLanguageException(language);
		}

	}

	public static boolean evaluateBoolean(String language, String expression,
			Map variableMap) throws ExpressionEvaluationException {
		return getEvaluator(language).evaluateBoolean(expression, variableMap);
	}

	public static VariableValue evaluateString(String language,
			String expression, Map variableMap)
			throws ExpressionEvaluationException, NoSuchVariableException,
			IndexOutOfBoundException {
		// The map is passed through unchanged. The Jython and DCM evaluators flatten it
		// themselves, and the Variable evaluator needs the original VariableValue entries.
		return getEvaluator(language).evaluateString(expression, variableMap);
	}
	
	public static Object[] evaluateDCMInsert(String parent, String data,
			Map variableMap) throws ExpressionEvaluationException {
		// Unlike evaluateString, this path flattens the map before the call, so the insert
		// evaluator receives plain values.
		return new DCMInsertExpressionEvaluator().evaluate(parent, data, ExpressionEvaluatorUtil.toStringVariableMap(variableMap));
	}


    public static Object evaluate(Expression expression) {
        return null;    
    }
    
    
    public static Expression getExpression(String language, String expression) {
        return null;    
    }
	
}
