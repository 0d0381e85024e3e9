package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.dao.InstructionDAOBean;
import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.ibm.tivoli.orchestrator.de.dto.StringOperand;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchVariableException;
import com.ibm.tivoli.orchestrator.de.engine.StackFrame;
import com.ibm.tivoli.orchestrator.de.engine.StringValue;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;
import com.ibm.tivoli.orchestrator.de.expressionevaluator.ExpressionEvaluator;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Reads and evaluates the expression of an instruction (its "language" and "expression"
 * operands) and the arguments of calls (invocation parameters), in the variables of a frame.
 */
final class ExpressionOperands {

	/**
	 * Holds static helpers only and is never instantiated.
	 */
	private ExpressionOperands() {
	}

	static String getLanguage(Connection conn, long instructionId) {
		// The language decides how the expression text is evaluated.
		return new InstructionDAOBean().getStringOperandValue(conn, instructionId, BaseASSIGN.LANGUAGE_OPERAND_NAME);
	}

	/** The expression text, or null when the instruction has none (as for NULL). */
	static String getExpression(Connection conn, long instructionId) throws SQLException {
		StringOperand operand = new DTOFactoryImpl().getStringOperandDto().findByInstructionIdAndName(conn,
				instructionId, BaseASSIGN.EXPRESSION_OPERAND_NAME);
		return operand == null ? null : operand.getStringValue();
	}

	/** The value of the instruction's expression, a value of its own. */
	static VariableValue evaluate(Connection conn, long instructionId, StackFrame frame) throws SQLException {
		return evaluate(getLanguage(conn, instructionId), getExpression(conn, instructionId), frame);
	}

	static VariableValue evaluate(String language, String expression, StackFrame frame) {
		VariableValue value = ExpressionEvaluator.evaluateString(language, expression, frame.getVariableMap());
		// A null from the evaluator is reported as an unknown variable, named by the expression
		// text.
		if (value == null) {
			throw new NoSuchVariableException(expression);
		}
		// The clone belongs to the caller. Storing it elsewhere does not share state with the
		// evaluator's result.
		return (VariableValue) value.clone();
	}

	/**
	 * The value of an argument: the caller's variable itself when the argument names one, else the
	 * value of its expression; a null value when it has neither.
	 */
	static VariableValue getArgument(StackFrame frame, InvocationParameterOperand argument) {
		if (argument.getExpression() != null) {
			// The argument's local name is passed as the language of its expression.
			return evaluate(argument.getLocalName(), argument.getExpression(), frame);
		}
		if (argument.getLocalName() == null) {
			return new StringValue(null, false);
		}
		VariableValue value = frame.getValue(argument.getLocalName());
		if (value == null) {
			throw new NoSuchVariableException(argument.getLocalName());
		}
		// The frame's own value is returned without a copy. A caller that stores it elsewhere must
		// clone it first, as CALL does.
		return value;
	}
}
