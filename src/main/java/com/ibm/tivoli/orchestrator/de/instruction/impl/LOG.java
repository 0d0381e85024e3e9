/*
 * Logs an instruction's message expression. It reads the expression text and its language from the
 * operands and evaluates the text in the innermost frame. It hands the "level" operand, the text,
 * the value and the whole stack to the workflow execution logger, then moves on to the following
 * instruction.
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowExecutionLogger;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;

/**
 * Writes the message expression's value to the execution log at the "level" operand's level; an
 * array is written as one detail per element.
 */
public class LOG extends AbstractInstructionExecutor {

	private static final String LEVEL_OPERAND = "level";

	public String getOpcode() {
		return Opcodes.LOG;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		long instructionId = thread.getInstructionId().longValue();
		// The text is read once and used twice: as the logged text and as the input to evaluation.
		String expression = ExpressionOperands.getExpression(conn(), instructionId);
		WorkflowExecutionLogger.log(getInstructionDAO().getStringOperandValue(conn(), instructionId, LEVEL_OPERAND),
				WorkflowExecutionLog.NULL_RECORD_TYPE, expression,
				ExpressionOperands.evaluate(ExpressionOperands.getLanguage(conn(), instructionId), expression, stack.peek()),
				stack);
		return super.execute(thread, retry);
	}
}
