package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dao.InstructionDAOBean;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchVariableException;
import com.ibm.tivoli.orchestrator.de.engine.StackFrame;
import com.ibm.tivoli.orchestrator.de.engine.StringArrayValue;
import com.ibm.tivoli.orchestrator.de.engine.StringValue;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;

/**
 * One turn of a for-each loop over the elements of an array variable. The element count is kept
 * in an internal "counter" variable of the loop's frame; past the last element the loop ends at
 * "target", else a frame for the turn holds the loop variable.
 */
public class FOR_EACH extends JUMP {

	private static final String ARRAY_OPERAND = "array";

	private static final String COUNTER_OPERAND = "counter";

	public String getOpcode() {
		return Opcodes.FOR_EACH;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		long instructionId = thread.getInstructionId().longValue();
		InstructionDAOBean dao = getInstructionDAO();
		String arrayName = dao.getStringOperandValue(conn(), instructionId, ARRAY_OPERAND);
		String counterName = dao.getStringOperandValue(conn(), instructionId, COUNTER_OPERAND);
		StackFrame frame = stack.peek();
		// The variable must hold an array value; a single-value variable fails this cast.
		StringArrayValue array = (StringArrayValue) frame.getValue(arrayName);
		if (array == null) {
			throw new NoSuchVariableException(arrayName);
		}
		// The counter is absent on the first turn, so counting starts at 0. It is kept as a
		// decimal string.
		VariableValue counter = frame.getInternalValue(counterName);
		int i = counter == null ? 0 : Integer.parseInt((String) counter.getValue());
		// Past the last element the loop jumps to its target. An empty array ends the loop at
		// once.
		if (i >= array.size()) {
			return jump(instructionId);
		}
		// The counter lives in the loop's frame, not the turn's frame, so it outlasts each turn.
		// For a 3-element array, counts 0, 1 and 2 start turns, and 3 ends the loop.
		frame.setInternalValue(counterName, new StringValue(String.valueOf(i + 1), false));
		StackFrame turn = new StackFrame(frame.getWorkflow());
		turn.setValue(dao.getStringOperandValue(conn(), instructionId, BaseASSIGN.VARIABLE_OPERAND_NAME),
				new StringValue(((String[]) array.getValue())[i], array.isEncrypted()));
		stack.push(turn, true);
		return next(thread, retry);
	}
}
