/*
 * Contract for an expression object. Callers supply the runtime context through setContext and may
 * preset a result with setValue. They then call evaluate, which may throw DeploymentException.
 * ExpressionFactory creates instances by language name.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

import com.ibm.tivoli.orchestrator.de.engine.CallStack;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.Connection;

public interface Expression {

	public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public void setContext(Connection conn, CallStack stack, long instructionId);

	public Object evaluate() throws DeploymentException;
	public void setValue(Object obj);
}
