/*
 * Submits a queue of task targets to the deployment engine while keeping the number in flight
 * under the task's parallel limit. visit stores the given collection as the queue and runs
 * runWorkflowInBatch on the connection passed to the constructor. Each round takes the parallel
 * limit minus the submitted count as room and pulls targets through fetchNextFromQueue, which
 * applies an optional per-target condition. runWorkflow then creates the deployment request,
 * records its id in requests, and marks the target in progress, or failed if the request cannot be
 * created. The cancelled flag, which another thread can set, is checked before each round.
 */
package com.ibm.tivoli.orchestrator.de.task;

import com.ibm.tivoli.tpm.task.condition.Condition;
import com.ibm.tivoli.tpm.task.manager.TaskTargetVisitor;
import com.ibm.tivoli.tpm.task.manager.TaskTargetVisitorData;
import com.ibm.tivoli.tpm.task.model.TaskStatus;
import com.ibm.tivoli.tpm.task.model.instance.TaskInstance;
import com.ibm.tivoli.tpm.task.model.instance.TaskOverallStatus;
import com.ibm.tivoli.tpm.task.model.instance.TaskTarget;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.messagetranslator.IMessageTranslatorProxy;
import com.quasavio.kanaha.de.messagetranslator.MessageTranslatorProxy;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * The Handler class that dispatches the targets to DE.
 * 
 *
 */

public class TaskJobRunner implements TaskTargetVisitor {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    
    /**
	 * Logger
	 */
	private static TIOLogger log = TIOLogger.getTIOLogger(TaskJobRunner.class);

	private TaskInstance taskInstance;
	/**
	 * Drained in place through its iterator's remove, so the collection passed to visit must
	 * support removal.
	 */
	private Collection targetQueue;
	private Condition condition;
	private String infrastructure;
	/**
	 * Ids of created deployment requests in submission order; the constructor makes it a
	 * synchronized list, but setRequests can replace it.
	 */
	private List requests;
	/**
	 * Volatile so a setCancelled call from another thread is seen by the loop in
	 * runWorkflowInBatch.
	 */
	private volatile boolean cancelled;
	private boolean suspended;
	/**
	 * Every commit in this class goes through this connection, so any uncommitted work the caller
	 * left on it is committed too.
	 */
	private Connection conn;
	
