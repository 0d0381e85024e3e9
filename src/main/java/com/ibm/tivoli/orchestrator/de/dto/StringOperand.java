/*
 * Operand of type "string" that holds a literal value. It uses a separate emptyString flag so that
 * an empty literal can still be told apart from a missing one when the stored value comes back
 * null. Persistence is delegated to the string operand DTO obtained from the inherited dtos field.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import java.sql.Connection;
import java.sql.SQLException;

public class StringOperand extends InstructionOperand {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
    "5724-F75\n" +
    "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -" +
    "Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule" +
    " Contract with IBM Corp.";
    
    public StringOperand() {
        super("string", UNKNOWN_SOURCE_LINE, UNKNOWN_SOURCE_COLUMN);
        
        
    }

    public StringOperand(String stringValue, int sourceLine, int sourceColumn) {
        super("string", sourceLine, sourceColumn);
        this.setStringValue(stringValue);
    }

    private String stringValue;

    public String getStringValue() {
        // If the value is null but the empty flag is set, the getter rebuilds the empty string and
        // caches it in the field. So a null value flagged empty reads back as "", while an
        // unflagged null reads back as null.
        if(stringValue == null && this.isEmptyString())
            stringValue = "";        
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        // Only an exact empty string sets the flag; null or non-empty values leave it as it was.
        // For example, setStringValue("") followed by setStringValue(null) still makes
        // getStringValue return "".
        if(stringValue != null && stringValue.equals("")) {
            this.setEmptyString(true);
        }
        
        this.stringValue = stringValue;
    }

    private boolean emptyString = false;

    public boolean isEmptyString() {
        return emptyString;
    }

    public void setEmptyString(boolean emptyString) {
        this.emptyString = emptyString;
    }

    public long insert(Connection conn) throws SQLException {
        return dtos.getStringOperandDto().insert(conn, this);
    }
    public void update(Connection conn) throws SQLException {
        dtos.getStringOperandDto().update(conn, this);
    }
    
    /**
     * Reads the field directly instead of the getter, so a null value flagged empty prints as
     * "null" followed by the operand type in parentheses.
     */
    public String toString() {
        return new StringBuffer().append(stringValue).append("(").append(
                this.getOperandType()).append(")").toString();
    }
}
