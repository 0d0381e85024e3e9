package com.ibm.tivoli.orchestrator.de.instruction;

import com.ibm.tivoli.orchestrator.de.engine.CallStack;
import com.quasavio.kanaha.de.DeploymentException;

/**
 * This interface captures common functionality required by all classes that provide execution services for syntactically-defined instructions. <br>
 * It is used as an abstraction for the DeploymentEngine, to allow execution of Instances of a known opcode to be denoted as an opcode-transparent fashion.
 * 
 */
public interface InstructionExecutor {
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of IBM\n" +
		"5724-F75\n" +
		"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights -" +
		"Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * EXECUTE_NEXT is returned after the new instruction pointer has been stored and the
	 * connection committed, so the engine can go on with the following instruction.
	 */
	public static final int EXECUTE_NEXT				= 1;
	/**
	 * EXECUTE_SUSPEND is returned when the concrete execute yields null. In that case neither the
	 * instruction pointer nor the commit is written.
	 */
	public static final int EXECUTE_SUSPEND			= 3;
	

	/**
	 * This is the single execution service that concrete workflow instruction must implement. <br>
	 * 
	 * @param stack a structure representing the currently active instance of a
	 *            workflow definition, along with its actual runtime parameter values
	 * @param retry a counter to indicate how many attempts of executing this instruction have been made
	 * @return a code to indicate how to proceed after execution.  Should be one of the constants defined in this interface.
	 */
	public int execute(CallStack stack, int retry) throws DeploymentException;
	

	/**
	 * This method has to be implemented to allow each concrete instruction node to identify uniquely.
	 * This is required for instruction node classes that are pluggable.
	 * @return a String representing the name of the concrete instruction. Clearly, two different implementations of this interface should not return the same value.
	 */
	public String getOpcode();
}
