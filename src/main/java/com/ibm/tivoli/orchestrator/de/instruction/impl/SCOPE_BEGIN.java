package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.engine.StackFrame;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;

/**
 * Opens a block: a frame for its variables, which sees the variables of the enclosing frames.
 */
public class SCOPE_BEGIN extends AbstractInstructionExecutor {

	public String getOpcode() {
		return Opcodes.SCOPE_BEGIN;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		// The new frame runs in the same workflow as the current one. A matching SCOPE_END must
		// pop it, or later instructions still see it as the innermost frame.
		stack.push(new StackFrame(stack.peek().getWorkflow()), true);
		return super.execute(thread, retry);
	}
}
