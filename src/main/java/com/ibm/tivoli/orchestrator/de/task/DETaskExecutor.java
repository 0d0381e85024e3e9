package com.ibm.tivoli.orchestrator.de.task;

import com.ibm.tivoli.orchestrator.datacentermodel.accesscontrol.AccessControlManager;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DeploymentRequestDAO;
import com.ibm.tivoli.orchestrator.de.engine.UnexpectedDeploymentEngineException;
import com.ibm.tivoli.tpm.task.manager.TaskExecutor;
import com.ibm.tivoli.tpm.task.model.TaskArgument;
import com.ibm.tivoli.tpm.task.model.TaskDefinition;
import com.ibm.tivoli.tpm.task.model.TaskJobItem;
import com.ibm.tivoli.tpm.task.model.TaskStatus;
import com.ibm.tivoli.tpm.task.model.instance.TaskInstance;
import com.ibm.tivoli.tpm.task.model.instance.TaskTarget;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.messagetranslator.IMessageTranslatorProxy;
import com.quasavio.kanaha.de.messagetranslator.MessageTranslatorProxy;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * The DE task handler class
 *  
 *
 */
public class DETaskExecutor implements TaskExecutor {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static TIOLogger log = TIOLogger.getTIOLogger(DETaskExecutor.class);
    
	private static DTOFactory dtos = new DTOFactoryImpl();
	private List requests = Collections.synchronizedList(new ArrayList());
	private String infrastructure;
	private HashMap jobItems = new HashMap();
	private HashMap jobItemParams = new HashMap();
	private HashMap formalParams = new HashMap();
	private HashMap jobItemTargetFormalParameter = new HashMap();
	private volatile boolean cancelled = false;
	private long lastCheck = 0;
	private int concurrencyLevel = 10;
	
	/**
	 * Creates a DETaskExecutor
	 * @param infName
	 */
	public DETaskExecutor(String infName) {
		infrastructure = infName;
	}
	
