package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dao.InstructionDAOBean;
import com.ibm.tivoli.orchestrator.de.dao.PersistentStateException;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequestParameter;
import com.ibm.tivoli.orchestrator.de.dto.ExceptionHandler;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.Instruction;
import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.dto.dao.ExceptionHandlerDAO;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.instruction.InstructionExecutor;
import com.ibm.tivoli.orchestrator.de.instruction.impl.INVOKE_IMPLEMENTATION;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.messagetranslator.MessageTranslatorProxy;
import com.quasavio.kanaha.util.exception.KanahaException;
import com.quasavio.kanaha.util.exception.KanahaSystemException;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * The thread that runs one deployment request. It reads the request's input parameters, runs the
 * workflow's instructions one by one with the executor of each opcode, hands the exceptions that a
 * workflow catches to its handlers, and writes the request's outputs and final state: success,
 * failed (error code, message and workflow trace) or cancelled.
 */
public class DeploymentWorker extends Thread {

	private static TIOLogger log = TIOLogger.getTIOLogger(DeploymentWorker.class);

	/** Executors are the classes of this package named after their opcode. */
	private static final String EXECUTOR_PACKAGE = "com.ibm.tivoli.orchestrator.de.instruction.impl.";

	private final DTOFactory dtos = new DTOFactoryImpl();

	/**
	 * execute creates the request while this is still negative.
	 */
	private long deploymentRequestId = DeploymentRequest.NEW_OBJECT_ID;

	private String workflowName;

	private Map parameters;

	private CallStack callStack;

	private StackFrame rootFrame;

	/**
	 * The instruction last prepared. handleException takes its source position and id as the place
	 * of the failure.
	 */
	private Instruction currentInstruction;

	/** A worker for a request that the dispatcher has marked as in progress. */
	public DeploymentWorker(long requestId) {
		super("DeploymentWorker " + requestId);
		this.deploymentRequestId = requestId;
	}

	/** A worker that creates a request for the workflow with these parameters when it executes. */
	public DeploymentWorker(String workflowName, Map parameters) {
		super("DeploymentWorker " + workflowName);
		this.workflowName = workflowName;
		this.parameters = parameters;
	}

	public long getDeploymentRequestId() {
		return deploymentRequestId;
	}

	/** The stack of the running workflow, or null while no workflow frame is on it. */
	public CallStack getCallStack() {
		// Read once, so the checks and the result refer to the same stack.
		CallStack stack = callStack;
		return stack == null || stack.isEmpty() ? null : stack;
	}

	public void run() {
		execute();
	}

	/**
	 * Runs the request on the calling thread, then stores and publishes its outcome. A failure to
	 * create the request is thrown, since there is no request to record it in.
	 */
	public void execute() {
		if (deploymentRequestId < 0) {
			createRequest();
		}
		KanahaException error = null;
		try {
			interpret();
		} catch (KanahaSystemException e) {
			error = e;
		} catch (RuntimeException e) {
			error = new UnexpectedDeploymentEngineException(e);
		} catch (SQLException e) {
			error = new PersistentStateException(e);
		} catch (Error e) {
			error = new UnexpectedDeploymentEngineException(e);
		}
		// Clears the interrupt flag before the outcome is stored. An interrupt counts as a cancel
		// only when the run also failed.
		boolean interrupted = Thread.interrupted();
		boolean cancelled = error instanceof CancelledDeploymentRequestException
				|| error instanceof DeploymentInterruptedException || (error != null && interrupted);
		// Dropped before storing, so getCallStack gives null from here on.
		callStack = null;
		error = finish(error, cancelled);
		publishDeploymentResult(deploymentRequestId, error);
		RequestDispatcher.finishedRequestNotification(deploymentRequestId);
	}

	/**
	 * Publishes the outcome of a request, once it is stored: it is logged, and waiters read it from
	 * the database.
	 */
	public static void publishDeploymentResult(long requestId, KanahaException error) {
		if (error == null) {
			log.info("Deployment request id=" + requestId + " succeeded.");
		} else {
			log.info("Deployment request id=" + requestId + " ended with " + error.getMessage());
		}
	}

