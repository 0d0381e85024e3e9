package com.quasavio.kanaha.de.javaplugin;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DEJavaPlugin;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.ParameterStack;
import com.quasavio.kanaha.util.XmlSetting;

import org.jdom.Element;

/**
 * Base class for the Java plugins that run commands on a destination system.
 * It provides common helpers for reading and converting the workflow
 * parameters.
 * 
 */
public abstract class CommandDriver implements DEJavaPlugin {

	/**
	 * Public static and mutable: setDelimiter changes it for every plugin in the JVM.
	 */
	public static String varDelimiter = "%%";

	public CommandDriver() {
	}

	/**
	 * check if the given string can be used.
	 * 
	 * @param str
	 */
	public static boolean isValidString(String str) {
		if (str == null || str.trim().length() == 0) {
			return false;
		}

		return true;
	}

    /**
     * get a non-empty string from the parameterStore by the given key.
     * @param runtimeParameters
     * @param key
     * @return the non-empty string associated with the given key. 
     * @throws DeploymentException with DEErrorCode.COPDEX034EdeInvalidArgument if the string cannot be used 
     */
    protected String getNonEmptyString(ParameterStack runtimeParameters,
            String key)
            throws DeploymentException {
        
        // Fails both when the variable is unset and when it holds only whitespace; the bad value
        // is passed as the second message parameter.
        String result = runtimeParameters.getVariableNewValue(key);
        if(!isValidString(result))
        {
            throw new DeploymentException(DEErrorCode.COPDEX034EdeInvalidArgument,
                    new String[] {key, result});
        }
        
        return result;
	}

    /**
	 * get the int value of the operand. If it cannot be used, a
	 * DeploymentException is thrown.
	 * 
	 * @param operand
	 * @return the int value of the operand
	 */
	protected int stringToInt(String operand) throws DeploymentException {

		int result = 0;
		try {
			// Any parse failure, including null or text such as "12a", becomes an invalid-int
			// error carrying the operand.
			result = new Integer(operand).intValue();
		} catch (Throwable t) {
			throw new DeploymentException(DEErrorCode.COPDEX035EdeInvalidIntValue,
					operand, t);
		}
		return result;
	}

	/**
	 * get the boolean value of the operand. If it cannot be used, a
	 * DeploymentException is thrown.
	 * 
	 * @param operand
	 * @return boolean
	 */
	protected boolean stringToBoolean(String operand) throws DeploymentException {

		boolean result = false;
		try {
			// Never throws in practice: only "true" in any case gives true, and null or any other
			// text gives false.
			result = new Boolean(operand).booleanValue();
		} catch (Throwable t) {
			throw new DeploymentException(DEErrorCode.COPDEX034EdeInvalidArgument,
					operand, t);
		}
		return result;
	}

	public static void setDelimiter(String newDelimiter) {
		varDelimiter = newDelimiter;
	}

	/**
	 * Replaces each name enclosed in varDelimiter with its current value, dropping names that have
	 * no value, and repeats until a pass finds no pair, so values may themselves contain
	 * references. With "%%" and A="x%%B%%", B="y", the text "p%%A%%" becomes "px%%B%%" and then
	 * "pxy". A value that refers back to itself never ends the loop.
	 */
	protected String replaceVariableString(ParameterStack runtVar, String oldStr,
			String addionalDelimiter) throws DeploymentException {

		if ((oldStr == null) || (runtVar == null)) {
			return oldStr;
		}

		String newStr = "";
		int iBegin = 0;
		int index1;
		int index2;
		String varString;
		String strReplacement;
		boolean replacedValues;
		// The skip width comes from addionalDelimiter while the search uses varDelimiter, so the
		// two are expected to have the same length.
		int varDelimiterLen = addionalDelimiter.length();

		do {
			newStr = "";
			iBegin = 0;
			replacedValues = false;

			index1 = oldStr.indexOf(varDelimiter, iBegin);
			// Searching from index1 plus the width means, when no opening delimiter is found,
			// searching from width minus 1; index1 being -1 still ends the loop.
			index2 = oldStr.indexOf(varDelimiter, index1 + varDelimiterLen);

			while ((index1 != -1) && (index2 != -1)) {
				replacedValues = true;
				varString = oldStr.substring(index1 + varDelimiterLen, index2); // parameter
																				// variable
				newStr += oldStr.substring(iBegin, index1);
				strReplacement = runtVar.getVariableNewValue(varString);
				if (strReplacement != null) {
					newStr += strReplacement;
				}
				iBegin = index2 + varDelimiterLen;

				index1 = oldStr.indexOf(varDelimiter, iBegin);
				index2 = oldStr.indexOf(varDelimiter, index1 + varDelimiterLen);
			}

			// Text after the last complete pair, including an unpaired delimiter, is copied
			// unchanged.
			newStr += oldStr.substring(iBegin, oldStr.length());
			oldStr = newStr;
		} while (replacedValues);

		return newStr;
	}

