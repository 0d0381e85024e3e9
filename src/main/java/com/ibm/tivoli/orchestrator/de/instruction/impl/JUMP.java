package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.Instruction;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;

/**
 * Goes to the instruction at the "target" index of the same workflow.
 */
public class JUMP extends AbstractInstructionExecutor {

	public String getOpcode() {
		return Opcodes.JUMP;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		// The jump's own id is passed, so the target is read from this instruction's operands.
		return jump(thread.getInstructionId().longValue());
	}

	/** The id of the instruction at the "target" index, or null when the index is past the end. */
	protected Long jump(long instructionId) throws SQLException {
		int target = getInstructionDAO().getIntegerOperandValue(conn(), instructionId, Opcodes.TARGET_OPERAND);
		Instruction current = dtos.getInstructionDto().findByPrimaryKey(conn(), instructionId);
		// The target is an index within the workflow, not an instruction id. The current
		// instruction is fetched only to learn which workflow to search.
		Instruction next = dtos.getInstructionDto().findByWorkflowIdAndInstructionIndex(conn(), current.getWorkflowId(), target);
		return next == null ? null : new Long(next.getId());
	}

	/** The id of the instruction that follows, or null at the end. */
	protected Long next(WorkflowExecutionThread thread, int retry) throws SQLException {
		// Subclasses reach the base class's step to the following instruction through this method,
		// because JUMP overrides execute to jump.
		return super.execute(thread, retry);
	}
}
