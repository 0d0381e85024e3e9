/*
 * Mirrors a deployment request's lifecycle onto the task target linked to that request, acting as
 * a workflow event listener. start marks the target as in progress. finished reads the request's
 * final status and error message and writes them to the target. Each handler opens its own
 * connection and logs any SQLException as a warning instead of rethrowing it. The connection is
 * closed in finally on every path, while cancelled does nothing at all.
 */
package com.ibm.tivoli.orchestrator.de.task;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DeploymentRequestDAO;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowEvent;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowEventListener;
import com.ibm.tivoli.tpm.task.model.TaskStatus;
import com.ibm.tivoli.tpm.task.model.instance.TaskTarget;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;

public class TaskStatusUpdater implements WorkflowEventListener {
    /**
     * Caches the class object once it has been looked up by name, so the logger initializer calls
     * classForName only when this is still null.
     */
    static Class class$com$ibm$tivoli$orchestrator$de$task$TaskStatusUpdater;

    private static TIOLogger logger =
            TIOLogger
                    .getTIOLogger((TaskStatusUpdater.class$com$ibm$tivoli$orchestrator$de$task$TaskStatusUpdater == null ? (TaskStatusUpdater.class$com$ibm$tivoli$orchestrator$de$task$TaskStatusUpdater =
                            classForName("com.ibm.tivoli.orchestrator.de.task.TaskStatusUpdater"))
                            : TaskStatusUpdater.class$com$ibm$tivoli$orchestrator$de$task$TaskStatusUpdater));

    /**
     * @see com.ibm.tivoli.orchestrator.de.engine.WorkflowEventListener#cancelled(com.ibm.tivoli.orchestrator.de.engine.WorkflowEvent)
     */
    public void cancelled(WorkflowEvent e) {
    }

    /**
     * @see com.ibm.tivoli.orchestrator.de.engine.WorkflowEventListener#finished(com.ibm.tivoli.orchestrator.de.engine.WorkflowEvent)
     */
    public void finished(WorkflowEvent e) {
        Connection conn = ConnectionManager.getConnection();
        try {
            // The event carries the deployment request id. When no task target is linked to it,
            // nothing is written, but the connection is still committed.
            TaskTarget target = getTaskTarget(conn, e.getRequestid());
            if (target != null) {
                DeploymentRequestDAO dao = new DeploymentRequestDAO();
                DeploymentRequest request = dao.findByPrimaryKey(conn, e.getRequestid());
                // The status string is matched against literal values. Any value other than
                // failed, success or cancelled leaves the target's status as it was, but still
                // copies the message and updates the row.
                String workflowStatus = request.getStatus();

                if (workflowStatus.equals("failed")) {
                    target.setStatus(TaskStatus.FAILED);
                }
                else if (workflowStatus.equals("success")) {
                    target.setStatus(TaskStatus.SUCCEEDED);
                }
                else if (workflowStatus.equals("cancelled")) {
                    // cancelled requests leave the task target untouched
                    return;
                }
                // The request's error message is copied for success as well as failure, so a
                // successful run may store a null or empty output message.
                target.setOutputMessage(request.getErrorMessage());
                target.update(conn);
            }
            // Because it sits outside the target check, this commit runs even when no target was
            // found. The cancelled early return skips it.
            conn.commit();
        }
        catch (SQLException ex) {
            // Failures are logged only, so the event source never sees an exception from this
            // listener.
            TaskStatusUpdater.logger.warn("Error updating task status", ex);
        }
        finally {
            // Runs on every path, including the cancelled early return.
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * @see com.ibm.tivoli.orchestrator.de.engine.WorkflowEventListener#start(com.ibm.tivoli.orchestrator.de.engine.WorkflowEvent)
     */
    public void start(WorkflowEvent e) {
        Connection conn = ConnectionManager.getConnection();
        try {
            TaskTarget target = getTaskTarget(conn, e.getRequestid());
            if (target != null) {
                target.setStatus(TaskStatus.PROGRESS);
                target.update(conn);
                // Unlike finished, this commits only when a target was actually updated.
                conn.commit();
            }
        }
        catch (SQLException ex) {
            TaskStatusUpdater.logger.warn("Error updating task status", ex);
        }
        finally {
            ConnectionManager.closeConnection(conn);
        }
    }

  private TaskTarget getTaskTarget(Connection conn, long requestId) {
    // The lookup key is an Integer, so the long request id is cast to int before boxing.
    return TaskTarget.findByRequestId(conn, new Integer((int)requestId));
  }

/**
 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
 */
static Class classForName(String string) {
    try {
        return Class.forName(string);
    }
    catch (ClassNotFoundException e) {
        // Turning the checked exception into an error lets this be called from a static field
        // initializer.
        throw new NoClassDefFoundError(e.getMessage());
    }
}

}
