/*
 * Builds Expression objects by language name. Only "DCMQuery" is recognised, producing a
 * DCMQueryExpression over the query text. Any other name, including null, yields null, so callers
 * must check the result.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

public class ExpressionFactory {

    public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
    public static Expression getExpression(String language, String expression) {
        Expression expr = null;
        if ("DCMQuery".equals(language)) {
            expr = new DCMQueryExpression(expression);
        }
        return expr;
    }    
}
