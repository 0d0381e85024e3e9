/*
 * Stand-in for the target devices that scriptlets run on (programs outside this one, reached
 * through a device's default execute access point): runs the command on this machine instead.
 */
package com.ibm.tivoli.orchestrator.de.scriptlet;

import com.quasavio.kanaha.datacentermodel.ProtocolEndPoint;
import com.quasavio.kanaha.util.ShellCommandException;
import com.quasavio.kanaha.util.ShellCommandHelper;
import com.quasavio.kanaha.util.exception.TimeOutException;

public final class TargetDevice {

	private TargetDevice() {
	}

	/** Runs the command through the access point; its results stay in the helper. */
	public static void execute(ProtocolEndPoint endPoint, ShellCommandHelper command) throws ShellCommandException,
			TimeOutException {
		command.execute();
	}
}