	/**
	 * Constructor
	 */
	public TaskJobRunner(Connection conn, TaskInstance taskInstance, Condition condition, String infrastructure) {
		requests = Collections.synchronizedList(new ArrayList());
		this.conn = conn;
		this.taskInstance = taskInstance;
		this.condition = condition;
		this.infrastructure = infrastructure;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.tivoli.tpm.task.manager.TaskTargetVisitor#visit(java.util.Collection)
	 */
	public void visit(Collection targetVisitorData) throws DeploymentException {
		this.targetQueue = targetVisitorData;
        
		try {
			runWorkflowInBatch(conn);
		} catch (SQLException e) {
			throw new DeploymentException(ErrorCode.COPCOM140EunexpectedKanahaException, e);
		}
	}

   

	/**
	 * @param conn
	 * @throws SQLException
	 */
	void runWorkflowInBatch(Connection conn) throws SQLException {
		int sleepTime = 2 * 1000;
		// Cancellation is checked only here, so a round that has already started still uses all of
		// its room.
		while (targetQueue.isEmpty() == false && !cancelled) {
			TaskOverallStatus status = TaskOverallStatus.getStatus(conn, taskInstance.getId());
			log.debug(taskInstance.getName() + "--"+new Date() +" Checking for room to start task on new targets: in progress "
					+ status.getSubmitted()
					+ " concurrency: "
					+ taskInstance.getNumberOfTargetsInParallel()
					+ " completed: "
					+ status.getComplete()
					+ " total: " + status.getTotal());
			// Example: a limit of 10 with 7 submitted gives room 3, so up to three targets are
			// pulled this round; with 10 or more submitted the round only commits and sleeps.
			int room = taskInstance.getNumberOfTargetsInParallel() - status.getSubmitted();
			while (room > 0) {
				log.debug("room found");
				TaskTargetVisitorData targetData = fetchNextFromQueue();
				// A null result means no queued target is eligible yet; room still drops, so the
				// round ends instead of spinning on a blocked queue.
				if(targetData != null) {
					sleepTime = 2 * 1000;
					runWorkflow(targetData.getTarget().getTargetId(), targetData.getOperation(), targetData.getParams());
				} 
				room--;
				conn.commit();
			}
			
			conn.commit();
			try {
				// An interrupt is ignored; only an empty queue or cancellation ends the loop.
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * Runs workflow 
	 * @param taskTargetId The id of the TaskTarget to excute
	 * @param operation
	 * @param params Parameters
	 * @return TaskTarget
	 */
	private TaskTarget runWorkflow(int taskTargetId, String operation, Properties params) {
		Long requestId = null;
		// Loaded before the try, so a failure here escapes without the target being marked failed.
		TaskTarget taskTarget = TaskTarget.findByTargetId(conn, true, taskTargetId);		
		try {
		    log.debug("[---Debug Tasktarget Create Request---] TargetId: "+taskTargetId+" [---] LDO Name:"+operation);
			IMessageTranslatorProxy mt = new MessageTranslatorProxy();
				
			requestId = mt.createDeploymentRequest(operation, params);
			// Recorded before the target row is updated, so the id is listed even if the update
			// below fails.
			requests.add(requestId);
			taskTarget.setRequestId(new Integer(requestId.intValue()));
			taskTarget.setStatus(TaskStatus.PROGRESS);
			taskTarget.setInfrastructure(infrastructure);
			taskTarget.update(conn);
			conn.commit();
			return taskTarget;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} catch (DeploymentException e) {
			// If createDeploymentRequest itself throws, requestId stays null and the target is
			// marked failed with no request id.
			if (requestId != null)
				taskTarget.setRequestId(new Integer(requestId.intValue()));
			taskTarget.setStatus(TaskStatus.FAILED);
			taskTarget.update(conn);
			
			try {
				conn.commit();
			} catch (SQLException e1) {
				throw new RuntimeException(e1);
			}
			// The failed status is committed first; rethrowing then ends runWorkflowInBatch, and
			// the rest of the queue is not submitted.
			throw e;
		}
		
	}
	
	/**
	 * Gets the next target to be executed
	 * @return TaskTargetVisitorData
	 */
	private TaskTargetVisitorData fetchNextFromQueue() {
		Iterator iter = targetQueue.iterator();
		while (iter.hasNext()) {
			TaskTargetVisitorData element = (TaskTargetVisitorData) iter.next();
			// With no condition, or one not tied to targets, the first queued element is taken.
			if (condition == null || !condition.isTargetCondition()) {
				iter.remove();
				return element;
			} else {
					condition.setTarget(element.getTarget().getDeviceId());
					log.debug("Evaluating condition for target: "+element.getTarget().getDeviceId());
					if (condition.isSatisfied(conn)) {
						log.debug("Condition for target: "+element.getTarget().getDeviceId()+" satisfied.");
						iter.remove();
						return element;
					} else {
						condition.setTarget(element.getTarget().getDeviceId());
						// A target whose condition can never hold gets status cancelled and leaves
						// the queue; one that may still be satisfied stays for a later round.
						if(!condition.isPossibleToSatisfy(conn)){
							log.debug("Condition for target: "+element.getTarget().getDeviceId()+" is impossible to be satisfied. Removing the target");
							element.getTarget().setStatus(TaskStatus.CANCELLED);
							iter.remove();
						}
					}
			}
		}
		
		// Null when every remaining target is still waiting on its condition, or the queue is
		// empty.
		return null;
	}

	/**
	 * @return Returns the cancelled.
	 */
	public boolean isCancelled() {
		return cancelled;
	}
	/**
	 * @param cancelled The cancelled to set.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	/**
	 * @return Returns the suspended.
	 */
	public boolean isSuspended() {
		return suspended;
	}
	/**
	 * @param suspended The suspended to set.
	 */
	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	/**
	 * Getter method
	 * @return The ArrayList of deployment request
	 */
	public List getRequests() {
		// Returns the list itself, not a copy, so callers should synchronize on it while
		// iterating, since runs may still add ids.
		return requests;
	}
	
	/**
	 * Setter method
	 * @param requests The ArrayList of deployment request
	 */
	public void setRequests(List requests) {
		this.requests = requests;
	}
	
}
