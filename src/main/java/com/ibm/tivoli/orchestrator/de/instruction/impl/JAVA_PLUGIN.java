/*
 * Runs a Java plugin in three phases. First it looks up the plugin and its parameters, sorted by
 * JavaPluginParameterComparator. Next it fills a JavaPluginParameterStack with the input values
 * while recording each parameter's argument operand. Last it loads the class, calls doIt and
 * copies the outputs back. The arguments list is built in the same order as params, so the second
 * loop pairs them by position; an entry is null when the instruction has no operand for that
 * parameter. Start and end are logged with the input and output values as details.
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.ibm.tivoli.orchestrator.de.dto.JavaPluginInfo;
import com.ibm.tivoli.orchestrator.de.dto.JavaPluginParameterInfo;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLogDetail;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.engine.InvalidParameterTypeException;
import com.ibm.tivoli.orchestrator.de.engine.InvokeJavaException;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchJavaPluginException;
import com.ibm.tivoli.orchestrator.de.engine.StackFrame;
import com.ibm.tivoli.orchestrator.de.engine.StringArrayValue;
import com.ibm.tivoli.orchestrator.de.engine.StringValue;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowExecutionLogger;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowSourceCodePosition;
import com.ibm.tivoli.orchestrator.de.javaplugin.JavaPluginParameterStack;
import com.quasavio.kanaha.datacentermodel.TCDriver;
import com.quasavio.kanaha.de.DEJavaPlugin;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Runs a Java plugin registered in java_plugin ("java-reference": its class). Each argument is an
 * operand named after the plugin parameter it gives; the inputs (an argument, else the parameter's
 * default) go to the plugin's doIt in a JavaPluginParameterStack, and afterwards the outputs are
 * copied into the variables given for them.
 */
public class JAVA_PLUGIN extends AbstractInstructionExecutor {

	public String getOpcode() {
		return Opcodes.JAVA_PLUGIN;
	}

	protected Long execute(WorkflowExecutionThread thread, int retry) throws DeploymentException, SQLException {
		long instructionId = thread.getInstructionId().longValue();
		WorkflowSourceCodePosition position = getInstructionDAO().getInstructionSourceCodePosition(conn(), instructionId);
		String className = getInstructionDAO().getJavaReferenceOperand(conn(), instructionId).getJavaName();
		JavaPluginInfo plugin = dtos.getJavaPluginInfoDto().findByJavaClassName(conn(), className);
		if (plugin == null) {
			throw new NoSuchJavaPluginException(className, position);
		}
		List params = new ArrayList(dtos.getJavaPluginParameterInfoDto().findByJavaPluginInfoId(conn(), plugin.getId()));
		// The sort fixes one order that both loops walk, keeping params and arguments aligned.
		Collections.sort(params, new JavaPluginParameterComparator());
		StackFrame frame = stack.peek();
		// The parameter stack is tied to this thread's deployment request id.
		JavaPluginParameterStack values = new JavaPluginParameterStack(new Long(thread.getDeploymentRequestId()));
		List arguments = new ArrayList();
		List inputs = new ArrayList();
		for (Iterator iter = params.iterator(); iter.hasNext();) {
			JavaPluginParameterInfo param = (JavaPluginParameterInfo) iter.next();
			InvocationParameterOperand argument = dtos.getInvocationParameterOperandDto().findByInstructionIdAndName(conn(),
					instructionId, param.getName());
			// A null argument is added too, so positions stay aligned for the output loop.
			arguments.add(argument);
			if (param.isInput()) {
				// The default holds when there is no argument or its value is null; with default
				// "22" and an argument holding null, "22" is passed.
				String value = param.getDefaultValue();
				if (argument != null) {
					VariableValue actual = ExpressionOperands.getArgument(frame, argument);
					// Plugins take only single values, so an array argument is refused.
					if (actual instanceof StringArrayValue) {
						throw new InvalidParameterTypeException(DEErrorCode.COPDEX163EwiJavaPluginArrayNotSupported);
					}
					if (actual.getValue() != null) {
						value = actual.getValue().toString();
					}
				}
				values.setVariableNewValue(param.getName(), value);
				inputs.add(new WorkflowExecutionLogDetail(param.getName(), value, param.isEncrypted()));
			}
		}
		DEJavaPlugin instance;
		try {
			String tcdriver = null;
			// With no driver id, null is passed to loadClass as the driver name.
			if (plugin.getTcDriverId() != null) {
				tcdriver = TCDriver.findById(conn(), false, plugin.getTcDriverId()).getName();
			}
			// Any Exception or LinkageError while finding the driver or loading or creating the
			// class becomes NoSuchJavaPluginException; LinkageError needs its own catch because it
			// is not an Exception.
			instance = (DEJavaPlugin) InvokeJavaHelper.loadClass(tcdriver, className).newInstance();
		} catch (Exception e) {
			throw new NoSuchJavaPluginException(className, e, position);
		} catch (LinkageError e) {
			throw new NoSuchJavaPluginException(className, e, position);
		}
		log(WorkflowExecutionLog.JAVAPLUGIN_START_RECORD_TYPE, "Start Java plugin '" + plugin.getName() + "'", inputs);
		try {
			instance.doIt(values);
		} catch (DeploymentException e) {
			throw e;
		} catch (RuntimeException e) {
			throw new InvokeJavaException(e, position);
		}
		List outputs = new ArrayList();
		Iterator iterArgument = arguments.iterator();
		for (Iterator iter = params.iterator(); iter.hasNext();) {
			JavaPluginParameterInfo param = (JavaPluginParameterInfo) iter.next();
			InvocationParameterOperand argument = (InvocationParameterOperand) iterArgument.next();
			// Outputs are copied only to arguments that name a plain variable; a parameter given
			// as an expression or not given at all is not written back.
			if (param.isOutput() && argument != null && argument.getLocalName() != null && argument.getExpression() == null) {
				String value = values.getVariableNewValue(param.getName());
				// Each output replaces the variable with a StringValue carrying the parameter's
				// encryption flag.
				frame.setValue(argument.getLocalName(), new StringValue(value, param.isEncrypted()));
				outputs.add(new WorkflowExecutionLogDetail(param.getName(), value, param.isEncrypted()));
			}
		}
		log(WorkflowExecutionLog.JAVAPLUGIN_STOP_RECORD_TYPE, "End Java plugin '" + plugin.getName() + "'", outputs);
		return super.execute(thread, retry);
	}

	/**
	 * The details list becomes an array and is logged at debug level with the current stack.
	 */
	private void log(String recordType, String text, List details) {
		WorkflowExecutionLogger.log("debug", recordType, text,
				(WorkflowExecutionLogDetail[]) details.toArray(new WorkflowExecutionLogDetail[details.size()]), stack);
	}
}
