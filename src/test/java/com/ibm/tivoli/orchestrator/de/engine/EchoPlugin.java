package com.ibm.tivoli.orchestrator.de.engine;

import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.ParameterStack;
import com.quasavio.kanaha.de.javaplugin.GenericProtocolDriver;

/** A plugin for the tests: gives back its command with the %%name%% references replaced. */
public class EchoPlugin extends GenericProtocolDriver {

	public void doIt(ParameterStack parameters) throws DeploymentException {
		// The command is read with getNonEmptyString, its references are resolved from these same
		// parameters between varDelimiter marks, and the result is set as RETURN_RESULT.
		parameters.setVariableNewValue(RETURN_RESULT,
				replaceVariableString(parameters, getNonEmptyString(parameters, COMMAND_STRING), varDelimiter));
	}
}