	/** Creates the request, marked as in progress as the dispatcher does. */
	private void createRequest() {
		Long id = new MessageTranslatorProxy().createDeploymentRequest(workflowName, parameters);
		Connection conn = ConnectionManager.getConnection();
		try {
			DeploymentRequest request = dtos.getDeploymentRequestDto().findByPrimaryKey(conn, true, id.longValue());
			request.setAttempts(request.getAttempts() + 1);
			request.setInProgress(true);
			dtos.getDeploymentRequestDto().update(conn, request);
			conn.commit();
			// Set only after the commit, so a failed creation leaves the id negative.
			deploymentRequestId = id.longValue();
		} catch (SQLException e) {
			throw new PersistentStateException(e);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}

	/**
	 * Loads the request, workflow and inputs in one transaction. It then runs until the stack is
	 * empty, and a null instruction id returns from the top workflow.
	 */
	private void interpret() throws SQLException {
		Instruction first;
		Connection conn = ConnectionManager.getConnection();
		try {
			DeploymentRequest request = dtos.getDeploymentRequestDto().findByPrimaryKey(conn, deploymentRequestId);
			if (request == null) {
				throw new NoSuchDeploymentRequestIdException(deploymentRequestId);
			}
			Workflow workflow = dtos.getWorkflowDto().findByName(conn, request.getWorkflowName());
			if (workflow == null) {
				throw new NoSuchWorkflowException(request.getWorkflowName());
			}
			rootFrame = new StackFrame(workflow);
			Collection rows = dtos.getDeploymentRequestParameterDto().findByDeploymentRequestId(conn, deploymentRequestId);
			for (Iterator iter = dtos.getFormalParameterDto().findByWorkflowId(conn, workflow.getId()).iterator(); iter.hasNext();) {
				FormalParameter formal = (FormalParameter) iter.next();
				rootFrame.initValue(formal.getName(), getInputValue(formal, rows));
			}
			first = new InstructionDAOBean().getFirstWorkflowInstruction(conn, workflow.getId());
			conn.commit();
		} finally {
			ConnectionManager.closeConnection(conn);
		}
		WorkflowExecutionThread weThread = new WorkflowExecutionThread(deploymentRequestId,
				first == null ? null : new Long(first.getId()));
		CallStack stack = new CallStack(weThread);
		callStack = stack;
		stack.push(rootFrame, false);
		while (!stack.isEmpty()) {
			Long instructionId = weThread.getInstructionId();
			if (instructionId == null) {
				returnFromWorkflow(stack, weThread);
				continue;
			}
			// Recorded before execution so that returnFromWorkflow finds the call and
			// handleException finds the failing instruction of each frame.
			stack.peek().setCurrentInstructionId(instructionId);
			String opcode = prepare(instructionId.longValue());
			try {
				if (getInstructionExecutor(opcode).execute(stack, 0) == InstructionExecutor.EXECUTE_SUSPEND) {
					// A suspending executor ends the workflow: the next turn returns from it.
					weThread.setInstructionId(null);
				}
			} catch (CancelledDeploymentRequestException e) {
				// Caught before DeploymentException so that a cancel ends the request instead of
				// reaching the workflow's handlers.
				throw e;
			} catch (DeploymentException e) {
				handleException(stack, weThread, e);
			}
		}
	}

	/** A parameter's value from the request's rows: array parameters have one row per element. */
	private VariableValue getInputValue(FormalParameter formal, Collection rows) {
		// An array parameter without rows gives an empty array. A simple parameter without a row
		// gives a null value.
		String[] values = new String[0];
		String value = null;
		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			DeploymentRequestParameter row = (DeploymentRequestParameter) iter.next();
			if (!row.isInput() || !row.getName().equals(formal.getName())) {
				continue;
			}
			row.decrypt();
			if (!formal.isArray()) {
				// For a simple parameter, the last matching row wins.
				value = row.getInputValue();
			} else if (row.getIndex() >= values.length) {
				String[] grown = new String[row.getIndex() + 1];
				System.arraycopy(values, 0, grown, 0, values.length);
				values = grown;
				values[row.getIndex()] = row.getInputValue();
			} else {
				values[row.getIndex()] = row.getInputValue();
			}
		}
		if (formal.isArray()) {
			return new StringArrayValue(values, formal.isEncrypted());
		}
		return new StringValue(value, formal.isEncrypted());
	}

