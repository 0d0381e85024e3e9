/*
 * Runs an instruction's script as a shell command. It first resolves an optional target device,
 * named by a variable, to that device's default execute end point. It writes the script text to a
 * temporary file and runs the type as the program, with the file's path, either here or on the end
 * point. The file is deleted after the run. Return code, output and error text are copied into the
 * frame's string result variables before any shell or timeout failure is rethrown as a
 * DeploymentException, so the results are set even when the run fails.
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.StringOperand;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.engine.NoDefaultExecuteSAPException;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchDeviceException;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchVariableException;
import com.ibm.tivoli.orchestrator.de.engine.StackFrame;
import com.ibm.tivoli.orchestrator.de.engine.StringValue;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;
import com.ibm.tivoli.orchestrator.de.scriptlet.TargetDevice;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.ProtocolEndPoint;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.javaplugin.GenericProtocolDriver;
import com.quasavio.kanaha.util.ShellCommandException;
import com.quasavio.kanaha.util.ShellCommandHelper;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;
import com.quasavio.kanaha.util.exception.TimeOutException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Runs a script ("script") with the interpreter named by its "type" (bash, sh, perl), on this
 * machine or on the device whose id the "target device" variable holds, through the device's
 * default execute access point. The workflow's variables holding a single value are the script's
 * environment variables. Its return code, output and error output are given to the variables
 * ReturnCode, ReturnResult and ReturnErrorString where the workflow has them; a return code other
 * than 0 then fails the instruction.
 */
public class SCRIPTLET extends AbstractInstructionExecutor {

	public String getOpcode() {
		return Opcodes.SCRIPTLET;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		long instructionId = thread.getInstructionId().longValue();
		StackFrame frame = stack.peek();
		ProtocolEndPoint endPoint = null;
		// The target device operand is optional. When it is absent, endPoint stays null and the
		// script runs on this machine.
		StringOperand target = dtos.getStringOperandDto().findByInstructionIdAndName(conn(), instructionId,
				Opcodes.TARGET_DEVICE_OPERAND);
		if (target != null) {
			// The operand holds a variable name. The device id is that variable's value.
			VariableValue device = frame.getValue(target.getStringValue());
			if (device == null) {
				throw new NoSuchVariableException(target.getStringValue());
			}
			String text = String.valueOf(device.getValue());
			int deviceId;
			try {
				// Text that is not an integer becomes -1 and still goes to the lookup below. A
				// null there reports the text untrimmed, as it was given.
				deviceId = Integer.parseInt(text.trim());
			} catch (NumberFormatException e) {
				deviceId = -1;
			}
			if (DcmObject.findDcmObjectById(conn(), false, deviceId) == null) {
				throw new NoSuchDeviceException(DEErrorCode.COPDEX115EdeNoSuchDevice, text,
						getInstructionDAO().getInstructionSourceCodePosition(conn(), instructionId));
			}
			endPoint = ProtocolEndPoint.findDefaultExecute(conn(), deviceId);
			if (endPoint == null) {
				throw new NoDefaultExecuteSAPException(deviceId);
			}
		}
		String type = getInstructionDAO().getStringOperandValue(conn(), instructionId, Opcodes.TYPE_OPERAND);
		File script = write(getInstructionDAO().getScriptOperandValue(conn(), instructionId, Opcodes.SCRIPT_OPERAND), type);
		// The command line is the interpreter and the file path, for example {"perl",
		// ".../scriptlet123.perl"}.
		ShellCommandHelper command = new ShellCommandHelper(new String[] {type, script.getPath()}, getEnvironment(frame), 0);
		// Failures are held, not thrown, so that the file is deleted and the result variables are
		// set first.
		KanahaApplicationException failure = null;
		try {
			if (endPoint == null) {
				command.execute();
			} else {
				TargetDevice.execute(endPoint, command);
			}
		} catch (ShellCommandException e) {
			failure = e;
		} catch (TimeOutException e) {
			failure = e;
		} finally {
			// Runs whether the command succeeded, failed or threw anything else.
			script.delete();
		}
		// Read even after a failure, so the workflow sees whatever code and output the command
		// left.
		setResult(frame, GenericProtocolDriver.RETURN_CODE, String.valueOf(command.getReturnCode()));
		setResult(frame, GenericProtocolDriver.RETURN_RESULT, command.getOutput());
		setResult(frame, GenericProtocolDriver.RETURN_ERROR_STRING, command.getError());
		if (failure != null) {
			throw new DeploymentException(failure);
		}
		return super.execute(thread, retry);
	}

	/**
	 * Writes with the platform's default charset through FileWriter. An IOException becomes a
	 * DeploymentException carrying the unexpected engine error code.
	 */
	private static File write(String text, String type) {
		try {
			// The suffix is the type, so "bash" gives a name such as scriptlet123.bash.
			File file = File.createTempFile("scriptlet", "." + type);
			Writer out = new FileWriter(file);
			try {
				out.write(text);
			} finally {
				out.close();
			}
			return file;
		} catch (IOException e) {
			throw new DeploymentException(DEErrorCode.COPDEX040EunexpectedDeploymentEngineError, e.toString(), e);
		}
	}

	/** The variables of the frame that hold a single value, by name. */
	private static Map getEnvironment(StackFrame frame) {
		Map environment = new HashMap();
		for (Iterator iter = frame.getVariableMap().entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object value = ((VariableValue) entry.getValue()).getValue();
			// Only String values pass. Arrays and other values are left out of the environment.
			if (value instanceof String) {
				environment.put(entry.getKey(), value);
			}
		}
		return environment;
	}

	private static void setResult(StackFrame frame, String name, String value) {
		// Only a variable that exists and already holds a StringValue is overwritten. An absent
		// variable gives null here, so the result is dropped.
		if (frame.getValue(name) instanceof StringValue) {
			frame.setValue(name, new StringValue(value, false));
		}
	}
}
