package com.ibm.tivoli.orchestrator.de.notification;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowEvent;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowEventListener;
import com.ibm.tivoli.tpm.task.manager.NotificationHelper;
import com.quasavio.kanaha.datacentermodel.EventFilterXprType;
import com.quasavio.kanaha.datacentermodel.EventSubscription;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Producer of workflow notifications for the Orchestrator.
 * It listens to the callbacks for the different statuses of a workflow
 * (start, cancelled, finished).
 * 
 * This class looks for a reporter subscribed to the workflow or,
 * if none is found, for a reporter subscribed to the logical operation the workflow implements.
 * If a subscription exists, the status of the workflow execution is fired to it.
 */
public class TpmNotificationProducer implements WorkflowEventListener
{
  private static TIOLogger logger = TIOLogger.getTIOLogger(com.ibm.tivoli.orchestrator.de.notification.TpmNotificationProducer.class);

  /**
   * upon start send a notification
   * @param event
   */
  public void start(WorkflowEvent event)
  {
    Connection conn = ConnectionManager.getConnection();
    try
    {
      DeploymentRequest request = findDeploymentRequest(conn, event.getRequestid());
      String subscribedReporterName = findSubscribedReporterName(conn, request);

      // Null means no subscription for the workflow or its logical operation, so no event is sent.
      if (subscribedReporterName != null)
      {
        NotificationHelper helper = new NotificationHelper();
        helper.fireWorkflowEvent("Workflow.WorkflowStart",
            String.valueOf(event.getRequestid()), subscribedReporterName, null);
      }
    }
    catch (SQLException ex)
    {
      logger.error("Error firing workflow start event: ", ex);
      // Database errors are logged and not rethrown, so a notification failure never reaches the
      // workflow engine. The finally block still closes the connection.
      return;
    }
    finally
    {
      ConnectionManager.closeConnection(conn);
    }
  }

  /**
   * upon cancel send a notification
   * @param event
   */
  public void cancelled(WorkflowEvent event)
  {
    Connection conn = ConnectionManager.getConnection();
    try
    {
      // check for subscriptions; without one nothing is fired
      DeploymentRequest request = findDeploymentRequest(conn, event.getRequestid());
      String subscribedReporterName = findSubscribedReporterName(conn, request);

      if (subscribedReporterName != null)
      {
        NotificationHelper helper = new NotificationHelper();
        helper.fireWorkflowEvent("Workflow.WorkflowCancelled",
            String.valueOf(event.getRequestid()), subscribedReporterName, null);
      }
    }
    catch (SQLException ex)
    {
      logger.error("Error firing workflow cancelled event: ", ex);
      return;
    }
    finally
    {
      ConnectionManager.closeConnection(conn);
    }
  }

  /**
   * upon finish find status of workflow and send a notification
   * @param event
   */
  public void finished(WorkflowEvent event)
  {
    Connection conn = ConnectionManager.getConnection();
    try
    {
      DeploymentRequest request = findDeploymentRequest(conn, event.getRequestid());
      // events are fired whenever there is a subscription
      // for the workflow or the logical operation
      String subscribedReporterName = findSubscribedReporterName(conn, request);
      // Stays null for success and cancel events.
      String errorMessage = null;
      if (subscribedReporterName != null)
      {
        String eventTypeName = null;
        // Success is tested before cancelled, and any other final state is reported as a failure.
        // Only a failure carries the request's error message.
        if (request.isSuccessful())
        {
          eventTypeName = "Workflow.WorkflowSuccess";
        }
        else if (request.isCancelled())
        {
          eventTypeName = "Workflow.WorkflowCancelled";
        }
        else
        {
          eventTypeName = "Workflow.WorkflowFail";
          errorMessage = request.getErrorMessage();
        }

        NotificationHelper helper = new NotificationHelper();
        helper.fireWorkflowEvent(eventTypeName, String.valueOf(event.getRequestid()),
            subscribedReporterName, errorMessage);
      }
    }
    catch (SQLException ex)
    {
      logger.error("Error firing workflow start event: ", ex);
      return;
    }
    finally
    {
      ConnectionManager.closeConnection(conn);
    }
  }

  private DeploymentRequest findDeploymentRequest(Connection conn, long requestId)
      throws SQLException
  {
    DTOFactory dtos = new DTOFactoryImpl();
    return dtos.getDeploymentRequestDto().findByPrimaryKey(conn, false, requestId);
  }

  /**
   * A subscription on the workflow itself wins over one on the logical operation it implements.
   * Returns that workflow or operation name as the reporter, or null when neither has a
   * subscription, in which case callers fire nothing.
   */
  private String findSubscribedReporterName(Connection conn, DeploymentRequest request)
      throws SQLException
  {
    String reporterName = null;

    if (hasSubscription(conn, request.getWorkflowName()))
    {
      reporterName = request.getWorkflowName();
    }
    else
    {
      // is there a subscription for the logical operation?
      Workflow wf = (new DTOFactoryImpl()).getWorkflowDto().findByName(conn,
          request.getWorkflowName());
      // A workflow that implements no logical operation is skipped before the subscription query,
      // so only a non-null name is looked up.
      if (wf != null && wf.getImplementsLogicalOperation() != null
          && hasSubscription(conn, wf.getImplementsLogicalOperation()))
      {
        reporterName = wf.getImplementsLogicalOperation();
      }
    }

    return reporterName;
  }

  /**
   * Counts any event subscription whose filter is of the REPORTER type and whose parameter value
   * equals the given name.
   */
  private boolean hasSubscription(Connection conn, String reporterName)
  {
    Collection subscriptions = EventSubscription.findByFilterXprTypeIdAndParamValue(conn,
        EventFilterXprType.REPORTER.getId(), reporterName);

    return subscriptions.size() > 0;
  }
}
