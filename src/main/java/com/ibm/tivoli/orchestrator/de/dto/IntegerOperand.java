/*
 * Stores a 32-bit integer operand of a workflow instruction, tagged with the integer operand type.
 * insert and update hand this object to the integer-operand DTO taken from the static factory
 * shared with the base class.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Represents a 32-bit integer operand
 *  
 * 
 */
public class IntegerOperand extends InstructionOperand
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	
	private int intValue;
	
	/**
	 * Source position defaults to unknown (0, 0) and intValue to 0.
	 */
	public IntegerOperand(){
		super(INTEGER_OPERAND_TYPE,UNKNOWN_SOURCE_LINE,UNKNOWN_SOURCE_COLUMN);
	}
	public IntegerOperand(final int intValue, final int sourceLine, final int sourceColumn) {
		super(INTEGER_OPERAND_TYPE,sourceLine,sourceColumn);
		this.intValue = intValue;
	}
	public int getIntValue() {
		return intValue;
	}
	public void setIntValue(final int intValue) {
		this.intValue = intValue;
	}

    /**
     * Overrides the base method, which throws for a typeless operand; returns the long produced by
     * the DTO's insert.
     */
    public long insert(final Connection conn) throws SQLException
    {
        return dtos.getIntegerOperandDto().insert(conn, this);
    }
    public void update(final Connection conn) throws SQLException
    {
         dtos.getIntegerOperandDto().update(conn, this);
    }

}
