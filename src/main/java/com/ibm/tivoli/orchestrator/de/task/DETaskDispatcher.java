/*
 * Dispatch and cancellation share the jobRunner field. doDispatch creates the runner and feeds it
 * the resolved operations through DETaskExecutionHelper.traverse, and cancel only has an effect
 * once that has happened. The connection opened in doDispatch lives only for the traversal and is
 * closed even when resolution throws.
 */
package com.ibm.tivoli.orchestrator.de.task;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DeploymentRequestDAO;
import com.ibm.tivoli.tpm.task.manager.TaskDispatcher;
import com.ibm.tivoli.tpm.task.model.instance.TaskInstance;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.messagetranslator.IMessageTranslatorProxy;
import com.quasavio.kanaha.de.messagetranslator.MessageTranslatorProxy;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Submits and executes Orchestrator deployment requests for a task instance.
 * <p> 
 *   <code>doDispatch</code> resolves the task's job items into operations with their
 *   input parameters and hands them to a <code>TaskJobRunner</code>.
 *   <code>cancel</code> stops the runner and cancels the deployment requests
 *   it submitted that are not yet finished or cancelled.
 */
public class DETaskDispatcher extends TaskDispatcher 
{

  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n"
  + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
  + "All Rights Reserved\n"
  + "US Government Users Restricted Rights -Use, duplication or \n"
  + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  private static TIOLogger log = 
    TIOLogger.getTIOLogger(com.ibm.tivoli.orchestrator.de.task.DETaskDispatcher.class);
       
  /**
   * Set by doDispatch and null until then, in which case cancel does nothing.
   */
  private TaskJobRunner jobRunner;    
  
  protected DETaskDispatcher (String infrastructure, TaskInstance instance)
  {
    super (infrastructure, instance);
  }
   
  
  public void doDispatch (Collection targets) throws DeploymentException 
  {
    Connection conn = ConnectionManager.getConnection();
    try 
    {
      // The runner serves as the visitor for traverse, so it receives every pairing of job item
      // and target together with its bound parameters.
      jobRunner = new TaskJobRunner(conn, taskInstance, condition, getInfrastructure());
      DETaskExecutionHelper.traverse (conn, taskInstance, targets, jobRunner);    
    } 
    finally 
    {
      ConnectionManager.closeConnection(conn);  
    }
  }
  
  
  /**
   * Delegates the target lookup to the task instance, using the caller's connection.
   */
  public Collection getTargets (Connection conn, TaskInstance taskInstance)
  {
    return taskInstance.getNoEndpointOperationsTargets(conn) ;
  }
    
  public void cancel() 
  {
    if (jobRunner != null) 
    {
      // Interrupting the dispatch thread inherited from the base class and flagging the runner as
      // cancelled both come before the already submitted requests are cancelled below.
      if (dispatchThread != null) 
        dispatchThread.interrupt();

      jobRunner.setCancelled(true);
      IMessageTranslatorProxy messageTranslator = 
        new MessageTranslatorProxy();
      List requests;
      // The id list is copied while its lock is held, so the runner can keep adding to it without
      // disturbing the loop below.
      synchronized (jobRunner.getRequests())
      {
        requests = new ArrayList(jobRunner.getRequests());
      }
      Connection conn = ConnectionManager.getConnection();
    
      try 
      {
        for (Iterator iter = requests.iterator(); iter.hasNext();) 
        {        
          Long element = (Long) iter.next();
          DeploymentRequestDAO dao = new DeploymentRequestDAO();
          DeploymentRequest request = dao.findByPrimaryKey(conn, false, element.longValue());
          // Requests already finished or cancelled are skipped; each remaining one is cancelled by
          // id through the message translator.
          if (!request.isCancelled() && !request.isFinished())                      
            messageTranslator.cancelDeploymentRequest(request.getId());        
        }
      }
      catch (SQLException e)
      {
        // A lookup failure stops the loop, leaving later requests in the list untouched, and is
        // rethrown unchecked.
        throw new DataCenterSystemException (e);
      }
      finally
      {
        ConnectionManager.closeConnection(conn);  
      } 
    }  
  }
  
  
  public void suspend() 
  {
    // Not implemented yet!
  }
  
  public void resume() 
  {
    // Not implemented yet!
  }
    
  
  public void cancelByCondition() 
  {
    // Not implemented yet!
  }


  
  
   
}