	/**
	 * Checks that the request may go on, before each instruction: a force-cancel interrupts the
	 * thread, a cancel is noticed in the request. Gives the instruction's opcode.
	 */
	private String prepare(long instructionId) throws SQLException {
		// Also clears the flag. The cancel exception, rather than the flag, then tells execute
		// that the request was cancelled.
		if (Thread.interrupted()) {
			throw new CancelledDeploymentRequestException(deploymentRequestId, new InterruptedException());
		}
		Connection conn = ConnectionManager.getConnection();
		try {
			DeploymentRequest request = dtos.getDeploymentRequestDto().findByPrimaryKey(conn, deploymentRequestId);
			currentInstruction = dtos.getInstructionDto().findByPrimaryKey(conn, instructionId);
			conn.commit();
			if (currentInstruction == null) {
				throw new NoSuchInstructionIdException(instructionId);
			}
			if (request.isPendingActionCancel()) {
				throw new CancelledDeploymentRequestException(deploymentRequestId, currentInstruction.getSourceLine(),
						currentInstruction.getSourceColumn());
			}
			return currentInstruction.getOpcode();
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}

	/** A new executor for the opcode. */
	static InstructionExecutor getInstructionExecutor(String opcode) {
		try {
			// Creates a new instance for every instruction. A missing class, or a class that is
			// not an InstructionExecutor, becomes InvalidOpcodeException.
			return (InstructionExecutor) Class.forName(EXECUTOR_PACKAGE + opcode).newInstance();
		} catch (Exception e) {
			throw new InvalidOpcodeException(opcode, e);
		}
	}

	/**
	 * Leaves the workflow on top of the stack: its outputs are copied into the variables that the
	 * caller's call named (for a logical operation's implementation, into the operation's
	 * parameters), and the caller goes on after the call.
	 */
	private void returnFromWorkflow(CallStack stack, WorkflowExecutionThread weThread) throws SQLException {
		// Pops every frame that has a parent, such as the finally frame that handleException
		// pushes, then the first frame without one.
		StackFrame callee = stack.pop();
		while (callee.hasParent()) {
			callee = stack.pop();
		}
		// The root workflow has ended. Its outputs stay in rootFrame for storeOutputs.
		if (stack.isEmpty()) {
			return;
		}
		StackFrame caller = stack.peek();
		boolean implementation;
		Connection conn = ConnectionManager.getConnection();
		try {
			Iterator formals = dtos.getFormalParameterDto().findByWorkflowId(conn, callee.getWorkflow().getId()).iterator();
			// The caller's current instruction is the call that entered this workflow.
			implementation = Opcodes.INVOKE_IMPLEMENTATION.equals(dtos.getInstructionDto().findByPrimaryKey(conn,
					caller.getCurrentInstructionId().longValue()).getOpcode());
			Iterator arguments = (implementation ? INVOKE_IMPLEMENTATION.getArguments(conn, caller.getWorkflow())
					: new InstructionDAOBean().getInvocationParameters(conn, caller.getCurrentInstructionId().longValue())).iterator();
			conn.commit();
			// Formals and arguments pair up by position, and extras on either side are ignored.
			// Only a bare variable argument (a local name with no expression) receives an output.
			while (formals.hasNext() && arguments.hasNext()) {
				FormalParameter formal = (FormalParameter) formals.next();
				InvocationParameterOperand argument = (InvocationParameterOperand) arguments.next();
				if (formal.isOutput() && argument.getLocalName() != null && argument.getExpression() == null) {
					caller.setValue(argument.getLocalName(), callee.getValue(formal.getName()));
				}
			}
		} finally {
			ConnectionManager.closeConnection(conn);
		}
		if (implementation) {
			WorkflowExecutionLogger.log("debug", WorkflowExecutionLog.LDO_STOP_RECORD_TYPE, "End logical operation '"
					+ caller.getWorkflow().getName() + "'", stack);
		}
		// The caller resumes at the return instruction kept in the callee's frame.
		weThread.setInstructionId(callee.getReturnInstructionId());
	}

	/**
	 * Unwinds the stack to the innermost try block whose handlers take the exception: a catch of
	 * its type (the type thrown by the workflow, or the error code), else a catchall, which run
	 * outside the try block; or a finally, which runs with the exception pending. Thrown when no
	 * block takes it.
	 */
	private void handleException(CallStack stack, WorkflowExecutionThread weThread, DeploymentException ex)
			throws SQLException {
		// Keeps a position set closer to the failure; otherwise the failing instruction's position
		// is used.
		if (!ex.hasSourcePosition()) {
			ex.setSourcePosition(currentInstruction.getSourceLine(), currentInstruction.getSourceColumn());
		}
		String type = ex instanceof WorkflowThrownException ? ((WorkflowThrownException) ex).getExceptionType()
				: ex.getErrorCode().getName();
		Long instructionId = new Long(currentInstruction.getId());
		InstructionDAOBean instructions = new InstructionDAOBean();
		ExceptionHandlerDAO handlers = dtos.getExceptionHandlerDto();
		Connection conn = ConnectionManager.getConnection();
		try {
			while (!stack.isEmpty()) {
				StackFrame frame = stack.peek();
				// A frame with no current instruction reuses the last known id in the trace.
				if (frame.getCurrentInstructionId() != null) {
					instructionId = frame.getCurrentInstructionId();
				}
				ex.addTrace(frame.getWorkflow(), instructions.getInstructionSourceCodePosition(conn, instructionId.longValue()));
				Long tableId = frame.getExceptionTableId();
				// The frame owning the try block is popped, so a catch runs outside that block.
				stack.pop();
				if (tableId == null) {
					continue;
				}
				ExceptionHandler handler = handlers.findFinallyByExceptionTableId(conn, tableId.longValue());
				// A finally takes every exception; catches are searched only when there is none.
				boolean isFinally = handler != null;
				for (Iterator iter = handlers.findCatchesByExceptionTableId(conn, tableId.longValue()).iterator(); handler == null
						&& iter.hasNext();) {
					ExceptionHandler c = (ExceptionHandler) iter.next();
					// Exact type match; the first equal catch wins.
					if (c.getExceptionType().equals(type)) {
						handler = c;
					}
				}
				if (handler == null) {
					handler = handlers.findCatchAllByExceptionTableId(conn, tableId.longValue());
				}
				if (handler != null) {
					if (isFinally) {
						StackFrame finallyFrame = new StackFrame(frame.getWorkflow());
						finallyFrame.setException(ex);
						stack.push(finallyFrame, true);
					}
					// Handlers store an instruction index, which is turned into an id within the
					// frame's workflow.
					Instruction first = dtos.getInstructionDto().findByWorkflowIdAndInstructionIndex(conn,
							new Long(frame.getWorkflow().getId()), handler.getFirstInstructionIndex());
					conn.commit();
					weThread.setInstructionId(first == null ? null : new Long(first.getId()));
					return;
				}
			}
		} finally {
			ConnectionManager.closeConnection(conn);
		}
		// No block took it. The stack is now empty and the exception ends the request.
		throw ex;
	}

	/**
	 * Stores the final state of the request and, on success, its outputs. Gives the error that the
	 * request ended with.
	 */
	private KanahaException finish(KanahaException error, boolean cancelled) {
		Connection conn = ConnectionManager.getConnection();
		try {
			DeploymentRequest request = dtos.getDeploymentRequestDto().findByPrimaryKey(conn, true, deploymentRequestId);
			if (error == null) {
				try {
					storeOutputs(conn);
					request.setSuccessful(true);
				} catch (ProbablyVariableValueTooLongException e) {
					conn.rollback();
					error = e;
				}
			}
			if (error != null) {
				request.setErrorInfo(error);
				request.setCancelled(cancelled);
			}
			// Cleared in every outcome: the request is no longer in progress, and any pending
			// action is dropped.
			request.setInProgress(false);
			request.setPendingAction(null);
			dtos.getDeploymentRequestDto().update(conn, request);
			conn.commit();
		} catch (SQLException e) {
			// Only logged. The error is still returned and published.
			log.error("Cannot store the outcome of deployment request id=" + deploymentRequestId, e);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
		return error;
	}

	/** Writes the values of the output parameters into the request's parameter rows. */
	private void storeOutputs(Connection conn) throws SQLException {
		Iterator iter = dtos.getFormalParameterDto().findByWorkflowId(conn, rootFrame.getWorkflow().getId()).iterator();
		while (iter.hasNext()) {
			FormalParameter formal = (FormalParameter) iter.next();
			if (!formal.isOutput()) {
				continue;
			}
			VariableValue value = rootFrame.getValue(formal.getName());
			// Encrypted when the parameter is declared so or the value itself is encrypted.
			boolean encrypted = formal.isEncrypted() || value.isEncrypted();
			try {
				if (value instanceof StringArrayValue) {
					String[] values = (String[]) value.getValue();
					// A null array writes no rows. Element i goes to the row with index i.
					for (int i = 0; values != null && i < values.length; i++) {
						storeOutput(conn, formal.getName(), i, values[i], encrypted);
					}
				} else {
					storeOutput(conn, formal.getName(), DeploymentRequestParameter.SIMPLE_PARAMETER_INDEX,
							(String) value.getValue(), encrypted);
				}
			} catch (SQLException e) {
				// Any SQL failure here is reported as this exception, naming the parameter.
				throw new ProbablyVariableValueTooLongException(formal.getName(), e);
			}
		}
	}

	private void storeOutput(Connection conn, String name, int index, String value, boolean encrypted)
			throws SQLException {
		DeploymentRequestParameter row = dtos.getDeploymentRequestParameterDto().findByDeploymentRequestIdAndNameAndIndex(
				conn, deploymentRequestId, name, index);
		// Inserts a new row when none exists for the name and index. Otherwise the existing row,
		// such as an input row, is marked as an output too.
		if (row == null) {
			row = DeploymentRequestParameter.createOutputParameter(name, encrypted);
			row.setDeploymentRequestId(deploymentRequestId);
			row.setIndex(index);
			row.setOutputValue(value);
			row.encrypt();
			dtos.getDeploymentRequestParameterDto().insert(conn, row);
		} else {
			// Decrypted first so that encrypt works on plain values with the new flag.
			row.decrypt();
			row.setEncrypted(encrypted);
			row.setOutput(true);
			row.setOutputValue(value);
			row.encrypt();
			dtos.getDeploymentRequestParameterDto().update(conn, row);
		}
	}
}
