package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.engine.StackFrame;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;

/**
 * Opens a try block: a frame whose exception table is the handlers of this instruction.
 */
public class TRY extends AbstractInstructionExecutor {

	public String getOpcode() {
		return Opcodes.TRY;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		StackFrame frame = new StackFrame(stack.peek().getWorkflow());
		// The TRY instruction's own id identifies its handlers, so the frame records that id as
		// its exception table.
		frame.setExceptionTableId(thread.getInstructionId());
		// Pushed the same way as a SCOPE_BEGIN block, so a block end pops it like any other frame.
		stack.push(frame, true);
		return super.execute(thread, retry);
	}
}
