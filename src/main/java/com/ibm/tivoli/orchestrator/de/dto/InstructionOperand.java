package com.ibm.tivoli.orchestrator.de.dto;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.dao.PersistentStateException;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Base class representing a instruction operands.
 *  
 * 
 */
public class InstructionOperand implements Serializable
{
	/**
	 * One factory shared by all operands. Subclasses use it to reach their type-specific DTO for
	 * insert and update.
	 */
	protected static DTOFactory dtos = new DTOFactoryImpl();
	
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	
	public static final long NEW_OBJECT_ID = -1L;
	/**
	 * Operand type names stored in operandType. Each subclass passes its own name to the protected
	 * constructor.
	 */
	protected static final String BOOLEAN_OPERAND_TYPE="boolean";
	protected static final String INTEGER_OPERAND_TYPE="integer";
	protected static final String INVOCATION_PARAMETER_OPERAND_TYPE="invocation-parameter";
	protected static final String SCRIPT_OPERAND_TYPE="script";
	protected static final String STRING_OPERAND_TYPE="string";
	protected static final String ARRAY_OPERAND_TYPE="array";
	protected static final int UNKNOWN_SOURCE_LINE=0;
	protected static final int UNKNOWN_SOURCE_COLUMN=0;
    public static final String WORKFLOW_REFERENCE_OPERAND_TYPE="workflow-reference";
    public static final String JAVA_REFERENCE_OPERAND_TYPE="java-reference";

	protected String operandType;
	public InstructionOperand(){}
	/**
	 * Protected so that only subclasses set the operand type together with the source position.
	 */
	protected InstructionOperand(final String operandType, final int sourceLine, final int sourceColumn) {
		this.operandType = operandType;
		this.sourceLine = sourceLine;
		this.sourceColumn = sourceColumn;
	}
	public String getOperandType() {
		return operandType;
	}
	public void setOperandType(final String operandType) {
		this.operandType = operandType;
	}
	
	/**
	 * NEW_OBJECT_ID marks an operand that has not been stored yet.
	 */
	private long operandId = NEW_OBJECT_ID;
	private long instructionId;
	private String name;

	/**
	  * The primary key.  
	  * 
	 */
	public long getId() {
		return operandId;
	}
	public void setId(final long operandId) {
		this.operandId = operandId;
	}
	/**
	 * The foreign key to the instruction that this operand
	 * applies to. 
	 */
	public long getInstructionId() {
		return instructionId;
	}
	public void setInstructionId(final long instructionId) {
		this.instructionId = instructionId;
	}
	public String getName() {
		return name;
	}
	/**
	 * @param name The name as given in WorkflowSourceForm
	 *            for this operand (e.g., "LISTING.variable")  
	 */
	public void setName(final String name) {
		this.name = name;
	}
	/**
	 * Position of this operand in the list of operands to 
	 * the instruction.
	 */
	private int index = 0;
	public int getIndex() {
		return index;
	}
	public void setIndex(final int index) {
		this.index = index;
	}
    /**
     * A typeless operand cannot be stored; subclasses override this
     * with their type-specific persistence.
     */
    public long insert(final Connection conn) throws SQLException
    {
    	throw new PersistentStateException(DEErrorCode.COPDEX056EwlcTyplessInstructionOperand);
    }

    /**
     * A typeless operand cannot be stored; subclasses override this
     * with their type-specific persistence.
     */
    public void update(final Connection conn) throws SQLException
    {
    	throw new PersistentStateException(DEErrorCode.COPDEX056EwlcTyplessInstructionOperand);
    }
    /**
     * @see getSourceLine()
     */
    private int sourceLine=UNKNOWN_SOURCE_LINE;
    /**
     * The line in WorkflowSourceForm corresponding to this operand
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
     * Stays 0 until set. deleteByWorkflowId matches on this column rather than going through the
     * instruction.
     */
    private long workflowId;
    
    /**
     * The column in WorkflowSourceForm corresponding to this operand
     */
    public int getSourceColumn()
    {
        return sourceColumn;
    }
    public void setSourceColumn(final int sourceColumn)
    {
        this.sourceColumn = sourceColumn;
    }
    /**
     * Deletes by the operand's own WORKFLOW_ID column, so it does not depend on the instruction
     * rows still existing.
     */
    public static void deleteByWorkflowId(final Connection conn, final long workflowId)
		throws SQLException
	{
		new SqlUpdateStatementTemplate(conn)
		{
			protected String getSql()
			{
				return " DELETE FROM "    
				    + "   WORKFLOW_INSTRUCTION_OPERAND WHERE "   
				    + "   WORKFLOW_ID = ?";
			}
			protected void bindParams(final PreparedStatement stmt)
				throws SQLException
			{
				stmt.setLong(1, workflowId);
			}
		}.update();
	}
	public long getWorkflowId() {
		return workflowId;
	}
	public void setWorkflowId(final long workflowId) {
		this.workflowId = workflowId;
	}
}
