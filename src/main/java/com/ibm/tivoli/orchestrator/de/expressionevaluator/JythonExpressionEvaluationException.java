/*
 * ExpressionEvaluationException for Jython failures, using error code COPDEX031E instead of
 * COPDEX032E. JythonExpressionEvaluator passes the PyException's text as the argument, so the
 * message carries the Python error rather than the expression.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

public class JythonExpressionEvaluationException extends
		ExpressionEvaluationException {

	public static final String IBM_COPYRIGHT  =
	  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	
	
	public JythonExpressionEvaluationException(String expression) {
		super(DEErrorCode.COPDEX031EdeCannotEvaluateJythonExpression, expression);
	}
}
