/*
 * Evaluates DCM query expressions in three shapes: a boolean, a single StringValue, or an array.
 * Each public method first turns the VariableValue map into plain values with
 * ExpressionEvaluatorUtil. Every shape then goes through evaluateSelect, which runs the engine's
 * select inside a RetriableTransaction. evaluateBoolean is built on evaluateString. Engine
 * failures are wrapped in ExpressionEvaluationException, with the query text as the argument.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.engine.StringValue;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;
import com.ibm.tivoli.tpm.ql.DcmQueryEngineException;
import com.ibm.tivoli.tpm.ql.DcmQueryEngineFactory;
import com.quasavio.kanaha.datacentermodel.util.RetriableTransaction;
import com.quasavio.kanaha.de.DeploymentException;

import java.util.Collection;
import java.util.Map;

public class DCMQueryExpressionEvaluator implements IExpressionEvaluator {

	public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public boolean evaluateBoolean(final String expression,
		final Map variableMap) throws ExpressionEvaluationException {
		// The text of the single result is parsed with Boolean's String constructor, which ignores
		// case. For example, "TRUE" gives true, while "yes" or "1" gives false.
		return new Boolean(evaluateString(expression, variableMap).toString()).booleanValue();
	}

	public VariableValue evaluateString(String expression, Map variableMap)
			throws ExpressionEvaluationException {
		Object[] o = evaluateSelect(expression, ExpressionEvaluatorUtil.toStringVariableMap(variableMap));
		// Two or more rows fail with COPDEX061E. No rows give a StringValue holding null, and
		// exactly one row gives that row's text.
		if (o.length > 1) {
			throw new ExpressionEvaluationException(expression,
				new DeploymentException(
					DEErrorCode.COPDEX061EwiSingleValueExpected));
		} else {
			return new StringValue(
				(o == null || o.length == 0 || o[0] == null) ? null : o[0]
					.toString(), false);
		}
	}

	public Object[] evaluateArray(String expression, Map variableMap)
			throws ExpressionEvaluationException {
		// Returns every row in order; no rows give an empty String array.
		return evaluateSelect(expression, ExpressionEvaluatorUtil.toStringVariableMap(variableMap));
	}

	private Object[] evaluateSelect(final String expression,
			final Map variableMap)
			throws ExpressionEvaluationException {
        try {
            final RetriableTransaction tx = new RetriableTransaction() {
                public Object run() {
                    return DcmQueryEngineFactory.getInstance().select(expression, variableMap);
                } 
            };
                                    
            // The cast requires that the engine's select returns a Collection.
            Collection resultList = (Collection) tx.execute();

            // Null and empty results both become a zero-length array, so callers only need to
            // check the length.
            if (resultList == null || resultList.size() == 0) {
				return new String[0];
            } else {
                return resultList.toArray(new String[resultList.size()]);
            }
        } catch (DcmQueryEngineException ex) {
            throw new ExpressionEvaluationException(expression, ex);
        }
	}
}