	/**
	 * Executes the DE task
	 * @param instance
	 * @param targets
	 */
	public void executeTask(final TaskInstance instance, Collection targets) {
		
	    Connection conn = ConnectionManager.getConnection();
	    
		try {
			TaskDefinition definition = TaskDefinition.findById(conn, instance.getTaskDefinitionId());
			

		
        // Set the task creator as the current principal
        AccessControlManager.pushPrincipal(new Principal() {
            public String getName() {
              return instance.getCreatedByUser();
            }
          });
			
			Iterator iter = targets.iterator();
			while (iter.hasNext()) {
				// Room is recomputed before each batch: the system concurrency level minus this
				// infrastructure's targets still in progress. It can be zero or negative, in which
				// case nothing is submitted and the loop only sleeps.
				int room = getRoom(conn, instance);
				// Stops once the room is used up, the targets run out or cancelTask has set the
				// cancelled flag. A cancel between targets leaves the rest of the targets
				// unsubmitted.
				while (room > 0 && iter.hasNext() && !cancelled) {					
					TaskTarget target = (TaskTarget) iter.next();
					TaskJobItem jobItem = getJobItem(conn, target.getTaskJobItemId());
					runWorkflow(conn, target, jobItem.getWorkflowName(), getParameters(conn, definition, target));					
					room--;
				}
				
				if (cancelled)
					return;
				
				// The two-second pause is skipped after the last target, so the call returns as
				// soon as everything is submitted.
				try {
					if (iter.hasNext())
						Thread.sleep(2*1000);
				} catch (InterruptedException e) {
					// An interrupt ends the whole submission loop rather than being ignored. The
					// connection is still closed by the finally block.
					throw new UnexpectedDeploymentEngineException(e);	
				}
			}
		} finally {
            ConnectionManager.closeConnection(conn);			   
		}
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.tivoli.tpm.task.manager.TaskExecutor#getInfrastructureTaskTargets(java.sql.Connection, com.ibm.tivoli.tpm.task.model.instance.TaskInstance)
	 */
	public Collection getInfrastructureTaskTargets(Connection conn, TaskInstance taskInstance){
		//Target without end point
		return taskInstance.getNoEndpointOperationsTargets(conn);
	}

	/**
	 * Gets the parameters of the target
	 * @param conn
	 * @param def
	 * @param target
	 * @return
	 */
	private Properties getParameters(Connection conn, TaskDefinition def, TaskTarget target) {
		TaskJobItem jobItem = getJobItem(conn, target.getTaskJobItemId());
		
		int metaTargetId = jobItem.resolveMetaTargetId(conn, def, target);
		
		// The cache key is "jobItemId-metaTargetId", for example "12-3", so targets that resolve
		// to the same meta target share one parameter set.
		Properties param = (Properties) jobItemParams.get(""+jobItem.getJobItemId()+"-"+metaTargetId);
		
		try {
			if (param == null) {
			
				Collection paramValues = jobItem.getWorkflowParameters(conn, def, metaTargetId);
				Collection params = getFormalParameter(conn, jobItem.getWorkflowName());
				param = resolveParameters(def.getId(), params, paramValues);
				jobItemParams.put(""+jobItem.getJobItemId()+"-"+metaTargetId, param);
			}
			
			// The cached Properties object is changed in place here, so every target sharing the
			// cache key overwrites the same device id entry. It stays correct only because each
			// target's request is created before the next target is bound.
			param = bindTargetParameter(target, param, getTargetFormalParameter(conn, jobItem));
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
		return param;
	}
	
	/**
	 * Gets the formal parameters of the workflow
	 * @param conn
	 * @param workflowName
	 * @return
	 * @throws SQLException
	 */
	private Collection getFormalParameter(Connection conn, String workflowName) throws SQLException {
		// Formal parameters are cached per workflow name for the life of this executor. A workflow
		// that is not found is not cached and throws a DeploymentException each time.
		Object params = formalParams.get(workflowName);
		if (params == null) {
			Workflow workflow = dtos.getWorkflowDto().findByName(conn, workflowName);
			if(workflow == null)
				throw new DeploymentException(ErrorCode.COPJEE110ENoWorkflows, workflowName);
			params = dtos.getFormalParameterDto().findByWorkflowId(conn, workflow.getId());
			formalParams.put(workflowName, params);
		}
		return (Collection) params;
	}
	
	/**
	 * Gets the TaskJobItem from db or cache
	 * @param conn
	 * @param jobItemId
	 * @return
	 */
	private TaskJobItem getJobItem(Connection conn, int jobItemId) {
		// Job items are cached by their id as a string. A null lookup result is cached too, but it
		// is fetched again on the next call because null counts as a miss.
		TaskJobItem item = (TaskJobItem) jobItems.get("" + jobItemId);
		if (item == null) {
			item = TaskJobItem.findByJobItemId(conn, false, jobItemId);
			jobItems.put(""+jobItemId, item);
		}
		
		return item;
	}
	
	/**
	 * Gets the target related formal parameter
	 * @param conn
	 * @param jobItem
	 * @return
	 * @throws SQLException
	 */
	private FormalParameter getTargetFormalParameter(Connection conn, TaskJobItem jobItem) throws SQLException { 
		
		// When no device id parameter is found, null is stored, so the query is repeated for each
		// target of that job item.
		FormalParameter param = (FormalParameter) jobItemTargetFormalParameter.get(""+jobItem.getJobItemId()+"");
		if (param == null) {
			Workflow workflow = dtos.getWorkflowDto().findByName(conn, jobItem.getWorkflowName());
			param = dtos.getFormalParameterDto().findByWorkflowIdAndName(conn, workflow.getId(), jobItem.getDeviceIDParameterName());
			jobItemTargetFormalParameter.put(""+jobItem.getJobItemId()+"", param);
		}
		
		return param;
	}
	
	/**
	 * Runs workflow 
	 * @param conn Connection
	 * @param taskTarget The TaskTarget to excute
	 * @param operation
	 * @param params Parameters
	 * @return TaskTarget
	 */
	private TaskTarget runWorkflow(Connection conn, TaskTarget taskTarget, String operation, Properties params) {

		Long requestId = null;
		try {
	        log.debug("[---Debug Tasktarget Create Request---] TargetId: "+taskTarget.getTargetId()+" [---] LDO Name:"+operation);
			IMessageTranslatorProxy mt = new MessageTranslatorProxy();
			// The request id is recorded before the target row is updated, so cancelTask can still
			// reach a request whose status update later fails.
			requestId = mt.createDeploymentRequest(operation, params);
			requests.add(requestId);
			taskTarget.setRequestId(new Integer(requestId.intValue()));
			taskTarget.setStatus(TaskStatus.PROGRESS);
			taskTarget.setInfrastructure(infrastructure);
			taskTarget.update(conn);
			conn.commit();
			return taskTarget;
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		} catch (DeploymentException e) {
			// When creation fails after an id was returned, the id is still stored so the failed
			// target stays linked to its request. The target is marked FAILED and committed before
			// the exception is rethrown.
			if (requestId != null)
				taskTarget.setRequestId(new Integer(requestId.intValue()));
			taskTarget.setStatus(TaskStatus.FAILED);
			taskTarget.update(conn);
			try {
				conn.commit();
			} catch (SQLException e1) {
				throw new DataCenterSystemException(e1);
			}
			throw e;
		}
	}
	
	/**
	 * Gets the number of targets allowed to be executed in current time
	 * @param conn
	 * @param instance
	 * @return
	 */
	private int getRoom(Connection conn, TaskInstance instance) {
		// For example, a level of 10 with 7 in progress gives 3 free slots.
		return getSystemConcurrencyLevel(conn) - getInProgressNumber(conn, instance.getId());
	}
	
    /**
	 * Get the in progress targets
	 * @param conn
	 * @param taskInstanceId
	 * @return
	 */
	private int getInProgressNumber(Connection conn, long taskInstanceId) {
		//Counts the submitted targets of this infrastructure that are still in progress
		String sql = "select count(task_target_id) from task_target where task_id = ? and (task_status_id = 7 or task_status_id = 8) and request_id is not null and infrastructure_name = ?";
		
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = conn.prepareStatement(sql);
			stmt.setLong(1, taskInstanceId);
			stmt.setString(2, infrastructure);
			
			rs = stmt.executeQuery();
			if (rs.next()) {
				int count =  rs.getInt(1);
				System.out.println("count: "+ count);
				return count;
			}
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		} finally {
			if (rs != null)
				try {rs.close();} catch (SQLException e1) {}
			if (stmt != null)
				try {stmt.close();} catch (SQLException e1) {}
		}
		
		return 0;
	}
	
	/**
     * Get the system level default concurrency setting. It will cache the value for one minute to 
     * minimize the number of times this method hits the database.
     * 
     * @param context connection to the database
     * @return an int value of the default concurrency level
     */
    private int getSystemConcurrencyLevel(Connection context) {
        //cache the setting for 60 seconds so we are not hitting the database with each call.
        if (System.currentTimeMillis() - lastCheck > 60*1000) {
            String defaultConcurrencyValue = 
                DcmObject.getProperty(context, KanahaComponent.KANAHA.getId(), DcmObjectId.KANAHA.getId(), "default concurrency level");
            if (defaultConcurrencyValue != null && !defaultConcurrencyValue.equals("")) {
                concurrencyLevel = Integer.parseInt(defaultConcurrencyValue);
                lastCheck = System.currentTimeMillis();
            }
        }
        System.out.println("concurrency: "+ concurrencyLevel);
        return concurrencyLevel;
    }
	
	/**
	 * Puts the target device id as paramter to parameter list
	 * @param target
	 * @param params
	 * @param targetParameter
	 * @return
	 */
	private Properties bindTargetParameter(TaskTarget target, Properties params, FormalParameter targetParameter) {
		if (targetParameter == null)
			return params;
		
		Object value = null;
		// Array parameters get a one-element String array holding the device id. Scalar parameters
		// get the id as a plain string.
		if (targetParameter.isArray()) {
			String[] result = new String[1];
			result[0] = Integer.toString(target.getDeviceId());
			value = result;
		} else {
			value = Integer.toString(target.getDeviceId());
		}
		
		params.put(targetParameter.getName(), value);
		
		return params;		
	}

    /**
     * Creates parameters for given Task and Target that can be used in the
     * properties array to run the device operations
     * 
     * @param taskDefId the task definition id
     * @param params the formal parameters of the workflow
     * @param paramValues collection of the parameter values, only 
     * 					   the value for the current target should be passed in
     * @return parameters array for the operations
     * 
     * @throws SQLException
     */
    private Properties resolveParameters(int taskDefId, Collection params, Collection paramValues)
                                            throws SQLException {

        Properties bindings = new Properties();
        Iterator paramsIter = params.iterator();
        
		int pos = 0;
        while (paramsIter.hasNext()) {
            FormalParameter param = (FormalParameter) paramsIter.next();
            // Only input parameters are bound. A parameter with no value is left out of the
            // Properties rather than stored as null.
            if (param.isInput()) {
                Object value = resolveParamValue(param, paramValues);
                if(value != null)
                	bindings.put(param.getName(), value);
            }
			pos++;
        }

        return bindings;
    }

    private static Object resolveParamValue(FormalParameter param, 
    																Collection values) {
        // A scalar argument wins and stops the scan. Indexed arguments are collected in the order
        // they come, not sorted by array index. An empty scalar counts as no value.
        String singleValue = null;
        List arrayValue = new ArrayList();
        Iterator valuesIter = values.iterator();
        while (valuesIter.hasNext()) {
            TaskArgument value = (TaskArgument) valuesIter.next();
            if (!param.getName().equals(value.getName()))
                continue;

            // decrypt the value if it needs to be decrypted
            value.decrypt();
            if (value.getArrayIndex() != -1) {
                arrayValue.add(value.getValue());
            } 
            else {
                singleValue = value.getValue();
                if (singleValue != null && singleValue.length() == 0)
                    singleValue = null;
                
                break;
            }
        }

        // Return the value that was found
        Object result = null;
        if (singleValue != null) {
            result = singleValue;
        } 
        else if (arrayValue.size() > 0) {
            String[] tmpResult = new String[arrayValue.size()];
            result = arrayValue.toArray(tmpResult);
        }
        
        return result;
    }

	public void executeTask(int taskId) {

	}
	
	public void cancelTask(int taskId) {
		// The flag is set first so the submission loop stops before further requests are made.
		// Only requests that are neither cancelled nor finished are sent a cancel.
		cancelled = true;
		IMessageTranslatorProxy messageTranslator= new MessageTranslatorProxy();
		Connection conn = ConnectionManager.getConnection();
		List snapshot;
		synchronized (requests) {
			snapshot = new ArrayList(requests);
		}
		Iterator iter = snapshot.iterator();
		try {
			while (iter.hasNext()) {
				Long element = (Long) iter.next();
				DeploymentRequestDAO dao = new DeploymentRequestDAO();
				DeploymentRequest request = dao.findByPrimaryKey(conn, false, element.longValue());
				if (!request.isCancelled() && !request.isFinished())
					messageTranslator.cancelDeploymentRequest(request.getId());
			}
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}

	public void suspendTask(int taskId) {
		
	}

	public void resumeTask(int taskId) {
		
	}

}
