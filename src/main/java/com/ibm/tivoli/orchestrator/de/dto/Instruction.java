/*
 * Holds one step of a workflow as a serializable record: database id, owning workflow id, opcode,
 * XA flag, index within the workflow and the source line and column it came from. The two full
 * constructors differ only in whether the workflow id is known; the shorter one leaves it null. An
 * engine StackFrame can be attached through setFrame, but no constructor sets it. The static
 * deleteByWorkflowId removes the stored instruction rows of one workflow with a single SQL DELETE.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import com.ibm.tivoli.orchestrator.de.engine.StackFrame;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * An Instruction is a single step of workflow.
 *  
 * 
 */
public class Instruction implements Serializable
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	
	/**
	 * An instruction's id starts at this value until setId assigns the database key.
	 */
	public static final long NEW_OBJECT_ID = -1L;
	/**
	 * Zero stands for an unknown source position; the no-argument constructor leaves both line and
	 * column at these values.
	 */
	protected static final int UNKNOWN_SOURCE_LINE=0;
	protected static final int UNKNOWN_SOURCE_COLUMN=0;

    /**
     * Set only through setFrame; every constructor leaves it null.
     */
    private StackFrame frame;
	public Instruction(){}
	/**
	 * The id is not a parameter here and stays NEW_OBJECT_ID until setId is called.
	 */
	public Instruction(final Long workflowId, final int instructionIndex, final String opcode, final boolean xa, final int sourceLine, final int sourceColumn) {
		this.workflowId=workflowId;
		this.instructionIndex=instructionIndex;
		this.opcode=opcode;
		this.xa=xa;
		this.sourceLine=sourceLine;
		this.sourceColumn=sourceColumn;
	}
	/**
	 * For instructions built before their workflow id is known; setWorkflowId can fill it in
	 * later.
	 */
	public Instruction(final int instructionIndex, final String opcode, final boolean xa, final int sourceLine, final int sourceColumn) {
		this.workflowId=null;
		this.instructionIndex=instructionIndex;
		this.opcode=opcode;
		this.xa=xa;
		this.sourceLine=sourceLine;
		this.sourceColumn=sourceColumn;
	}
	
	/**
	 * The primary key. 
	 */
	private long id = NEW_OBJECT_ID;  
	/**
	 * The ID of the workflow an instruction is associated with. 
	 */  
	private Long workflowId; 
	/**
	 * The instruction or command to be performed
	 */
	private String opcode; 
	/**
	 * Indicates whether the command should be executed as part of an 
	 * XA transaction or not. 
	 */
	private boolean xa;
	/**
	 * Index of the instruction within the workflow.
	 */
	private int instructionIndex;
	
	/**
	 * @return Unique Id for Instruction.
	 */
	public long getId() {
		return id;
	}
	/**
	 * @param instructionId Unique Id for Instruction.
	 */
	public void setId(final long instructionId) {
		this.id = instructionId;
	}
	public Long getWorkflowId() {
		return workflowId;
	}
	public void setWorkflowId(final Long workflowId) {
		this.workflowId = workflowId;
	}
	public String getOpcode() {
		return opcode;
	}
	public void setOpcode(final String opcode) {
		this.opcode = opcode;
	}
	public boolean isXa() {
		return xa;
	}
	public void setXa(final boolean xa) {
		this.xa = xa;
	}
	public int getInstructionIndex() {
		return instructionIndex;
	}
	public void setInstructionIndex(final int instructionIndex) {
		this.instructionIndex = instructionIndex;
	}
    /**
     * Leaves out sourceLine, sourceColumn and frame; a null workflowId prints as "null".
     */
    public String toString() {
        return getClass().getName() + "{" +
            "id=" + id +
            ", workflowId=" + workflowId +
            ", opcode='" + opcode +"'"+            
            ", xa=" + xa +
            ", instructionIndex=" +instructionIndex +
            "}";
    }
    /**
     * @see getSourceLine()
     */
    private int sourceLine=UNKNOWN_SOURCE_LINE;
    /**
     * The line in WorkflowSourceForm corresponding to this instruction
     */
    public int getSourceLine()
    {
        return sourceLine;
    }
    public void setSourceLine(final int sourceLine)
    {
        this.sourceLine = sourceLine;
    }
    /**
     * @see getSourceColumn()
     */
    private int sourceColumn=UNKNOWN_SOURCE_COLUMN;
    /**
     * The column in WorkflowSourceForm corresponding to this instruction
     */
    public int getSourceColumn()
    {
        return sourceColumn;
    }
    public void setSourceColumn(final int sourceColumn)
    {
        this.sourceColumn = sourceColumn;
    }

    public StackFrame getFrame() {
        return frame;
    }
    public void setFrame(final StackFrame frame) {
        this.frame = frame;
    }
	/**
	 * Takes a boxed Long, unlike the other deleteByWorkflowId methods. update() issues the DELETE
	 * from getSql with the value bound by bindParams, and a SQLException reaches the caller.
	 */
	public static void deleteByWorkflowId(final Connection conn, final Long workflowId)
		throws SQLException
	{
		new SqlUpdateStatementTemplate(conn)
		{
			protected String getSql()
			{
				return " DELETE FROM "    
				    + "   WORKFLOW_INSTRUCTION WHERE "   
				    + "   workflow_id = ?";
			}
			protected void bindParams(final PreparedStatement stmt)
				throws SQLException
			{
				// Binds the boxed workflowId through the helper; calling stmt.setLong directly
				// would unbox it and fail when it is null.
				SqlStatementHelper.setLong(stmt, 1, workflowId);
			}
		}.update();
	}

}
