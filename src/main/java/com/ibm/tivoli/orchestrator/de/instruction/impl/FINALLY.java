package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.engine.StackFrame;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;

/**
 * Opens the finally block after a try block that ended normally, so with no exception pending.
 */
public class FINALLY extends AbstractInstructionExecutor {

	public String getOpcode() {
		return Opcodes.FINALLY;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		// The finally block runs in a frame of its own over the same workflow, and END_FINALLY
		// pops it. The new frame holds no exception, so END_FINALLY rethrows nothing on this path.
		stack.push(new StackFrame(stack.peek().getWorkflow()), true);
		return super.execute(thread, retry);
	}
}
