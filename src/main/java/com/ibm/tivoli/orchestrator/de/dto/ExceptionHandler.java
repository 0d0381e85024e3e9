package com.ibm.tivoli.orchestrator.de.dto;

import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A Java-style exception handler for a workflow instruction.
 * 
 */
public class ExceptionHandler implements Serializable
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	 
	/**
	 * Marks an entry that has not yet been given a primary key.
	 */
	public static final long NEW_OBJECT_ID = -1L;
	
	/**
	 * Types of ExceptionHandlers.
	 */
	public static final String CATCH_TYPE = "catch";
	public static final String CATCHALL_TYPE = "catchall";
	public static final String FINALLY_TYPE = "finally";
	
	/**
	 * The id stays NEW_OBJECT_ID and exceptionTableId stays 0 until they are set separately.
	 */
	public ExceptionHandler(final int position, final String exceptionType, final int firstInstructionIndex, final String type)
	{
		this.position=position;
		this.exceptionType=exceptionType;
		this.firstInstructionIndex=firstInstructionIndex;
		this.type=type;
	}

	public ExceptionHandler() {
	}

	/**
	 * Primary Key. 
	 */
	private long id = NEW_OBJECT_ID;
	/**
	 * Reference to ExceptionTable that this table entry is part of
	 */
	private long exceptionTableId;
	/**
	 * Exception type to be caught.
	 */
	private String exceptionType;
	/**
	 * Instruction index of the first instruction in the code block to be executed
	 * if this exception is caught.
	 */
	private int firstInstructionIndex;
	/**
	 * Type of exception handler: CATCH_TYPE, CATCHALL_TYPE or FINALLY_TYPE
	 */
	private String type;
	/**
	 * Relative position of this entry within the ExceptionTable to which it belongs.
	 */
	private int position;
	

	public long getId() {
		return id;
	}
	public void setId(final long id) {
		this.id = id;
	}
	public long getExceptionTableId() {
		return exceptionTableId;
	}
	public void setExceptionTableId(final long exceptionTableId) {
		this.exceptionTableId = exceptionTableId;
	}
	public String getExceptionType() {
		return exceptionType;
	}
	public void setExceptionType(final String exceptionType) {
		this.exceptionType = exceptionType;
	}
	public int getFirstInstructionIndex() {
		return firstInstructionIndex;
	}
	public void setFirstInstructionIndex(final int firstInstructionIndex) {
		this.firstInstructionIndex = firstInstructionIndex;
	}
	public String getType() {
		return type;
	}
	public void setType(final String type) {
		this.type = type;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(final int position) {
		this.position = position;
	}
	/**
	 * Deletes every handler belonging to the workflow's instructions. The subquery reads
	 * WORKFLOW_INSTRUCTION, so this must run before those instruction rows are deleted. Otherwise
	 * nothing matches and the handler rows are left behind.
	 */
	public static void deleteByWorkflowId(final Connection conn, final long workflowId)
		throws SQLException
	{
		new SqlUpdateStatementTemplate(conn)
		{
			protected String getSql()
			{
				return " DELETE FROM "    
				    + "   EXCEPTION_HANDLER WHERE "   
				    + "   EXCEPTION_TABLE_ID IN (SELECT INSTRUCTION_ID FROM WORKFLOW_INSTRUCTION WHERE WORKFLOW_ID = ?)" ;
			}
			protected void bindParams(final PreparedStatement stmt)
				throws SQLException
			{
				stmt.setLong(1, workflowId);
			}
		}.update();
	}
}
