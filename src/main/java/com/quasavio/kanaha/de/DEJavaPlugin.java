package com.quasavio.kanaha.de;

/**
 * This interface is defined for the 'PlugIn' activity which is a Java class
 * 
 */
public interface DEJavaPlugin {

	/**
	 * a java class will be used as the plugin and be called as the implementation
	 * of the 'plugin' activity in the Deployer defined workflow.
	 * 
	 * @param runtimeParameters
	 * @throws DeploymentException
	 */
	public void doIt(ParameterStack runtimeParameters) throws DeploymentException;

}
