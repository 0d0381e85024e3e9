/*
 * Raised by ExpressionEvaluator when a language name has no evaluator, carrying error code
 * COPDEX162E with the offending name as its argument. The evaluator methods never declare it, so
 * it propagates unchecked.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowInterpreterException;

public class InvalidExpressionLanguageException extends
		WorkflowInterpreterException {

    public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	
    	
	public InvalidExpressionLanguageException(String expressionLanguage) {
		super(	DEErrorCode.COPDEX162EInvalidExpressionLanguage, expressionLanguage	);
	}
}
