package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.IntegerOperand;
import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.ibm.tivoli.orchestrator.de.dto.StringOperand;
import com.ibm.tivoli.orchestrator.de.engine.InvalidParameterTypeException;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchVariableException;
import com.ibm.tivoli.orchestrator.de.engine.StackFrame;
import com.ibm.tivoli.orchestrator.de.engine.StringArrayValue;
import com.ibm.tivoli.orchestrator.de.engine.StringValue;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Assigns the value of an expression to a variable, which it may create, or to an element of an
 * array variable.
 */
public class ASSIGN extends BaseASSIGN {

	private static final String ARRAY_INITIALIZATION = "ArrayInitialization";

	private static final String JYTHON = "Jython";

	public String getOpcode() {
		return Opcodes.ASSIGN;
	}

	protected void execute(long instructionId, String varName, boolean createVar, boolean isEncrypted,
			boolean isInternalVar) throws SQLException, DeploymentException {
		StackFrame frame = stack.peek();
		VariableValue value = evaluate(instructionId, isEncrypted);
		value.setEncrypted(isEncrypted);
		VariableValue index = getIndex(instructionId);
		if (index != null) {
			if (frame.getValue(varName) == null) {
				throw new NoSuchVariableException(varName);
			}
			frame.setArrayElementValue(varName, value, index);
		} else if (createVar) {
			if (isInternalVar) {
				frame.setInternalValue(varName, value);
			} else {
				frame.setValue(varName, value);
			}
		} else {
			VariableValue old = frame.getValue(varName);
			if (old == null) {
				throw new NoSuchVariableException(varName);
			}
			if (old instanceof StringValue && value instanceof StringArrayValue) {
				throw new InvalidParameterTypeException(DEErrorCode.COPDEX172EwliCannotAssignArrayValueToVariable);
			}
			frame.setValue(varName, value);
		}
	}

	private VariableValue evaluate(long instructionId, boolean isEncrypted) throws SQLException {
		String language = ExpressionOperands.getLanguage(conn(), instructionId);
		if (Opcodes.LANGUAGE_PLUS.equals(language)) {
			return new PlusOperation(conn(), stack).execute(instructionId, isEncrypted);
		}
		if (Opcodes.LANGUAGE_SPAWN.equals(language)) {
			String workflowName = getInstructionDAO().getWorkflowReferenceOperand(conn(), instructionId).getWorkflowName();
			return new StringValue(new SpawnInvoker(conn(), stack).spawn(workflowName, instructionId), isEncrypted);
		}
		if (ARRAY_INITIALIZATION.equals(language)) {
			Collection elements = getInstructionDAO().getInvocationParameters(conn(), instructionId);
			String[] values = new String[elements.size()];
			int i = 0;
			for (Iterator iter = elements.iterator(); iter.hasNext(); i++) {
				Object value = ExpressionOperands.getArgument(stack.peek(), (InvocationParameterOperand) iter.next()).getValue();
				values[i] = value == null ? null : value.toString();
			}
			return new StringArrayValue(values, isEncrypted);
		}
		return ExpressionOperands.evaluate(language, ExpressionOperands.getExpression(conn(), instructionId), stack.peek());
	}

	/** The array index to assign to: a constant, a Jython expression, or null for the whole variable. */
	private VariableValue getIndex(long instructionId) throws SQLException {
		IntegerOperand index = dtos.getIntegerOperandDto().findByInstructionIdAndName(conn(), instructionId, ARRAY_VARIABLE_INDEX);
		if (index != null) {
			return new StringValue(String.valueOf(index.getIntValue()), false);
		}
		StringOperand expression = dtos.getStringOperandDto().findByInstructionIdAndName(conn(), instructionId,
				EXPR_ARRAY_VARIABLE_INDEX);
		return expression == null ? null : ExpressionOperands.evaluate(JYTHON, expression.getStringValue(), stack.peek());
	}
}
