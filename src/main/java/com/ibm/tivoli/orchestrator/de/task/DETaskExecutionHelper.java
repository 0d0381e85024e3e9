/*
 * Two callers share traverse. Dispatch passes a job runner as the visitor, while checkPermissions
 * passes a visitor that runs access checks under the task creator's identity. All methods are
 * static and read workflows and formal parameters through one shared DTO factory. A missing
 * workflow or a null visitor raises DeploymentException, and SQL failures in these lookups raise
 * PersistentStateException.
 */
package com.ibm.tivoli.orchestrator.de.task;

import com.ibm.tivoli.orchestrator.datacentermodel.accesscontrol.AccessControlManager;
import com.ibm.tivoli.orchestrator.de.accesscontrol.WorkflowAccessManager;
import com.ibm.tivoli.orchestrator.de.dao.PersistentStateException;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.tpm.task.manager.TaskTargetVisitor;
import com.ibm.tivoli.tpm.task.manager.TaskTargetVisitorData;
import com.ibm.tivoli.tpm.task.model.TaskArgument;
import com.ibm.tivoli.tpm.task.model.TaskDefinition;
import com.ibm.tivoli.tpm.task.model.TaskJob;
import com.ibm.tivoli.tpm.task.model.TaskJobItem;
import com.ibm.tivoli.tpm.task.model.TaskStatus;
import com.ibm.tivoli.tpm.task.model.instance.TaskInstance;
import com.ibm.tivoli.tpm.task.model.instance.TaskTarget;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.security.Principal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * This class provides common logic for resolving task request parameters into 
 * workflow executable job items.  For every job item and every distinct target
 * it resolves the workflow and its input parameters and collects the result
 * into a list which is handed to a <code>TaskTargetVisitor</code>.
 *
 */
