/*
 * Runs inside a logical-operation workflow. It turns that operation's own formal parameters into
 * call arguments and reads the first one's current value as a DCM object id. WorkflowResolver then
 * names the implementing workflow, and a start record is logged. CALL.call then pushes that
 * workflow's frame. The return point is the instruction after this one, taken from the DAO rather
 * than from the base executor.
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.engine.EmbeddedLDOException;
import com.ibm.tivoli.orchestrator.de.engine.MisuseOfInvokeImplementationException;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchDeviceException;
import com.ibm.tivoli.orchestrator.de.engine.NoWorkflowForLogicalDeviceOperationException;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowExecutionLogger;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowSourceCodePosition;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Runs a logical operation: calls the workflow that implements it for the DCM object given as its
 * first parameter (bound to the object, else to its device model, else to the default object),
 * with the operation's parameters. When that workflow returns, its outputs are copied into the
 * operation's parameters.
 */
public class INVOKE_IMPLEMENTATION extends CALL {

	public String getOpcode() {
		return Opcodes.INVOKE_IMPLEMENTATION;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		long instructionId = thread.getInstructionId().longValue();
		Workflow ldo = stack.peek().getWorkflow();
		// Only the frame of a logical operation may use this instruction.
		if (!ldo.isLogicalOperation()) {
			throw new MisuseOfInvokeImplementationException();
		}
		WorkflowSourceCodePosition position = getInstructionDAO().getInstructionSourceCodePosition(conn(), instructionId);
		Collection arguments = getArguments(conn(), ldo);
		String object = null;
		// With no parameters at all, the object stays null.
		if (!arguments.isEmpty()) {
			// The first parameter is read by name from the current frame.
			VariableValue value = stack.peek().getValue(((InvocationParameterOperand) arguments.iterator().next()).getLocalName());
			object = value.getValue() == null ? null : value.getValue().toString();
		}
		int objectId;
		try {
			// String.valueOf(null) gives "null", which fails to parse, so a null object id also
			// ends in NoSuchDeviceException; surrounding spaces are trimmed, so " 42 " gives 42.
			objectId = Integer.parseInt(String.valueOf(object).trim());
		} catch (NumberFormatException e) {
			throw new NoSuchDeviceException(DEErrorCode.COPDEX115EdeNoSuchDevice, object, position);
		}
		String name;
		try {
			// Resolver failures are wrapped with this instruction's position.
			name = WorkflowResolver.getWorkflowName(conn(), objectId, ldo.getName());
		} catch (DeploymentException e) {
			throw new EmbeddedLDOException(e, position);
		}
		if (name == null) {
			// No bound workflow is reported with the object's type name.
			throw new NoWorkflowForLogicalDeviceOperationException(ldo.getName(),
					DcmObject.findDcmObjectById(conn(), false, objectId).getObjectType().getName());
		}
		WorkflowExecutionLogger.log("debug", WorkflowExecutionLog.LDO_START_RECORD_TYPE, "Start logical operation '"
				+ ldo.getName() + "' on object " + objectId + ": workflow '" + name + "'", stack);
		// The arguments name the operation's own parameters, so the implementation's inputs are
		// read from the current frame by those names.
		return call(dtos.getWorkflowDto().findByName(conn(), name), arguments,
				getInstructionDAO().getNextInstructionId(conn(), instructionId));
	}

	/** The logical operation's parameters as the arguments of a call: each one names its variable. */
	public static Collection getArguments(Connection conn, Workflow ldo) throws SQLException {
		// Each operand has the parameter name as its local name and no expression, so
		// ExpressionOperands.getArgument reads the variable of that name.
		Collection arguments = new ArrayList();
		for (Iterator iter = new DTOFactoryImpl().getFormalParameterDto().findByWorkflowId(conn, ldo.getId()).iterator(); iter.hasNext();) {
			arguments.add(new InvocationParameterOperand(((FormalParameter) iter.next()).getName(), null, 0, 0));
		}
		return arguments;
	}
}
