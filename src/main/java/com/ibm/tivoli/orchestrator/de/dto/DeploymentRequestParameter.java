package com.ibm.tivoli.orchestrator.de.dto;

import com.quasavio.kanaha.util.CryptoUtils;

import java.io.Serializable;

/**
 * Representation of deployment request parameter.
 *
 */
public class DeploymentRequestParameter implements Serializable {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final long NEW_OBJECT_ID = -1L;
	
	/**
	 * Index value for a parameter that is not an element of an array.
	 */
	public static final int SIMPLE_PARAMETER_INDEX = -1;

	/**
	 * Utility method to create an input parameter.
	 * 
	 * @param name
	 * @param inputValue
	 * @param isEncrypted whether this parameter should be stored in a 
	 *   DE database as encrypted 
	 * @return instance of deployment request parameter
	 */
	public static DeploymentRequestParameter createInputParameter(
		String name, 
		String inputValue, 
		boolean isEncrypted) 
	{
		DeploymentRequestParameter param = new DeploymentRequestParameter();
		param.name = name;
		param.input = true;
		param.inputValue = inputValue;
		param.encrypted = isEncrypted;
		return param;
	}
	
	/**
	 * Utility method to create an input array parameter.
	 * 
	 * @param name
	 * @param inputValue Array with values of array parameter
	 * @param isEncrypted whether this parameter should be stored in a 
	 *   DE database as encrypted 
	 * @return instances of deployment request parameter, one per value
	 */
	public static DeploymentRequestParameter[] createInputParameter(
		String name, 
		String[] inputValue, 
		boolean isEncrypted) 
	{
		DeploymentRequestParameter[] result = new DeploymentRequestParameter[inputValue.length];
		for(int i = 0; i < inputValue.length; i++) {					
			result[i] = new DeploymentRequestParameter();
			result[i].name = name;
			result[i].input = true;
			result[i].inputValue = inputValue[i];
			result[i].encrypted = isEncrypted;
		}
		return result;		
	}

	/**
	 * Utility method to create an input/output parameter.
	 * 
	 * @param name
	 * @param inputValue
	 * @param isEncrypted whether this parameter should be stored in a 
	 *   DE database as encrypted 
	 * @return instance of deployment request parameter
	 */
	public static DeploymentRequestParameter createInputOutputParameter(
		String name, 
		String inputValue, 
		boolean isEncrypted) 
	{
		DeploymentRequestParameter param = new DeploymentRequestParameter();
		param.name = name;
		param.input = true;
		param.output = true;
		param.inputValue = inputValue;
		param.encrypted = isEncrypted;
		return param;
	}

	/**
	 * Utility method to create an output parameter.
	 * 
	 * @param name
	 * @param isEncrypted whether this parameter should be stored in a 
	 *   DE database as encrypted 
	 * @return instance of deployment request parameter
	 */
	public static DeploymentRequestParameter createOutputParameter(String name, boolean isEncrypted) {
		DeploymentRequestParameter param = new DeploymentRequestParameter();
		param.name = name;
		param.output = true;
		param.encrypted=isEncrypted;
		return param;
	}

	/**
	 * Utility method to create an array output parameter.
	 * 
	 * @return empty array of deployment request parameters
	 */
	public static DeploymentRequestParameter[] createArrayOutputParameter() {
		DeploymentRequestParameter[] params = new DeploymentRequestParameter[0];
		return params;
	}

	private long id = NEW_OBJECT_ID;
	
	public long getId() {
		return id;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	private String name;
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	private long deploymentRequestId;
	
	public long getDeploymentRequestId() {
		return deploymentRequestId;
	}
	
	public void setDeploymentRequestId(long v) {
		deploymentRequestId = v;
	}

	private boolean input = false;
	
	public boolean isInput() {
		return input;
	}
	
	public void setInput(boolean input) {
		this.input = input;
	}

	private boolean output = false;

	public boolean isOutput() {
		return output;
	}
	
	public void setOutput(boolean output) {
		this.output = output;
	}

	private String inputValue = null;
	
	public String getInputValue() {
		return inputValue;
	}
	
	public void setInputValue(String inputValue) {
		this.inputValue = inputValue;
	}

	private String outputValue = null;

	public String getOutputValue() {
		return outputValue;
	}
	
	public void setOutputValue(String outputValue) {
		this.outputValue = outputValue;
	}
	
	private boolean encrypted = false;
	public boolean isEncrypted() {
		return encrypted;
	}
	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}
	
	/**
	 * Encrypt sensitive fields for this deployment request parameter
	 */
	public void encrypt() {
		if (!isEncrypted()) {
			return;
		}
		setInputValue(CryptoUtils.dbEncrypt(getInputValue()));
		setOutputValue(CryptoUtils.dbEncrypt(getOutputValue()));
	}
	
	/**
	 * Decrypt sensitive fields for this deployment request parameter
	 */
	public void decrypt() {
		if (!isEncrypted()) {
			return;
		}
		setInputValue(CryptoUtils.dbDecrypt(getInputValue()));
		setOutputValue(CryptoUtils.dbDecrypt(getOutputValue()));
	}

	/**
	 * The array flag is set only through its setter; the array factory methods leave it false.
	 */
	private boolean array;	
	
	public boolean isArray() {
		return array;
	}
	
	public void setArray(boolean v) {
		array = v;
	}

	private int index = SIMPLE_PARAMETER_INDEX;
	
	public void setIndex(int id) {
		this.index = id;
	}
	
	public int getIndex() {
		return this.index;
	}
	
}
