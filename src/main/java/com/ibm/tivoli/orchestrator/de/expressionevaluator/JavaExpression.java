/*
 * AbstractExpression subclass whose evaluate returns null. It does not read the connection, stack,
 * instruction id or value held by the base class. The inherited evalueate still returns whatever
 * setValue stored.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

public class JavaExpression extends AbstractExpression {

	public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	
	
	/* (non-Javadoc)
	 * @see com.ibm.tivoli.orchestrator.de.expressionevaluator.Expression#evaluate()
	 */
	public Object evaluate() {

		return null;
	}


}
