package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;

/**
 * Calls a Java method ("expression": Class#method) with the arguments, as a statement: its result
 * is dropped.
 */
public class INVOKE_JAVA extends AbstractInstructionExecutor {

	public String getOpcode() {
		return Opcodes.INVOKE_JAVA;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		long instructionId = thread.getInstructionId().longValue();
		// The method's result is dropped, and execution continues with the next instruction.
		InvokeJavaHelper.evaluate(conn(), ExpressionOperands.getExpression(conn(), instructionId), instructionId, stack);
		return super.execute(thread, retry);
	}
}
