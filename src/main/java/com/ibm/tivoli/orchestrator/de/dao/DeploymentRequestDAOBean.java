package com.ibm.tivoli.orchestrator.de.dao;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequestParameter;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLogDetail;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DeploymentRequestDAO;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DeploymentRequestParameterDAO;
import com.ibm.tivoli.orchestrator.de.dto.oracle.WorkflowExecutionLogDAO;
import com.ibm.tivoli.orchestrator.de.dto.oracle.WorkflowExecutionLogDetailDAO;
import com.ibm.tivoli.tpm.task.model.instance.ScheduledTaskDeployment;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.messagetranslator.IMessageTranslatorProxy;
import com.quasavio.kanaha.de.messagetranslator.MessageTranslatorProxy;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Operations on deployment requests: cancelling, cleaning up, deleting and
 * querying their status.
 * 
 */
public class DeploymentRequestDAOBean extends BaseDAO
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static TIOLogger log = TIOLogger.getTIOLogger(DeploymentRequestDAOBean.class);                          

	public void cancelAllInProgress(Connection conn,
			boolean printToConsole)
			throws DeploymentException
	{
		try {
			// Each row is checked again below, so the query result is not relied on alone to
			// exclude finished or cancelled requests.
			Collection inProgressRequests = dtos.getDeploymentRequestDto().findByInProgress(conn, true);
			Iterator iterInProgressRequests= inProgressRequests.iterator();
			while (iterInProgressRequests.hasNext())
			{
				DeploymentRequest request = (DeploymentRequest)iterInProgressRequests.next();
		
				// Skipping requests already cancelled keeps a second cancel call from going out
				// for the same id.
				if (!request.isInProgress() || request.isCancelled())
				{
					continue;
				}
		
				// The proxy only issues the cancel; this loop does not wait for the request to
				// stop or check that it did.
				IMessageTranslatorProxy messageTranslator = new MessageTranslatorProxy();
				messageTranslator.cancelDeploymentRequest(request.getId());
			
				if (printToConsole)
				{
					System.out.println("Deployment request " + request.getId() + " for workflow " + request.getWorkflowName()
							+ " has been cancelled successfully");
				}
			}			
		} catch (SQLException ex) {
			// SQL failures become the unchecked PersistentStateException; DeploymentException is
			// declared but never raised here.
			throw new PersistentStateException(ex);
		}
	}	
	
	public void delete(boolean value)
	{
		System.out.println("detelet invoked with :"+value);
	}	
	
	/***************************************************************************
	 * Requests cancellation of all the deployment requests in the database
	 * which are currently in progress and not already cancelled.
	 * 
	 * errorcode : COPDEX181I
	 * 
	 * @param printToConsole if true information is printed to the console as
	 * each request is cancelled.
	 **************************************************************************/
	public void cancelAllInProgress(boolean printToConsole)
	{
	
		// The connection is always released in the finally block, even when cancelling throws.
		Connection conn = ConnectionManager.getConnection();
		try
		{
			cancelAllInProgress(conn, printToConsole);
			// The success message is logged only when every request was handled without an
			// exception.
			log.infoMessage(DEErrorCode.COPDEX181IDeploymentReqCancelledSuccessfully);
		}
		finally
		{
			ConnectionManager.closeConnection(conn);
		}
	}
	
	public void cleanUp(Connection conn,
			boolean printToConsole)
			throws DeploymentException
	{
		try {
			Collection inProgressRequests = dtos.getDeploymentRequestDto().findByInProgress(conn, true);
			Iterator iterInProgressRequests= inProgressRequests.iterator();
			while (iterInProgressRequests.hasNext())
			{
				DeploymentRequest request = (DeploymentRequest)iterInProgressRequests.next();
		
				// Unlike cancelAllInProgress, cancelled requests that are still in progress are
				// cleaned up too.
				if (!request.isInProgress())
				{
					continue;
				}
		
				IMessageTranslatorProxy messageTranslator = new MessageTranslatorProxy();
				messageTranslator.cleanUpDeploymentRequest(request.getId());
			
				if (printToConsole)
				{
					System.out.println("Deployment request " + request.getId() + " for workflow " + request.getWorkflowName()
							+ " has been cleaned up successfully");
				}
			}			
		} catch (SQLException ex) {
			throw new PersistentStateException(ex);
		}
	}	
	
	/***************************************************************************
	 * Requests clean-up of all the deployment requests in the database which
	 * are currently in progress.
	 * 
	 * errorcode : COPDEX182I
	 * 
	 * @param printToConsole if true information is printed to the console as
	 * each request is cleaned up.
	 **************************************************************************/
	public void cleanUp(boolean printToConsole)
	{
	
		Connection conn = ConnectionManager.getConnection();
		try
		{
			cleanUp(conn, printToConsole);
			log.infoMessage(DEErrorCode.COPDEX182IDeploymentReqCleanedUpSuccessfully);
		}
		finally
		{
			ConnectionManager.closeConnection(conn);
		}
	}
	
	/**
	 * This main method can be used to invoke one of the following methods:
	 * 
	 * 1) cancelAllInProgress
	 * 2) cleanUp
	 * 
	 * @param args
	 *            the first argument, "cancel" or "cleanup", selects the
	 *            method to execute.
	 */
	public static void main(String[] args)
	{
		int exitCode = 0;
		Connection conn = getConnection();
		try
		{
			// A missing argument throws ArrayIndexOutOfBoundsException, which is caught below and
			// gives exit code 1; an unknown argument does nothing and exits with 0.
			if (args[0].equals("cancel"))
			{
				new DeploymentRequestDAOBean().cancelAllInProgress(conn, true);
				log.infoMessage(DEErrorCode.COPDEX181IDeploymentReqCancelledSuccessfully);
			}
			else 
				if (args[0].equals("cleanup"))
				{
					new DeploymentRequestDAOBean().cleanUp(conn, true);
					log.infoMessage(DEErrorCode.COPDEX182IDeploymentReqCleanedUpSuccessfully);
				}
		}
		catch (Exception ex)
		{
			// Any failure, including an unchecked PersistentStateException, is logged and turns
			// into exit code 1 instead of a stack trace.
			log.errorMessage(ex);
			exitCode = 1;
		}
		finally
		{
			closeConnection(conn);
		}
		// The connection is closed before the JVM exits, since System.exit does not return and
		// would skip a later finally block.
		System.exit(exitCode);
	}
	
	private static Connection getConnection()
	{
		return ConnectionManager.getConnection();
	}
	
	private static void closeConnection(Connection connection)
	{
		// A null connection is skipped here, so a failed getConnection does not cause a second
		// error while closing.
		if (connection == null)
		{
			return;
		}
		ConnectionManager.closeConnection(connection);
	}
	
	/**
	 * Delete the deployment request.
	 * 
	 * @param connection -
	 *            the database connection.
	 * @param requestId -
	 *            the request id.
	 * @throws SQLException
	 */
	public static void deleteDeploymentRequest(Connection connection, long requestId)
			throws SQLException
	{
		// remove the logs related to the deployment request.
		WorkflowExecutionLogDAO wfLogDao = new WorkflowExecutionLogDAO();
		// Children are deleted before their parents: details, then logs, then parameters and
		// scheduled tasks, and the request row last. Reversing the order could break foreign keys
		// that point at the request.
		Collection executionLogs = wfLogDao.findByDeploymentRequestId(connection, requestId);
		if (executionLogs != null)
		{
			Iterator wfExecutionLogs = executionLogs.iterator();
			while (wfExecutionLogs.hasNext())
			{
				WorkflowExecutionLog executionLog = (WorkflowExecutionLog) wfExecutionLogs.next();
				// delete the execution log details.
				WorkflowExecutionLogDetailDAO wfLogDetails = new WorkflowExecutionLogDetailDAO();
				Collection details = wfLogDetails.findByWorkflowExecutionLogId(connection, executionLog.getId());
				if (details != null)
				{
					Iterator logDetails = details.iterator();
					while (logDetails.hasNext())
					{
						WorkflowExecutionLogDetail detail = (WorkflowExecutionLogDetail) logDetails.next();
						// A detail row is identified by log id, position and index together, not
						// by one id.
						wfLogDetails.delete(connection, detail.getLogId(), detail.getPosition(), detail.getIndex());
					}
				}
				// delete the execution log.
				wfLogDao.delete(connection, executionLog.getId());
			}
		}
		// remove the parameters for the deployment request.
		DeploymentRequestParameterDAO drpDao = new DeploymentRequestParameterDAO();
		Collection params = drpDao.findByDeploymentRequestId(connection, requestId);
		if (params != null)
		{
			Iterator iterator = params.iterator();
			while (iterator.hasNext())
			{
				DeploymentRequestParameter parameter = (DeploymentRequestParameter) iterator.next();
				drpDao.delete(connection, parameter.getId());
			}
		}
		// delete the scheduled tasks for the deployment request
		ScheduledTaskDeployment.delete(connection, requestId);
		// finally delete the deployment request.
		DeploymentRequestDAO deploymentRequestDAO = new DeploymentRequestDAO();
		// No commit is done here; the caller's connection decides whether these deletes are
		// grouped as one unit.
		deploymentRequestDAO.delete(connection, requestId);
	}
	
	/**
	 * This method returns the status of the deployment request given its id.
	 * 
	 * @param requestId -
	 *            the deployment request id.
	 * @return the status of the deployment request or null if no such request
	 *         exists.
	 * @throws <code>SQLException<code> -
	 *             an exception occurred during database access.
	 */
	public String getStatus(long requestId) throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionManager.getConnection();
			DeploymentRequest request = dtos.getDeploymentRequestDto().findByPrimaryKey(conn, requestId);
			// An unknown id returns null instead of throwing, which matches the documented
			// contract.
			if (request == null)
				return null;
			else
				return request.getStatus();
		}
		finally
		{
			// The connection is closed even when the lookup throws.
			ConnectionManager.closeConnection(conn);
		}
	}

}
