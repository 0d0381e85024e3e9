/*
 * Reads compiled workflow instructions and their operands through the DTO factory inherited from
 * BaseDAO, on a connection the caller supplies and never closes. Instructions are navigated by
 * index within their workflow: a lookup by id gives the workflow id and index, and a second lookup
 * fetches the neighbour at index plus or minus one. Each SQLException is rewrapped as the
 * unchecked PersistentStateException, so no method declares SQLException. An unknown instruction
 * id raises NoSuchInstructionIdException, and an absent named operand raises
 * NoSuchOperandException.
 */
package com.ibm.tivoli.orchestrator.de.dao;

import com.ibm.tivoli.orchestrator.de.dto.Instruction;
import com.ibm.tivoli.orchestrator.de.dto.InstructionOperand;
import com.ibm.tivoli.orchestrator.de.dto.IntegerOperand;
import com.ibm.tivoli.orchestrator.de.dto.JavaReferenceOperand;
import com.ibm.tivoli.orchestrator.de.dto.ScriptOperand;
import com.ibm.tivoli.orchestrator.de.dto.StringOperand;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowReferenceOperand;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchInstructionIdException;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchOperandException;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowSourceCodePosition;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public class InstructionDAOBean extends BaseDAO
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Returns a Long so that null can mean there is no following instruction. For example, if
	 * instruction 40 sits at index 3 of workflow 7, the result is the id of the instruction at
	 * index 4 of workflow 7, or null when none exists there; an unknown id throws instead.
	 */
	public Long getNextInstructionId(Connection conn, long instructionId)
	{
		try {
			Instruction instruction = dtos.getInstructionDto().findByPrimaryKey(conn, instructionId);
			if (instruction == null)
			{
				throw new NoSuchInstructionIdException(instructionId);
			}

			int instructionIndex = instruction.getInstructionIndex();
			Instruction nextInstruction = dtos.getInstructionDto().findByWorkflowIdAndInstructionIndex(
					conn, instruction.getWorkflowId(), instructionIndex + 1);
			if (nextInstruction == null)
			{
				return null;
			}
			return new Long(nextInstruction.getId());
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}

	/**
	 * Works like getNextInstructionId but uses index minus one: for instruction 40 at index 3 it
	 * returns the id at index 2, or null when no instruction holds that index.
	 */
	public Long getPreviousInstructionId(Connection conn, long instructionId)
	{
		try {
			Instruction instruction = dtos.getInstructionDto().findByPrimaryKey(conn, instructionId);
			if (instruction == null)
			{
				throw new NoSuchInstructionIdException(instructionId);
			}

			int instructionIndex = instruction.getInstructionIndex();
			Instruction prevInstruction = dtos.getInstructionDto().findByWorkflowIdAndInstructionIndex(
					conn, instruction.getWorkflowId(), instructionIndex - 1);
			if (prevInstruction == null)
			{
				return null;
			}
			return new Long(prevInstruction.getId());
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}

	public WorkflowReferenceOperand getWorkflowReferenceOperand(Connection conn, long instructionId)
	{
		try {
			return dtos.getWorkflowReferenceOperandDto().findByInstructionId(conn, instructionId);
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}

	public JavaReferenceOperand getJavaReferenceOperand(Connection conn, long instructionId)
	{
		try {
			return dtos.getJavaReferenceOperandDto().findByInstructionId(conn, instructionId);
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}
	
	/**
	 * The collection comes straight from the invocation parameter lookup, unfiltered; the two
	 * methods above also return their single lookup result unchanged.
	 */
	public Collection getInvocationParameters(Connection conn, long instructionId)
	{
		try {
			return dtos.getInvocationParameterOperandDto().findByInstructionId(conn, instructionId);
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}
	
	/**
	 * Unlike the neighbour lookups, there is no check here, and no exception when the workflow has
	 * no instruction at FIRST_INSTRUCTION_INDEX; the lookup result is returned unchanged.
	 */
	public Instruction getFirstWorkflowInstruction(Connection conn, long workflowId)
	{
		try {
			return dtos.getInstructionDto().findByWorkflowIdAndInstructionIndex(conn, new Long(workflowId), Workflow.FIRST_INSTRUCTION_INDEX);
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}

	/**
	 * Operands are looked up by instruction id plus operand name. When none matches, the exception
	 * carries the instruction's source position, which costs another query; if the instruction
	 * itself is also missing, that query throws NoSuchInstructionIdException first.
	 */
	public int getIntegerOperandValue(Connection conn, long instructionId, String operandName)
			throws NoSuchOperandException
	{
		try {
			IntegerOperand operand = dtos.getIntegerOperandDto().findByInstructionIdAndName(
					conn, instructionId, operandName);
			if (operand == null)
			{
				throw new NoSuchOperandException(instructionId, operandName, 
						getInstructionSourceCodePosition(conn, instructionId));
			}
			return operand.getIntValue();
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}

	/**
	 * Same lookup and failure path as getIntegerOperandValue, but it returns the operand's string
	 * value.
	 */
	public String getStringOperandValue(Connection conn, long instructionId, String operandName)
			throws NoSuchOperandException
	{
		try {
			StringOperand operand = dtos.getStringOperandDto().findByInstructionIdAndName(conn, instructionId, operandName);
			if (operand == null)
			{
				throw new NoSuchOperandException(instructionId, operandName, 
						getInstructionSourceCodePosition(conn, instructionId));
			}

			return operand.getStringValue();
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}

	/**
	 * Same pattern for script operands; the value returned is the operand's script source.
	 */
	public String getScriptOperandValue(Connection conn, long instructionId, String operandName)
			throws NoSuchOperandException
	{
		try {
			ScriptOperand operand = dtos.getScriptOperandDto().findByInstructionIdAndName(conn, instructionId, operandName); 

			if (operand == null)
			{
				throw new NoSuchOperandException(instructionId, operandName, 
						getInstructionSourceCodePosition(conn, instructionId));
			}

			return operand.getScriptSource();
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}

	/**
	 * Takes the source line and column from the instruction row; the operand getters above use it
	 * to locate a missing operand.
	 */
	public WorkflowSourceCodePosition getInstructionSourceCodePosition(
			Connection conn, long instructionId)
	{
		try {
			Instruction instruction = dtos.getInstructionDto().findByPrimaryKey(conn, instructionId);
			if (instruction == null)
			{
				throw new NoSuchInstructionIdException(instructionId);
			}
			return new WorkflowSourceCodePosition(instruction.getSourceLine(), 
					instruction.getSourceColumn());
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}

	/**
	 * Fetches the operand row by its own primary key rather than by instruction, and reports that
	 * operand's line and column.
	 */
	public WorkflowSourceCodePosition getOperandSourceCodePosition(Connection conn, long instructionOperandId)
	{
		try {
			InstructionOperand instructionOperand = dtos.getInstructionOperandDto().findByPrimaryKey(conn, instructionOperandId);
			
			return new WorkflowSourceCodePosition(instructionOperand.getSourceLine(), instructionOperand.getSourceColumn());
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}
}
