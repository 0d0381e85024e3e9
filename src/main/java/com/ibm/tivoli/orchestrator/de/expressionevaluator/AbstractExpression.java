/*
 * Base class for Expression implementations. setContext stores the evaluation context: a database
 * connection, a call stack and an instruction id. setValue stores one value, which evalueate
 * returns unchanged. Subclasses must supply evaluate themselves, as JavaExpression does.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

import com.ibm.tivoli.orchestrator.de.engine.CallStack;

import java.sql.Connection;

public abstract class AbstractExpression implements Expression {

	public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	protected Connection conn;
	protected CallStack  stack;
	protected long instrcutionId;
	/**
	 * Returned unchanged by evalueate; it stays null until setValue is called.
	 */
	protected Object value;
	
	public void setContext(Connection conn, CallStack stack, long instructionId) {
		this.conn = conn;
		this.stack = stack;
		this.instrcutionId = instructionId;
	}
	
	public void setValue(Object obj) {
		this.value = obj;
	}
	
	public Object evalueate() {
		return this.value;
	}
}
