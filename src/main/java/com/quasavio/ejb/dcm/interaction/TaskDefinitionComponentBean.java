package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * Starts the task definition execute workflow through a deployment request.
 */
public class TaskDefinitionComponentBean extends BaseComponent
{
	    /** IBM Copyright declaration */
	    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp. " + " 2003, 2004, 2005, 2006\n"
	            + "All Rights Reserved\n" + "US Government Users Restricted Rights -Use, duplication or \n"
	            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	    /**
	     * Used only to record runtime exceptions before they are rethrown.
	     */
	    private static TIOLogger log = TIOLogger.getTIOLogger(TaskDefinitionComponentBean.class);
	    
	    /**
	     * The parameter key the execute workflow reads for the task definition.
	     */
	    private static final String TASK_DEF_ID_PARAM_NAME  = "TaskDefinitionID";
	    
	    /**
	     * Executes a task definition
	     * 
	     * @param taskDefinitionID This input parameter is of type Integer  and specifies the task
	     *                         definition to be executed
	     * 
	     * @return newly created deployment request ID
	     */
	    public Integer execute(int taskDefinitionID)    throws DcmInteractionException
	    {
	    	// Only runtime exceptions are logged; DcmInteractionException passes through unlogged.
	    	try {
	    		DERequestParameters deParameters = new DERequestParameters();
	    		deParameters.put(TASK_DEF_ID_PARAM_NAME, taskDefinitionID);
	    		// The task definition ID is both the target object ID and the only parameter.
	    		return this.createDeploymentRequest(taskDefinitionID, "TpmTaskDefinition.Execute", deParameters);
	    	}catch (RuntimeException ex) {

	            // Logs the failure, then rethrows the same exception to the caller.
	            log.errorMessage(ex);
	            throw ex;
	        }
	    }
	    
	    
}
