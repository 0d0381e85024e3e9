/*
 * Carries out a workflow call. execute finds the callee by name, rejects an unknown name with its
 * source position, and hands the instruction's arguments to call. The return point it passes is
 * the instruction id the base executor returns. call builds the callee's frame from its formal
 * parameters, pushes it and gives the callee's first instruction as the next one to run.
 * INVOKE_IMPLEMENTATION reuses call with its own arguments and return point.
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.Instruction;
import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.engine.InvalidNumberOfParametersException;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchWorkflowException;
import com.ibm.tivoli.orchestrator.de.engine.StackFrame;
import com.ibm.tivoli.orchestrator.de.engine.StringArrayValue;
import com.ibm.tivoli.orchestrator.de.engine.StringValue;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Calls a workflow: a new frame holds its parameters, paired with the arguments by position.
 * Inputs are passed by value; output parameters start empty and are copied back into the
 * caller's variables when the workflow returns.
 */
public class CALL extends AbstractInstructionExecutor {

	public String getOpcode() {
		return Opcodes.CALL;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		long instructionId = thread.getInstructionId().longValue();
		String name = getInstructionDAO().getWorkflowReferenceOperand(conn(), instructionId).getWorkflowName();
		Workflow callee = dtos.getWorkflowDto().findByName(conn(), name);
		if (callee == null) {
			throw new NoSuchWorkflowException(name, getInstructionDAO().getInstructionSourceCodePosition(conn(), instructionId));
		}
		return call(callee, getInstructionDAO().getInvocationParameters(conn(), instructionId), super.execute(thread, retry));
	}

	/**
	 * Pushes the callee's frame, to return to the given instruction, and gives the callee's first
	 * instruction (null for an empty workflow, which returns at once).
	 */
	protected Long call(Workflow callee, Collection arguments, Long returnInstructionId) throws SQLException {
		Collection formals = dtos.getFormalParameterDto().findByWorkflowId(conn(), callee.getId());
		// The counts must match exactly; 3 formals and 2 arguments throw before any frame is
		// pushed.
		if (formals.size() != arguments.size()) {
			throw new InvalidNumberOfParametersException(callee.getName(), formals.size(), arguments.size());
		}
		// The caller's frame is taken before the push, because input arguments are resolved in the
		// caller's variables.
		StackFrame caller = stack.peek();
		StackFrame frame = new StackFrame(callee);
		Iterator iterArgument = arguments.iterator();
		// Formals and arguments are paired purely by iteration order, so both collections must
		// come in parameter order.
		for (Iterator iterFormal = formals.iterator(); iterFormal.hasNext();) {
			FormalParameter formal = (FormalParameter) iterFormal.next();
			InvocationParameterOperand argument = (InvocationParameterOperand) iterArgument.next();
			VariableValue value;
			if (formal.isInput()) {
				VariableValue actual = ExpressionOperands.getArgument(caller, argument);
				actual.setEncrypted(formal.isEncrypted());
				// The clone gives the callee its own copy of each input value.
				value = (VariableValue) actual.clone();
			} else if (formal.isArray()) {
				// An output array starts with length 0, and a scalar output starts as a string
				// holding null.
				value = new StringArrayValue(new String[0], formal.isEncrypted());
			} else {
				value = new StringValue(null, formal.isEncrypted());
			}
			frame.initValue(formal.getName(), value);
		}
		stack.push(frame, false);
		// The return id is set on the frame just pushed, so it belongs to the callee's frame.
		frame.setReturnInstructionId(returnInstructionId);
		Instruction first = getInstructionDAO().getFirstWorkflowInstruction(conn(), callee.getId());
		return first == null ? null : new Long(first.getId());
	}
}
