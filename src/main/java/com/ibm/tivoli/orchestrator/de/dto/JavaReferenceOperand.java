/*
 * Operand of type "java-reference" that carries a Java name and its source location. Insert and
 * update are delegated to the matching DTO obtained from the inherited dtos field.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import java.sql.Connection;
import java.sql.SQLException;

public class JavaReferenceOperand extends InstructionOperand {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n" + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -"
            + "Use, duplication or \n" + "disclosure restricted by GSA ADP Schedule"
            + " Contract with IBM Corp.";

    /**
     * Starts with an unknown source line and column and a null Java name, to be filled in through
     * setters.
     */
    public JavaReferenceOperand() {
        super("java-reference", UNKNOWN_SOURCE_LINE, UNKNOWN_SOURCE_COLUMN);
    }

    /**
     * Passes the operand type and source location to the superclass before storing the Java name.
     */
    public JavaReferenceOperand(String javaName, int sourceLine, int sourceColumn) {
        super("java-reference", sourceLine, sourceColumn);
        this.javaName = javaName;
    }

    private String javaName = null;

    public String getJavaName() {
        return javaName;
    }
    public void setJavaName(String javaName) {
        this.javaName = javaName;
    }

    /**
     * Returns the long produced by the DTO's insert for this operand, using the caller's
     * connection.
     */
    public long insert(Connection conn) throws SQLException {
        return dtos.getJavaReferenceOperandDto().insert(conn, this);
    }
    /**
     * Persists the current field values through the same DTO that insert uses.
     */
    public void update(Connection conn) throws SQLException {
        dtos.getJavaReferenceOperandDto().update(conn, this);
    }
}
