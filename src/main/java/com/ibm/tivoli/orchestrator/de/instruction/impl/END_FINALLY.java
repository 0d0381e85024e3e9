package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.engine.StackFrame;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;

/**
 * Closes the finally block and throws again the exception that entered it, if any; an exception
 * pending in an enclosing finally block is not this block's.
 */
public class END_FINALLY extends AbstractInstructionExecutor {

	public String getOpcode() {
		return Opcodes.END_FINALLY;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		// Drops the finally block's frame, which holds any exception that entered the block.
		StackFrame frame = stack.pop();
		DeploymentException pending = frame.getException();
		// The exceptions are compared by identity. An exception the enclosing frame already holds
		// belongs to an outer block and is not thrown here.
		if (pending != null && pending != stack.peek().getException()) {
			throw pending;
		}
		return super.execute(thread, retry);
	}
}
