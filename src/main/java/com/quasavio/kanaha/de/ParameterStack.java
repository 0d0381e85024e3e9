package com.quasavio.kanaha.de;

/**
 * 
 * the stack of Variables. A Variable is like: String varName; String varValue;
 * 
 */
public interface ParameterStack {

	/**
	 * Returns the variable's current value; CommandDriver treats null here as an unset variable.
	 */
	public String getVariableNewValue(String varName);

	public String getVariableOldValue(String varName);

	/**
	 * set the new value of the variable with the given name.
	 */
	public void setVariableNewValue(String varName, String value);

	public void setVariableOldValue(String varName, String value);

	/**
	 * to get the id of the request which owns the current execution
	 * @return the id of the request which owns the current execution, or null
	 * if there is none.
	 */
	public Long getCurrentDeploymentRequestId();
}