public class DETaskExecutionHelper 
{	
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n"
    + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
    + "All Rights Reserved\n"
    + "US Government Users Restricted Rights -Use, duplication or \n"
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Shared by all calls; used for the workflow and formal-parameter lookups.
	 */
	private static DTOFactory dtos = new DTOFactoryImpl();

	
	/**
	 * Builds the whole queue before calling the visitor once, so if any job item fails, the
	 * visitor sees nothing.
	 */
	public static void traverse (Connection conn,
	                             TaskInstance taskInstance,
	                             Collection targets,
	                             TaskTargetVisitor taskTargetVisitor) throws DeploymentException 
  {	  
   		
    TaskDefinition taskDef = 
    	TaskDefinition.findById (conn, taskInstance.getTaskDefinitionId());
    
    TaskJob job = taskInstance.getJob (conn);
    Collection jobItems = job.getJobItems (conn);
    // Duplicate targets, judged by target id, are dropped before pairing. A null target collection
    // becomes empty, and the visitor then receives an empty list.
    Collection distinctTargets  = processTargets (targets);
    
    // With no job items the task is marked COMPLETED right away and no visitor is called; this
    // also happens when traverse is reached from checkPermissions.
    if (jobItems.size() > 0)
    {
      int countTargets = distinctTargets.size();
      List targetVisitorDataQueue = new ArrayList();
      Iterator jobItemIter = jobItems.iterator();
      int jobIndex = 0;
      while (jobItemIter.hasNext ()) 
      {
        // A fresh iterator for each job item pairs every job item with every distinct target.
        Iterator targetIter = distinctTargets.iterator();
        TaskJobItem jobItem = (TaskJobItem) jobItemIter.next ();
        Workflow ldo = findWorkflow (conn, jobItem.getWorkflowName());
        
        if (ldo == null)
          throw new DeploymentException (ErrorCode.COPJEE110ENoWorkflows, jobItem.getWorkflowName ());
        
        Collection params = getWorkflowFormalParams (conn, ldo.getId());
        // The index range only counts off countTargets steps. With 3 targets, job item 1 runs i
        // from 3 to 5, one pass per target, so the queue ends up grouped by job item in job item
        // order.
        int end = (jobIndex + 1) * countTargets;
        for (int i = (jobIndex * countTargets); i < end; i++) 
        {        
          TaskTarget target = (TaskTarget) targetIter.next();
          // The resolved meta target id chooses which set of stored arguments is read for this
          // target.
          int taskMetaTargetId = jobItem.resolveMetaTargetId (conn,
        		                                                  taskDef,
        		                                                  target);
    			
          Collection paramValues = jobItem.getWorkflowParameters (conn, 
            		                                                  taskDef,
                                                                  taskMetaTargetId);
          Properties prop = new Properties();
          resolveParameters (params, paramValues, jobItem, target, prop);
      
          TaskTargetVisitorData tmpData = new TaskTargetVisitorData();
          tmpData.setTarget(target);      
          tmpData.setOperation(ldo.getName());      
          tmpData.setParams (prop);
          targetVisitorDataQueue.add (tmpData);
        }
        jobIndex++;
      }
    
      // Checked only after all resolution work, so with a null visitor the lookups and argument
      // decryption still run before the exception.
      if (taskTargetVisitor != null) 
      {
        taskTargetVisitor.visit (targetVisitorDataQueue);  
      }
      else
        throw new DeploymentException (ErrorCode.COPJEE068EmissingRequestParameter, TaskTargetVisitor.class.toString()); 
    }
    else // there are no job items defined!
    {
      // release task from execution
      TaskInstance.updateStatus (conn, taskInstance.getId(), TaskStatus.COMPLETED);
    }
	}
	
	
	/**
	 * Binds each input formal parameter by name into bindings. Output parameters are skipped, and
	 * parameters that resolve to null are left unbound.
	 */
	private static void resolveParameters (Collection params, 
											                   Collection paramValues,
											                   TaskJobItem jobItem,
											                   TaskTarget target,
											                   Properties bindings) 
											                                           {
											                   
		Iterator paramsIter = params.iterator();
		int pos = 0;
		while (paramsIter.hasNext()) 
    {
      FormalParameter param = (FormalParameter) paramsIter.next(); 
			if (param.isInput()) 
      {    	                                                                                
			  Object value;
    				
        // The dangling elses pair by nesting: the first belongs to the isArray test and the second
        // to the name test. The device-id parameter takes the target's device id, as a one-element
        // String array when the parameter is an array, e.g. device 42 gives {"42"}.
        if (param.getName().equals (jobItem.getDeviceIDParameterName())) 
          if (param.isArray()) 
          {
            String[] result = new String[1];
  					result[0] = Integer.toString(target.getDeviceId());
  					value = result;						
          } 
        else
          value = Integer.toString(target.getDeviceId());
        else
          value = resolveParamValue (param, paramValues);
        if (value != null) 
          bindings.put (param.getName(), value);
      }
			pos++;
		}
	}
	
	
	/**
	 * Returns a String for a scalar argument, a String array for indexed arguments, or null when
	 * nothing usable matches.
	 */
	private static Object resolveParamValue (FormalParameter param,
                                           Collection values) 
  {	
		String str = null;
		List arrayValue = new ArrayList();
		Iterator valuesIter = values.iterator();
		while (valuesIter.hasNext()) 
    {
			TaskArgument value = (TaskArgument) valuesIter.next();
      if (!param.getName().equals (value.getName())) 
        continue;
			// Only arguments whose name matches the parameter are decrypted.
			value.decrypt();
			// Indexed arguments are kept in iteration order, not sorted by index. A scalar
			// argument ends the search, and an empty one counts as null.
			if (value.getArrayIndex() != -1)
				arrayValue.add (value.getValue());
			else 
      {
				str = value.getValue();
				if ((str == null) || (str.length() == 0))
					str = null;							
				break;		
			}
		}
		Object result = null;
		// A non-empty scalar wins over any indexed values collected before it.
		if (str != null)
			result = str;		
		else if (arrayValue.size() > 0) 
    {
			String tmpResult[] = new String[arrayValue.size()];			
			result = arrayValue.toArray(tmpResult);			
		}						
		return result;
	}
	
	
	public static void checkPermissions (TaskInstance task) throws DeploymentException 
  {
		Connection conn = ConnectionManager.getConnection();
		try 
    {
			checkPermissions (conn, task);	
		} 
    finally 
    {
			ConnectionManager.closeConnection(conn);			
		}		
	}
	
  
	public static void checkPermissions (final Connection conn, final TaskInstance task) throws DeploymentException 
  {
		// The principal carries only the name of the user who created the task.
		Principal principal = new Principal() 
    {      
			public String getName() 
      {
        return task.getCreatedByUser();				
			}
		};
		TaskTargetVisitor visitor = new TaskTargetVisitor() 
    {
			public void visit(Collection targetVisitorData) throws DeploymentException 
      {				
				WorkflowAccessManager.checkPermissions (conn, targetVisitorData);
			}			
		};		
		// Push and pop bracket traverse, so the principal is removed even when a permission check
		// or a lookup throws.
		AccessControlManager.pushPrincipal (principal);
		try 
    {
			traverse (conn, task, task.getTargets(conn), visitor);			
		} 
    finally 
    {
			AccessControlManager.popPrincipal();		
		}				
	}
	
	
	private static Workflow findWorkflow (Connection conn, String name) 
  {
	  try 
    {
      return dtos.getWorkflowDto().findByName (conn, name);
    } 
    catch (SQLException e) 
    {
      throw new PersistentStateException (e); 
    }					
	}
	
	
	private static Collection getWorkflowFormalParams (Connection conn, long workflowId) 
  {
	  try 
    {
      return dtos.getFormalParameterDto().findByWorkflowId (conn, workflowId);
    } 
    catch (SQLException e) 
    {
      throw new PersistentStateException (e); 
    }   					
	}
	
	
	private static Collection processTargets (Collection targets) 
  {	  
    
    HashMap endPoints = new HashMap();
	  if (targets != null)
    {
  	  Iterator targetIter = targets.iterator();
    	while (targetIter.hasNext())
      {
    	  TaskTarget target = (TaskTarget) targetIter.next();
      	// Targets are keyed by the string form of their id, and the first one seen for a key is
      	// kept. The values come back in HashMap order, so the target order may differ from the
      	// input.
      	String key = "" + target.getTargetId();
      	if (endPoints.get (key) == null)
        {
      	  endPoints.put (key, target);
        }
      }
    }
		return endPoints.values();
	}
	
  		
}
