/*
 * Stand-in for the task manager's task argument (a program outside this one): the value of one
 * workflow parameter, or of one element of an array parameter, a row of task_argument; an
 * encrypted value is stored as CryptoUtils encrypts it.
 */
package com.ibm.tivoli.tpm.task.model;

import com.quasavio.kanaha.util.CryptoUtils;

public class TaskArgument {

	private final String name;

	private final int arrayIndex;

	private String value;

	private boolean encrypted;

	TaskArgument(String name, int arrayIndex, String value, boolean encrypted) {
		this.name = name;
		this.arrayIndex = arrayIndex;
		this.value = value;
		this.encrypted = encrypted;
	}

	public String getName() {
		return name;
	}

	/** The element's index in an array parameter, or -1 for a scalar one. */
	public int getArrayIndex() {
		return arrayIndex;
	}

	public String getValue() {
		return value;
	}

	/** Makes an encrypted value plain (once). */
	public void decrypt() {
		if (encrypted) {
			value = CryptoUtils.dbDecrypt(value);
			encrypted = false;
		}
	}
}
