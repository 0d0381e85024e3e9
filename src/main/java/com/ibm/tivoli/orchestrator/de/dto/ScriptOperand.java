/*
 * Operand of type "script" that holds script source text and its source location. Insert and
 * update are delegated to the script operand DTO obtained from the inherited dtos field.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import java.sql.Connection;
import java.sql.SQLException;

public class ScriptOperand extends InstructionOperand {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n" + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -"
            + "Use, duplication or \n" + "disclosure restricted by GSA ADP Schedule"
            + " Contract with IBM Corp.";

    /**
     * Leaves the source location unknown and the script source null, to be filled in through the
     * setter.
     */
    public ScriptOperand() {
        super("script", UNKNOWN_SOURCE_LINE, UNKNOWN_SOURCE_COLUMN);
    }

    /**
     * Passes the type and location to the superclass, then stores the script text unchanged.
     */
    public ScriptOperand(String scriptSource, int sourceLine, int sourceColumn) {
        super("script", sourceLine, sourceColumn);
        this.scriptSource = scriptSource;
    }

    private String scriptSource = null;

    public String getScriptSource() {
        return scriptSource;
    }
    public void setScriptSource(String scriptSource) {
        this.scriptSource = scriptSource;
    }

    /**
     * Returns the long produced by the DTO's insert for this operand, using the caller's
     * connection.
     */
    public long insert(Connection conn) throws SQLException {
        return dtos.getScriptOperandDto().insert(conn, this);
    }
    /**
     * Writes the current script source through the same DTO that insert uses.
     */
    public void update(Connection conn) throws SQLException {
        dtos.getScriptOperandDto().update(conn, this);
    }
}
