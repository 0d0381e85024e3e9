/*
 * Holds one boolean literal operand of a workflow instruction, tagged with the type name "boolean"
 * and a source line and column. It saves itself by passing itself to the boolean-operand DAO,
 * which it reaches through the inherited dtos factory.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import java.sql.Connection;
import java.sql.SQLException;

public class BooleanOperand extends InstructionOperand {  
	
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The no-argument form leaves the value false and records the inherited unknown-position
	 * constants instead of a real source line and column.
	 */
	public BooleanOperand() {
        super("boolean", UNKNOWN_SOURCE_LINE, UNKNOWN_SOURCE_COLUMN);
    }

	public BooleanOperand(boolean booleanValue, int sourceLine, int sourceColumn) {
		super("boolean", sourceLine, sourceColumn);
		this.booleanValue = booleanValue;
	}

	private boolean booleanValue;
	public boolean getBooleanValue() { return booleanValue; }
	public void setBooleanValue(boolean b) { booleanValue = b; }
	// the standard getter method name for booleans
	public boolean isBooleanValue() { return getBooleanValue(); }

	/**
	 * Returns whatever long the DAO's insert yields for this operand; an SQLException goes
	 * straight to the caller.
	 */
	public long insert(Connection conn) throws SQLException
	{
		return dtos.getBooleanOperandDto().insert(conn, this);
	}

	public void update(Connection conn) throws SQLException
	{
		dtos.getBooleanOperandDto().update(conn, this);
	}
	
}
