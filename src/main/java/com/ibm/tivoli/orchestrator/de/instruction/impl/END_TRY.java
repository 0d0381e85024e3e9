/*
 * Pops the try block's frame, then continues at the instruction's target through JUMP's jump.
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;

/**
 * Closes a try block that ended normally and goes to "target".
 */
public class END_TRY extends JUMP {

	public String getOpcode() {
		return Opcodes.END_TRY;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		// The pop comes first, so the target runs in the frame that enclosed the try.
		stack.pop();
		return jump(thread.getInstructionId().longValue());
	}
}
