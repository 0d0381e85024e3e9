/*
 * Evaluates the instruction's boolean expression against the variables of the innermost frame and
 * branches on the result. False goes to the instruction at the "target" index through JUMP.jump,
 * and true falls through to the following instruction through JUMP.next.
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.expressionevaluator.ExpressionEvaluator;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;

/**
 * Goes to the "target" instruction when the condition is false, else on to the next one.
 */
public class JUMP_IF_FALSE extends JUMP {

	public String getOpcode() {
		return Opcodes.JUMP_IF_FALSE;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		long instructionId = thread.getInstructionId().longValue();
		boolean condition = ExpressionEvaluator.evaluateBoolean(ExpressionOperands.getLanguage(conn(), instructionId),
				ExpressionOperands.getExpression(conn(), instructionId), stack.peek().getVariableMap());
		// When jump returns null, the target index is past the end of the workflow.
		return condition ? next(thread, retry) : jump(instructionId);
	}
}
