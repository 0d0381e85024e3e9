/*
 * Stand-in for the task manager's visitor data (a program outside this one): the target, the
 * workflow that runs on it and the workflow's input parameters.
 */
package com.ibm.tivoli.tpm.task.manager;

import java.util.Properties;

import com.ibm.tivoli.tpm.task.model.instance.TaskTarget;

public class TaskTargetVisitorData {

	private TaskTarget target;

	private String operation;

	private Properties params;

	public TaskTarget getTarget() {
		return target;
	}

	public void setTarget(TaskTarget target) {
		this.target = target;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public Properties getParams() {
		return params;
	}

	public void setParams(Properties params) {
		this.params = params;
	}
}
