/*
 * Uses the expression text itself as the value and never reads the variable map.
 * ExpressionEvaluator sends four languages here: ExplicitValue, ExplicitNumberValue, NULL and
 * ArrayInitialization.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

import com.ibm.tivoli.orchestrator.de.engine.StringValue;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;

import java.util.Map;

public class ExplicitValueExpressionEvaluator implements IExpressionEvaluator {

	public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	
	
	public boolean evaluateBoolean(String expression, Map variableMap) throws ExpressionEvaluationException {
		// Boolean's String constructor yields true only for "true" in any case. A null or any
		// other text, such as "1", gives false.
		return new Boolean(expression).booleanValue();
	}

	public VariableValue evaluateString(String expression, Map variableMap) throws ExpressionEvaluationException {
		// The literal text "<null>" stands for a null value. Any other text, including an empty
		// string, is kept exactly as written.
		return new StringValue("<null>".equals(expression) ? null : expression, false);
	}
}
