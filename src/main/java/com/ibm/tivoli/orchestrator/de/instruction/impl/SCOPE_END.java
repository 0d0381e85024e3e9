/*
 * Pops the innermost frame off the stack, which undoes a SCOPE_BEGIN push, and then continues with
 * the following instruction.
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;

/**
 * Closes the innermost block, dropping its variables.
 */
public class SCOPE_END extends AbstractInstructionExecutor {

	public String getOpcode() {
		return Opcodes.SCOPE_END;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		// Any variable set inside the block is gone once this pop returns.
		stack.pop();
		return super.execute(thread, retry);
	}
}
