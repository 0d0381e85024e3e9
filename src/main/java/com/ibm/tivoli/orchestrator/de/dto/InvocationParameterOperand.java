package com.ibm.tivoli.orchestrator.de.dto;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Represents an operand referring to a workflow invocation parameter
 *  
 * 
 */
public class InvocationParameterOperand extends InstructionOperand
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	 
	/**
	 * localName is the local name of what's being used as an operand within a
	 * given workflow ("LISTING.variable^1"). Note the workflow in which the localName
	 * appears must be known in order to obtain the "formal parameter name"
	 * to which the operand refers.
	 */
	private String localName;

	/**
	 * Optionally, the expression for which "localName" 
	 * is an alias for.
	 */
	private String expression;
	public InvocationParameterOperand(){
		super(INVOCATION_PARAMETER_OPERAND_TYPE, UNKNOWN_SOURCE_LINE, UNKNOWN_SOURCE_COLUMN);
	}
	/**
	 * explicitValue becomes the expression, so passing "" also sets the empty-string flag.
	 */
	public InvocationParameterOperand(final String localName, final String explicitValue, final int sourceLine, final int sourceColumn) {
		super(INVOCATION_PARAMETER_OPERAND_TYPE, sourceLine, sourceColumn);
		this.setLocalName(localName);
		this.setExpression(explicitValue);
	}

	public String getLocalName() {
		return localName;
	}
	public void setLocalName(final String localVariableName) {
		this.localName = localVariableName;
	}
	/**
	 * Returns "" instead of null when an empty expression was recorded, so an empty value is not
	 * read back as absent. For example, setExpression("") and then setExpression(null) makes this
	 * return "".
	 */
	public String getExpression() {
		if(this.expression==null && this.isEmptyString())
			this.expression="";
	    return expression;
	}
	public void setExpression(final String expression) {
	    // Only sets the flag and never clears it. A later non-empty or null value leaves
	    // emptyString true.
	    if(expression!=null && expression.equals(""))
	        this.setEmptyString(true);
	    this.expression = expression;
	}
	/**
	 * Records that the expression was given as an empty string, as distinct from not given at all.
	 */
	private boolean emptyString=false;
	public boolean isEmptyString() {
		return emptyString;
	}
    public void setEmptyString(final boolean emptyString) {
		this.emptyString = emptyString;
	}
	public long insert(final Connection conn) throws SQLException
    {
        return dtos.getInvocationParameterOperandDto().insert(conn, this);
    }
    public void update(final Connection conn) throws SQLException
    {
         dtos.getInvocationParameterOperandDto().update(conn, this);
    }

}
