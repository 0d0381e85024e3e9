/*
 * Raises a workflow exception from an instruction. The message expression is evaluated in the
 * innermost frame, and the exception carries the "type" operand, the message text and the
 * instruction's source position. No instruction id is ever returned.
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowThrownException;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;

/**
 * Throws a workflow exception of the "type" operand with the message expression's value.
 */
public class THROW extends AbstractInstructionExecutor {

	private static final String TYPE_OPERAND = "type";

	public String getOpcode() {
		return Opcodes.THROW;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		long instructionId = thread.getInstructionId().longValue();
		// A null value becomes a null message, not the text "null". Any other value is turned to
		// text with toString.
		Object message = ExpressionOperands.evaluate(conn(), instructionId, stack.peek()).getValue();
		throw new WorkflowThrownException(getInstructionDAO().getStringOperandValue(conn(), instructionId, TYPE_OPERAND),
				message == null ? null : message.toString(),
				getInstructionDAO().getInstructionSourceCodePosition(conn(), instructionId));
	}
}