	/**
	 * 
	 * Undoes the action of the plugin. Does nothing by default; plugins that
	 * support undo override this method.
	 * 
	 * @param runtimeParameters
	 * @throws DeploymentException
	 */
	public void undoIt(ParameterStack runtimeParameters) throws DeploymentException {
	}

	/**
	 * a java class will be used as the plugin and be called as the
	 * implementation of the 'plugin' activity in the Deployer defined workflow.
	 * 
	 * @param runtimeParameters
	 * @throws DeploymentException
	 */
	public abstract void doIt(ParameterStack runtimeParameters) throws DeploymentException;

    /**
     * The constants below come in two units: milliseconds for the _N_SECONDS and _N_MINUTES names,
     * and seconds for the IN_SECONDS names.
     */
    public static final int MILLISECONDS_PER_SECOND = 1000;

    public static final int _1_SECOND = 1 * MILLISECONDS_PER_SECOND; // 1 second in milliseconds.

    public static final int _5_SECONDS = 5 * MILLISECONDS_PER_SECOND; // 5 seconds in milliseconds.

    public static final int _10_SECONDS = 10 * MILLISECONDS_PER_SECOND; // 10 seconds in milliseconds.

    public static final int _30_SECONDS = 30 * MILLISECONDS_PER_SECOND; // 30 seconds in milliseconds.

    public static final int _1_MINUTE = 60 * MILLISECONDS_PER_SECOND; // 1 minute in milliseconds.

    public static final int _5_MINUTES = 5 * _1_MINUTE; // 5 minutes in
                                                         // milliseconds.

	public static final int _1_SEC_IN_SECONDS = 1; // 1 second in seconds.

	public static final int _5_SEC_IN_SECONDS = 5; // 5 seconds in seconds.

	public static final int _10_SEC_IN_SECONDS = 10; // 10 seconds in
														// seconds.

	public static final int _1_MIN_IN_SECONDS = 60; // 1 minute in seconds.

	public static final int _2_MIN_IN_SECONDS = 120; // 2 minutes in seconds.

    /**
     * A method to retrieve location of the local temporary directory from the
     * configuration file.
     * 
     * @return - The location of the local tmp directory from the config file.
     *         However, if the element doesn't exist, the return value will be
     *         the default temporary directory path defined by the system
     *         property "java.io.tmpdir" for the O/S where the DE is running.
     * @throws DeploymentException
     */
    protected String getDefaultLocalTempDirectory()
            throws DeploymentException {
        //Retrieve the deployment engine configuration element.
        Element xmlElement =
            XmlSetting.getDeploymentEngineConfig();
        // Falls back to the JVM temp directory when the engine config or its local-temp-directory
        // element is absent; a present but empty element yields its empty text.
        if (xmlElement == null) {
            return System.getProperty("java.io.tmpdir");
        }
        //Retrieve the 'local-temp-directory' element from the deployment engine configuration element.
        xmlElement = xmlElement.getChild("local-temp-directory");
        if (xmlElement == null) {
            return System.getProperty("java.io.tmpdir");
        }
        //Return the text of 'local-temp-directory' element.
        return xmlElement.getText();
    }

}
