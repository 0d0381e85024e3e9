package com.quasavio.ejb.dcm.interaction;

/**
 * Forwards calls to a bean that this proxy owns.
 */
public class TaskDefinitionComponentProxy implements ITaskDefinitionComponentProxy
{

	/** IBM Copyright declaration */
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp. "
			+ " 2003, 2004, 2005, 2006\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The bean is created with the proxy and never replaced.
	 */
	private TaskDefinitionComponentBean bean = new TaskDefinitionComponentBean();

	/**
	 * Executes a task definition
	 * 
	 * @param taskDefinitionID
	 *            This input parameter is of type Integer and specifies the task
	 *            definition to be executed
	 * 
	 * @return newly created deployment request ID
	 */
	public Integer execute(int taskDefinitionID)
			throws DcmInteractionException {
		// Returns the new deployment request ID from the bean unchanged.
		return bean.execute(taskDefinitionID);
    }

}
