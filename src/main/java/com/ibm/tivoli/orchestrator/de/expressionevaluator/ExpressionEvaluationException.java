/*
 * DeploymentException raised when an expression cannot be evaluated. Both public constructors use
 * error code COPDEX032E, with the expression text as the message argument; one also records a
 * cause. The protected constructor lets callers in this package and subclasses choose another
 * code. JythonExpressionEvaluationException passes COPDEX031E, and the DCM insert path passes
 * COPDEX193E.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class ExpressionEvaluationException extends DeploymentException {

	public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	
	
	public ExpressionEvaluationException(String expression) {
		super(DEErrorCode.COPDEX032EdeCannotEvaluateExpression, expression);
	}

	public ExpressionEvaluationException(String expression, Throwable cause) {
		super(DEErrorCode.COPDEX032EdeCannotEvaluateExpression, expression,
				cause);
	}

	protected ExpressionEvaluationException(DEErrorCode errorCode,
			String expression) {
		super(errorCode, expression);
	}
}
