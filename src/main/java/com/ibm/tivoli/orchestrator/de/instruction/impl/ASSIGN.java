/*
 * Carries out one assignment instruction. execute first resolves an optional array index, then
 * evaluate chooses how to get the value from the instruction's language operand, and last the
 * value is stored in the top stack frame. It is stored as a new (possibly internal) variable, as
 * an existing variable, or as one element of an array. isArray runs only when no index is given,
 * and decides whether a DCM query or insert yields a whole string array. All state read or written
 * is the current StackFrame plus operand rows fetched through conn().
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.BooleanOperand;
import com.ibm.tivoli.orchestrator.de.dto.IntegerOperand;
import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.ibm.tivoli.orchestrator.de.dto.StringOperand;
import com.ibm.tivoli.orchestrator.de.engine.DCMAccessException;
import com.ibm.tivoli.orchestrator.de.engine.InvalidParameterTypeException;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchVariableException;
import com.ibm.tivoli.orchestrator.de.engine.StackFrame;
import com.ibm.tivoli.orchestrator.de.engine.StringArrayValue;
import com.ibm.tivoli.orchestrator.de.engine.StringValue;
import com.ibm.tivoli.orchestrator.de.engine.VariableFactory;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowSourceCodePosition;
import com.ibm.tivoli.orchestrator.de.expressionevaluator.ExpressionEvaluationException;
import com.ibm.tivoli.orchestrator.de.expressionevaluator.ExpressionEvaluator;
import com.ibm.tivoli.tpm.ql.DcmQueryEngineException;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Assigns the value of an expression to a variable, which it may create, or to an element of an
 * array variable. A Java call gives its result; a DCM query or insert gives all its values to an
 * array variable and its one value to any other, and its failure is a DCMAccessException.
 */
public class ASSIGN extends BaseASSIGN {

	/**
	 * Language value for an array literal, whose elements are the instruction's invocation
	 * parameters.
	 */
	private static final String ARRAY_INITIALIZATION = "ArrayInitialization";

	/**
	 * Language used to evaluate an index expression.
	 */
	private static final String JYTHON = "Jython";

	private static final String DCM_QUERY = "DCMQuery";

	public String getOpcode() {
		return Opcodes.ASSIGN;
	}

	protected void execute(long instructionId, String varName, boolean createVar, boolean isEncrypted,
			boolean isInternalVar) throws SQLException, DeploymentException {
		StackFrame frame = stack.peek();
		VariableValue index = getIndex(instructionId);
		VariableValue value;
		try {
			// The array flag can be true only for a whole-variable assignment, so a query or
			// insert assigned to a[i] is evaluated as a single value.
			value = evaluate(instructionId, isEncrypted, index == null && isArray(instructionId, varName, createVar));
		} catch (ExpressionEvaluationException e) {
			// The language is read again here because evaluate keeps it local, and only DCM
			// failures are rewrapped below.
			String language = ExpressionOperands.getLanguage(conn(), instructionId);
			if (!DCM_QUERY.equals(language) && !Opcodes.LANGUAGE_DCM_INSERT.equals(language)) {
				throw e;
			}
			WorkflowSourceCodePosition position = getInstructionDAO().getInstructionSourceCodePosition(conn(), instructionId);
			// Unwrapping keeps the query engine's own error in the DCMAccessException; any other
			// cause wraps the whole evaluation exception.
			if (e.getCause() instanceof DcmQueryEngineException) {
				throw new DCMAccessException((DcmQueryEngineException) e.getCause(), position);
			}
			throw new DCMAccessException(e, position);
		}
		// The flag from the instruction overrides whatever flag the evaluator gave the value.
		value.setEncrypted(isEncrypted);
		if (index != null) {
			// An element assignment never creates its variable, even when createVar is set.
			if (frame.getValue(varName) == null) {
				throw new NoSuchVariableException(varName);
			}
			frame.setArrayElementValue(varName, value, index);
		} else if (createVar) {
			// Internal values are stored apart from ordinary variables, as FOR_EACH does with its
			// counter.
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
			// Only string-to-array is refused; an array variable given a single string is simply
			// replaced by it.
			if (old instanceof StringValue && value instanceof StringArrayValue) {
				throw new InvalidParameterTypeException(DEErrorCode.COPDEX172EwliCannotAssignArrayValueToVariable);
			}
			frame.setValue(varName, value);
		}
	}

