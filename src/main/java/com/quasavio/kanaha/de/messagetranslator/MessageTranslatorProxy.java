/*
 * Turns deployment-engine calls into database work on deployment requests: it creates a request
 * with its parameter rows, marks a request for cancel or force cancel, and closes out requests
 * left in progress. Each public call opens its own connection from ConnectionManager, commits on
 * success and closes the connection in a finally block. Creation checks permissions, inserts an
 * empty request row to obtain an id, then writes one parameter row per supplied value that matches
 * a formal parameter of the workflow. Cancel and force cancel share one private routine that
 * differs only in the pending-action string.
 */
package com.quasavio.kanaha.de.messagetranslator;

import com.ibm.tivoli.orchestrator.datacentermodel.accesscontrol.AccessControlManager;
import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.accesscontrol.WorkflowAccessManager;
import com.ibm.tivoli.orchestrator.de.dao.WorkflowDAOBean;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequestParameter;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.Parameter;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.dto.oracle.WorkflowDAO;
import com.ibm.tivoli.orchestrator.de.engine.DeploymentWorker;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaException;
import com.quasavio.kanaha.util.exception.KanahaSystemException;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class MessageTranslatorProxy implements IMessageTranslatorProxy
{
  public static final String IBM_COPYRIGHT =
    "Licensed Materials - Property of IBM\n"
    + "5724-F75\n"
    + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
    + "All Rights Reserved\n"
    + "US Government Users Restricted Rights -Use, duplication or \n"
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  /**
   * Shared by all instances and set once in the static block below, before any method can log.
   */
  private static TIOLogger log;
  static
  {
    log = TIOLogger.getTIOLogger (MessageTranslatorProxy.class);
  }
  
  /** reference to DTOFactory */
  private static DTOFactory dtos = new DTOFactoryImpl ();
  
  
  // ////////////////////////////////////////////////////////
  // These functions correspond to deEngine interface //
  // ////////////////////////////////////////////////////////
  
  /**
   * Request to cancel a deployment request.
   * 
   */
  public void cancelDeploymentRequest (long deploymentRequestId)
      throws DeploymentException
  {
    log.infoMessage (DEErrorCode.COPDEX159ICancelDeploymentRequestRequested,
        deploymentRequestId + "");
    // Delegates to the private routine shared with forceCancelDeploymentRequest; only the
    // pending-action string differs, here "Cancel".
    cancelDeploymentRequest (deploymentRequestId, "Cancel");
  }
  
  /**
   * Cleans up a deployment request that was abandoned while still in
   * progress.
   * 
   */
  public void cleanUpDeploymentRequest (long deploymentRequestId)
      throws DeploymentException
  {
    // The connection is closed in the finally block on every exit, including the early returns
    // below.
    Connection conn = ConnectionManager.getConnection ();
    try
    {
      DeploymentRequest request = dtos.getDeploymentRequestDto ()
          .findByPrimaryKey (conn, deploymentRequestId);
      if (request == null)
        throw new DeploymentException (
            ErrorCode.COPJEE289ENoSuchDeploymentRequestId,
            deploymentRequestId + "");
      // Two states need no cleanup: a request that was never attempted, and one whose last attempt
      // is no longer in progress; both return without writing anything.
      if (request.getAttempts () == 0)
        return; // There was never an attempt at this request.
      if (!request.isInProgress ())
        return; // The last attempt is not in progress.
      // A previous engine crashed with this deployment in progress.
      KanahaException errorInfo = new DeploymentException (
          DEErrorCode.COPDEX029EdeAbandonedUnfinishedRequest,
          request.getId () + "");
      // The request is closed out as failed: the abandonment error is stored and the in-progress
      // flag cleared, so a second call on the same id stops at the isInProgress check.
      request.setErrorInfo (errorInfo);
      request.setInProgress (false);
      dtos.getDeploymentRequestDto ().update (conn, request);
      conn.commit ();
      
      // Publishing happens only after the commit succeeds; if update or commit throws
      // SQLException, nothing is published and the error is wrapped below.
      DeploymentWorker.publishDeploymentResult (request.getId (), errorInfo);
    }
    catch (SQLException ex)
    {
      // SQL failures become a KanahaSystemException with COPDEX040 that keeps the driver message
      // and the cause; the wrapper is logged before it is thrown.
      KanahaSystemException kEx =
        new KanahaSystemException (
            DEErrorCode.COPDEX040EunexpectedDeploymentEngineError, ex
                .getMessage (), ex);
      log.errorMessage (kEx);
      throw kEx;
    }
    catch (RuntimeException ex)
    {
      log.errorMessage (ex);
      throw ex;
    }
    finally
    {
      ConnectionManager.closeConnection (conn);
    }
  }
  
  public Long createDeploymentRequest (String workflowName, Map requestParameters)
    throws DeploymentException
  {
    // Timing covers the whole call, connection setup and commit included, and is only written at
    // debug level.
    long startTime = System.currentTimeMillis ();

    Connection conn = ConnectionManager.getConnection ();
    
    try
    {
      // The overload inserts the request and parameter rows on this connection without committing;
      // the commit below makes them durable together, and when the overload throws, no commit is
      // issued here.
      DeploymentRequest deploymentRequest = createDeploymentRequest (conn, workflowName, requestParameters);
      
      if (deploymentRequest == null)
        return null;
      
      conn.commit ();

      long duration = System.currentTimeMillis () - startTime;
      log.debug ("MessageTranslator.createDeploymentRequest() duration:"
          + duration);

      return new Long (deploymentRequest.getId ());
    }
    catch (SQLException ex)
    {
      KanahaSystemException kEx =
        new KanahaSystemException (
            DEErrorCode.COPDEX040EunexpectedDeploymentEngineError, ex
                .getMessage (), ex);
      log.errorMessage (kEx);
      throw kEx;
    }
    catch (RuntimeException ex)
    {
      log.errorMessage (ex);
      throw ex;
    }
    finally
    {
      ConnectionManager.closeConnection (conn);
    }
  }
  
  /**
   * Request to force cancellation of a deployment request.
   * 
   */
  public void forceCancelDeploymentRequest (long deploymentRequestId)
      throws DeploymentException
  {
    log.infoMessage (DEErrorCode.COPDEX160IForceCancelDeploymentRequestRequested,
        deploymentRequestId + "");
   
    // Same path as cancelDeploymentRequest, but the pending action stored is "ForceCancel".
    cancelDeploymentRequest (deploymentRequestId, "ForceCancel");
  }
  
  /**
   * Only records the pending action on the request row and commits; nothing here stops a running
   * request. A missing id throws, an already cancelled request returns without an update, a
   * finished one throws, and any other request gets the action stored.
   */
  private void cancelDeploymentRequest (long deploymentRequestId, String pendingAction)
  {
    Connection conn = ConnectionManager.getConnection ();
    try
    {
      DeploymentRequest request = dtos.getDeploymentRequestDto ()
          .findByPrimaryKey (conn, true, deploymentRequestId);
      if (request == null)
        throw new DeploymentException (
            ErrorCode.COPJEE289ENoSuchDeploymentRequestId,
            deploymentRequestId + "");
      // Cancelling an already cancelled request has no effect.
      if (request.isCancelled ())
        return;
      // Checked after isCancelled, so a request that is both cancelled and finished returns
      // quietly instead of failing.
      if (request.isFinished ())
        throw new DeploymentException (
            ErrorCode.COPJEE332ECannotCancelFinishedDeploymentRequest,
            deploymentRequestId + "");
      request.setPendingAction (pendingAction);
      dtos.getDeploymentRequestDto ().update (conn, request);
      conn.commit ();
    }
    catch (SQLException ex)
    {
      KanahaSystemException kEx =
        new KanahaSystemException (
            DEErrorCode.COPDEX040EunexpectedDeploymentEngineError, ex
                .getMessage (), ex);
      log.errorMessage (kEx);
      throw kEx;
    }
    catch (RuntimeException ex)
    {
      // This method declares no checked exceptions, so the DeploymentException values thrown above
      // are unchecked and leave through this branch, logged and rethrown.
      log.errorMessage (ex);
      throw ex;
    }
    finally
    {
      ConnectionManager.closeConnection (conn);
    }
  }
  
  // ////////////////////////////////////////////////////////
  // end these functions correspond to DE interface //
  // ////////////////////////////////////////////////////////
  
  private DeploymentRequest createEmptyRequest (Connection conn,
                                                String workflowName)
      throws SQLException
  {
    // A row holding only the creator and the workflow name is inserted first, so an id exists
    // before any parameter row, which needs that id, is written.
    DeploymentRequest request = new DeploymentRequest ();
    request.setCreateUserName (AccessControlManager.getUserName ());
    request.setWorkflowName (workflowName);
    // insert returns the generated key, which is copied back onto the object; callers read it
    // through getId.
    request.setId (dtos.getDeploymentRequestDto ().insert (
        conn, request));
    return request;
  }
  
  private void fillInDeploymentRequest (Connection conn, String workflowName, Map requestParameters,
                                        DeploymentRequest request)
  {
    try
    {
      // A null name reaches this check only after createDeploymentRequest has skipped the
      // permission check and inserted the empty row.
      if (workflowName == null)
        throw new DeploymentException (
            DEErrorCode.COPJEE068EmissingRequestParameter, "WorkflowName");
      Workflow workflow = dtos.getWorkflowDto ().findByName (
          conn, workflowName);
      if (workflow == null)
        throw new DeploymentException (
            DEErrorCode.COPDEX051EwiNoSuchWorkflow, workflowName);
      
      // A null map is treated as empty, so the loop runs zero times and the request gets no
      // parameter rows.
      if (requestParameters == null)
        requestParameters = new Properties ();
      
      for (Iterator parameterNames = requestParameters.keySet ()
          .iterator (); parameterNames.hasNext ();)
      {
        // Keys must be Strings; any other key type fails this cast with ClassCastException.
        String parameterName = (String) parameterNames.next ();
        Object parameterValue = requestParameters.get (parameterName);
        // A name that is not a formal parameter of the workflow yields null here, which
        // createRequestParameter ignores.
        FormalParameter workflowParam = getWorkflowDAO ()
            .getParameterByName (conn, workflow.getId (), parameterName);
        createRequestParameter (conn, workflowParam, parameterValue,
            request.getId ());
      }// for each start request parameter.
    }
    catch (SQLException ex)
    {
      // SQL errors here carry the request id and the driver message; for example, id 42 gives the
      // arguments "42" and the message text.
      throw new KanahaSystemException (
          DEErrorCode.COPJEE013EcannotInitDeploymentRequest, new String [] {
              request.getId () + "", ex.getMessage () }, ex);
    }
  }
  
  /**
   * Writes one row for a scalar parameter, or one row per element for an array parameter, copying
   * the name and the input, output, encrypted and array flags from the formal parameter.
   */
  private void createRequestParameter (Connection conn, Parameter workflowParam,
                                            Object paramValue, long requestId)
      throws SQLException
  {
    // Unknown parameter names are dropped silently rather than rejected.
    if (workflowParam == null)
      return;
    if (workflowParam.isArray ())
    {
      // Array parameters are stored only when the value is a String[]; any other value type writes
      // no rows, and neither does an empty array.
      if (paramValue instanceof String [])
      {
        String [] strParamValues = (String []) paramValue;
        for (int i = 0; i < strParamValues.length; i++)
        {
          DeploymentRequestParameter result =
            new DeploymentRequestParameter ();
          result.setName (workflowParam.getName ());
          result.setInput (workflowParam.isInput ());
          result.setOutput (workflowParam.isOutput ());
          result.setEncrypted (workflowParam.isEncrypted ());
          result.setArray (workflowParam.isArray ());
          result.setDeploymentRequestId (requestId);
          result.setInputValue (strParamValues [i]);
          // The element position becomes the row index; a value of {"a","b"} gives two rows, with
          // indexes 0 and 1.
          result.setIndex (i);
          // encrypt runs on each row before insert, after the encrypted flag has been copied onto
          // that row.
          result.encrypt ();
          dtos.getDeploymentRequestParameterDto ().insert (
              conn, result);
        }
      }
    }
    else
    {
      DeploymentRequestParameter result =
        new DeploymentRequestParameter ();
      result.setName (workflowParam.getName ());
      result.setInput (workflowParam.isInput ());
      result.setOutput (workflowParam.isOutput ());
      result.setEncrypted (workflowParam.isEncrypted ());
      result.setArray (workflowParam.isArray ());
      result.setDeploymentRequestId (requestId);
      // Scalar values must be Strings; another type fails this cast, while null passes it.
      result.setInputValue ((String) paramValue);
      result.encrypt ();
      dtos.getDeploymentRequestParameterDto ().insert (conn, result);
    }
  }
  
  /**
   * Builds a request on the caller's connection without committing. Failures are rethrown as
   * KanahaSystemException; if the row was already inserted, the finally block also attaches the
   * error to the request and publishes it for that id.
   */
  public DeploymentRequest createDeploymentRequest (Connection conn,
                String workflowName, Map requestParameters)
  {
    DeploymentRequest request = null;
    // This stays NEW_OBJECT_ID if the failure happens before the request row is inserted.
    long requestId = DeploymentRequest.NEW_OBJECT_ID;
    KanahaException error = null;
    
    log.info ("createDeploymentRequest(workflowName="
        + workflowName + ")");
    
    try
    {
      long startTime = System.currentTimeMillis ();
      // check to see if user has permission to workflow
      if (workflowName != null)
      {
        WorkflowDAO wkDAO = new WorkflowDAO ();
        // The workflow is looked up only to decide whether to check permissions; when the name is
        // null or unknown, no check runs, and fillInDeploymentRequest raises the error after the
        // empty row exists.
        Workflow workflow = wkDAO.findByName (conn, workflowName);
        // a missing workflow is reported by fillInDeploymentRequest
        if (workflow != null)
        {
          // Runs before createEmptyRequest, so a denied permission inserts no row and, with
          // request still null, publishes nothing.
          checkPermissions (conn, workflowName, requestParameters);
        }
      }
      
      request = createEmptyRequest (conn, workflowName);
      
      long duration = System.currentTimeMillis () - startTime;
      log
      .debug ("MessageTranslator.createDeploymentRequest() create empty request duration:"
          + duration);
      
      requestId = request.getId ();
      
      log.info ("New deployment request was created (id="
          + requestId + ")");
      
      startTime = System.currentTimeMillis ();
      fillInDeploymentRequest (conn, workflowName, requestParameters, request);
      
      duration = System.currentTimeMillis () - startTime;
      log
      .debug ("MessageTranslator.createDeploymentRequest() update request duration:"
          + duration);
    }
    catch (SQLException ex)
    {
      KanahaSystemException ksEx =
        new KanahaSystemException (
            DEErrorCode.COPDEX041EunexpectedDeploymentError, ex.getMessage (),
            ex);
      error = ksEx;
      throw ksEx;
    }
    catch (KanahaSystemException ex)
    {
      // Caught ahead of the RuntimeException branch so an existing KanahaSystemException is
      // rethrown as is instead of being wrapped a second time.
      error = ex;
      throw ex;
    }
    catch (RuntimeException ex)
    {
      // Any other runtime failure is wrapped with COPDEX041, the same code used for SQL failures.
      KanahaSystemException ksEx =
        new KanahaSystemException (
            DEErrorCode.COPDEX041EunexpectedDeploymentError, ex.getMessage (),
            ex);
      error = ksEx;
      throw ksEx;
    }
    finally
    {
      // error is set only on the failure paths, so a successful call does nothing here.
      if (error != null)
      {
        log.errorMessage ((Exception) error);
        // The error is set on the in-memory request only; no update is issued in this method.
        if (request != null)
          request.setErrorInfo (error);
     
       if (request != null)
       {
         DeploymentWorker.publishDeploymentResult (request.getId (), error);     
       }
      }
    }
    
    return request;
  }
  
  /**
   * Any failure from WorkflowAccessManager, such as a denied permission, is rethrown unchanged to
   * createDeploymentRequest.
   */
  private void checkPermissions (Connection conn, String logicalOperationName, Map requestParameters)
  {
    try
    {
      WorkflowAccessManager.checkPermissions (conn, logicalOperationName, requestParameters);
    }
    catch (Throwable e)
    {
      throw e;
    }
  }
  
  /**
   * Returns a new bean on each call, so fillInDeploymentRequest creates one per request parameter.
   */
  private WorkflowDAOBean getWorkflowDAO ()
  {
    return new WorkflowDAOBean ();
  }
}
