package com.ibm.tivoli.orchestrator.de.engine;

import java.sql.Connection;
import java.sql.SQLException;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.BooleanOperand;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.ExceptionHandler;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.Instruction;
import com.ibm.tivoli.orchestrator.de.dto.InstructionOperand;
import com.ibm.tivoli.orchestrator.de.dto.IntegerOperand;
import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.ibm.tivoli.orchestrator.de.dto.StringOperand;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowReferenceOperand;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;

/**
 * Stores a workflow as the compiler does, instruction by instruction: operands attach to the last
 * instruction added, which is at line index + 1.
 */
public class TestWorkflow {

	private final Connection conn;

	private final DTOFactory dtos = new DTOFactoryImpl();

	private final long workflowId;

	private int parameters;

	private int index = -1;

	private long instructionId;

	private int arguments;

	public TestWorkflow(Connection conn, String name) throws SQLException {
		this.conn = conn;
		workflowId = dtos.getWorkflowDto().insert(conn, new Workflow(name, null, null, false));
	}

	public long getId() {
		return workflowId;
	}

	public TestWorkflow param(String name, boolean in, boolean out, boolean array) throws SQLException {
		FormalParameter param = new FormalParameter(name, in, out, false, array);
		param.setWorkflowId(workflowId);
		param.setPosition(parameters++);
		param.setId(dtos.getFormalParameterDto().insert(conn, param));
		return this;
	}

	public TestWorkflow op(String opcode) throws SQLException {
		index++;
		arguments = 0;
		instructionId = dtos.getInstructionDto().insert(conn, new Instruction(new Long(workflowId), index, opcode, false, index + 1, 1));
		return this;
	}

	public TestWorkflow str(String name, String value) throws SQLException {
		return operand(name, new StringOperand(value, index + 1, 1));
	}

	public TestWorkflow flag(String name) throws SQLException {
		return operand(name, new BooleanOperand(true, index + 1, 1));
	}

	public TestWorkflow integer(String name, int value) throws SQLException {
		return operand(name, new IntegerOperand(value, index + 1, 1));
	}

	/** The expression operands; a null expression is left out. */
	public TestWorkflow expr(String language, String expression) throws SQLException {
		str("language", language);
		return expression == null ? this : str("expression", expression);
	}

	public TestWorkflow target(int target) throws SQLException {
		return integer(Opcodes.TARGET_OPERAND, target);
	}

	public TestWorkflow workflow(String name) throws SQLException {
		return operand(InstructionOperand.WORKFLOW_REFERENCE_OPERAND_TYPE, new WorkflowReferenceOperand(name, index + 1, 1));
	}

	/** An argument: a variable name and no expression, or a language and an expression. */
	public TestWorkflow arg(String localName, String expression) throws SQLException {
		InvocationParameterOperand operand = new InvocationParameterOperand(localName, expression, index + 1, 1);
		operand.setIndex(arguments++);
		return operand(Opcodes.PARAMS_OPERAND, operand);
	}

	public TestWorkflow assign(String variable, String language, String expression) throws SQLException {
		return op(Opcodes.ASSIGN).str("variable", variable).expr(language, expression);
	}

	public TestWorkflow declare(String variable, String language, String expression) throws SQLException {
		return assign(variable, language, expression).flag("create variable");
	}

	/** variable = variable + text */
	public TestWorkflow append(String variable, String text) throws SQLException {
		return assign(variable, Opcodes.LANGUAGE_PLUS, null).arg(variable, null).arg("ExplicitValue", text);
	}

	/** An exception handler of the last instruction, which must be a TRY. */
	public TestWorkflow handler(String type, String exceptionType, int firstIndex) throws SQLException {
		ExceptionHandler handler = new ExceptionHandler(0, exceptionType, firstIndex, type);
		handler.setExceptionTableId(instructionId);
		dtos.getExceptionHandlerDto().insert(conn, handler);
		return this;
	}

	public void commit() throws SQLException {
		conn.commit();
	}

	private TestWorkflow operand(String name, InstructionOperand operand) throws SQLException {
		operand.setName(name);
		operand.setInstructionId(instructionId);
		operand.setWorkflowId(workflowId);
		operand.insert(conn);
		return this;
	}
}
