/*
 * Stand-in for the task manager's visitor data (a program outside this one): the operation that a
 * task runs on one target and its parameters.
 */
package com.ibm.tivoli.tpm.task.manager;

import java.util.Properties;

public class TaskTargetVisitorData {

	private String operation;

	private Properties params;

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