	/** The value to assign; a DCM query or insert gives all its values to an array variable. */
	private VariableValue evaluate(long instructionId, boolean isEncrypted, boolean array) throws SQLException {
		String language = ExpressionOperands.getLanguage(conn(), instructionId);
		// A Java result that VariableFactory cannot convert becomes a StringValue of its
		// toString(), and a null result becomes a StringValue holding null.
		if (Opcodes.LANGUAGE_JAVA.equals(language)) {
			Object result = InvokeJavaHelper.evaluate(conn(), ExpressionOperands.getExpression(conn(), instructionId),
					instructionId, stack);
			VariableValue value = VariableFactory.toVariable(result, isEncrypted);
			return value != null ? value : new StringValue(result == null ? null : result.toString(), isEncrypted);
		}
		// A DCM query into a single-value or indexed target skips this branch and is handled by
		// the generic evaluator at the end.
		if (DCM_QUERY.equals(language) && array) {
			return new StringArrayValue(evaluateSelect(conn(), ExpressionOperands.getExpression(conn(), instructionId)),
					isEncrypted);
		}
		if (Opcodes.LANGUAGE_DCM_INSERT.equals(language)) {
			// The parent operand is optional; when absent, null is passed as the parent.
			StringOperand parent = dtos.getStringOperandDto().findByInstructionIdAndName(conn(), instructionId,
					Opcodes.PARENT_OPERAND);
			String data = ExpressionOperands.getExpression(conn(), instructionId);
			// The insert sees the current frame's variables, and its result is cast to String[].
			String[] ids = (String[]) ExpressionEvaluator.evaluateDCMInsert(parent == null ? null : parent.getStringValue(),
					data, stack.peek().getVariableMap());
			if (array) {
				return new StringArrayValue(ids, isEncrypted);
			}
			// Example: an insert returning two ids into a non-array variable throws here, and
			// execute turns that into a DCMAccessException because the language is a DCM insert.
			if (ids.length > 1) {
				throw new ExpressionEvaluationException(data, new DeploymentException(DEErrorCode.COPDEX061EwiSingleValueExpected));
			}
			return new StringValue(ids[0], isEncrypted);
		}
		if (Opcodes.LANGUAGE_PLUS.equals(language)) {
			return new PlusOperation(conn(), stack).execute(instructionId, isEncrypted);
		}
		if (Opcodes.LANGUAGE_SPAWN.equals(language)) {
			String workflowName = getInstructionDAO().getWorkflowReferenceOperand(conn(), instructionId).getWorkflowName();
			// The spawn result is stored as a plain string.
			return new StringValue(new SpawnInvoker(conn(), stack).spawn(workflowName, instructionId), isEncrypted);
		}
		if (ARRAY_INITIALIZATION.equals(language)) {
			Collection elements = getInstructionDAO().getInvocationParameters(conn(), instructionId);
			String[] values = new String[elements.size()];
			int i = 0;
			// Elements keep the collection's order and null values stay null; parameters yielding
			// "a", null and 7 give {"a", null, "7"}.
			for (Iterator iter = elements.iterator(); iter.hasNext(); i++) {
				Object value = ExpressionOperands.getArgument(stack.peek(), (InvocationParameterOperand) iter.next()).getValue();
				values[i] = value == null ? null : value.toString();
			}
			return new StringArrayValue(values, isEncrypted);
		}
		// Every other language lands here, and the result is a clone, so the stored value is not
		// shared with the evaluator.
		return ExpressionOperands.evaluate(language, ExpressionOperands.getExpression(conn(), instructionId), stack.peek());
	}

	/** Whether the variable assigned to is an array: as declared, or as it holds now. */
	private boolean isArray(long instructionId, String varName, boolean createVar) throws SQLException {
		if (createVar) {
			BooleanOperand array = dtos.getBooleanOperandDto().findByInstructionIdAndName(conn(), instructionId,
					Opcodes.IS_ARRAY_OPERAND);
			// A missing IS_ARRAY operand means a scalar.
			return array != null && array.getBooleanValue();
		}
		// A missing variable gives false here; execute then throws NoSuchVariableException when it
		// stores the value.
		return stack.peek().getValue(varName) instanceof StringArrayValue;
	}

	/** The array index to assign to: a constant, a Jython expression, or null for the whole variable. */
	private VariableValue getIndex(long instructionId) throws SQLException {
		// A constant index wins over an index expression; 3 becomes the unencrypted string "3".
		IntegerOperand index = dtos.getIntegerOperandDto().findByInstructionIdAndName(conn(), instructionId, ARRAY_VARIABLE_INDEX);
		if (index != null) {
			return new StringValue(String.valueOf(index.getIntValue()), false);
		}
		StringOperand expression = dtos.getStringOperandDto().findByInstructionIdAndName(conn(), instructionId,
				EXPR_ARRAY_VARIABLE_INDEX);
		// With neither operand the result is null, which means the whole variable is assigned.
		return expression == null ? null : ExpressionOperands.evaluate(JYTHON, expression.getStringValue(), stack.peek());
	}
}
