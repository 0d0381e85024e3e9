/*
 * Instruction operand of kind "workflow-reference" that names a workflow. insert and update hand
 * the object to the workflow reference operand DTO taken from the inherited dtos factory, and any
 * SQLException reaches the caller unchanged.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * WorkflowReferenceOperand field definitions
 */
public class WorkflowReferenceOperand extends InstructionOperand {
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Sample Vendor Ltd.\n5724-F75\n(C) Copyright Sample Vendor Ltd.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

    /**
     * No source position is known here, so the superclass gets UNKNOWN_SOURCE_LINE and
     * UNKNOWN_SOURCE_COLUMN; workflowName stays null until it is set.
     */
    public WorkflowReferenceOperand() {
        super("workflow-reference", UNKNOWN_SOURCE_LINE, UNKNOWN_SOURCE_COLUMN);
    }

    public WorkflowReferenceOperand(String workflowName, int sourceLine, int sourceColumn) {
        super("workflow-reference", sourceLine, sourceColumn);
        this.workflowName = workflowName;
    }

    /** The workflowName field */
    private String workflowName = null;

    public String getWorkflowName() {
        return this.workflowName;
    }

    public void setWorkflowName(String workflowName) {
       this.workflowName = workflowName;
    }
	
    /**
     * Returns whatever long the DTO's insert yields for this operand.
     */
    public long insert(Connection con) throws SQLException {
	    return dtos.getWorkflowReferenceOperandDto().insert(con, this);
	}

	public void update(Connection con) throws SQLException {
	    dtos.getWorkflowReferenceOperandDto().update(con, this);
    }

}
