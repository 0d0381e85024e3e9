/*
 * Tests the deployment request bean against three requests inserted before each test: one running,
 * one running but already cancelled, and one finished successfully. An audit scope row is inserted
 * first, so their inserts show up in the audit table. Cancel and cleanup print one line per
 * request they handle; console captures that output. Delete must remove the request's logs,
 * details and parameters, but only its own scheduled task link, and add one audit row.
 */
package com.ibm.tivoli.orchestrator.de.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequestParameter;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLogDetail;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;

public class DeploymentRequestDAOBeanTest extends DatabaseTestCase {

	private final DTOFactory dtos = new DTOFactoryImpl();
	private final DeploymentRequestDAOBean bean = new DeploymentRequestDAOBean();
	private long running;
	private long runningCancelled;
	private long finished;

	/** One request of each kind, audited: in progress, in progress but already cancelled, finished. */
	@Before
	public void requests() throws Exception {
		// Inserted before the requests so that all three inserts are audited; the delete test
		// expects exactly those three rows first.
		conn.createStatement().execute("INSERT INTO AUDIT_SCOPE VALUES ('DEPLOYMENT_REQUEST', 1)");
		running = request(true, false);
		runningCancelled = request(true, true);
		finished = request(false, false);
		conn.commit();
	}

	private long request(boolean inProgress, boolean cancelled) throws Exception {
		DeploymentRequest request = new DeploymentRequest();
		request.setWorkflowName("Deploy");
		request.setAttempts(1);
		request.setInProgress(inProgress);
		request.setCancelled(cancelled);
		// The finished request is marked successful, so its status reads "success", which cleanup
		// must leave alone.
		request.setSuccessful(!inProgress);
		return dtos.getDeploymentRequestDto().insert(conn, request);
	}

	private DeploymentRequest read(long id) throws Exception {
		return dtos.getDeploymentRequestDto().findByPrimaryKey(conn, id);
	}

	/**
	 * Swaps System.out for a buffer while the bean runs and restores it in finally, so a throwing
	 * call does not leave the console redirected.
	 */
	private String console(boolean cancel) throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			if (cancel) {
				bean.cancelAllInProgress(conn, true);
			} else {
				bean.cleanUp(conn, true);
			}
		} finally {
			System.setOut(stdout);
		}
		// Trimmed so the trailing line break is dropped; the cancel test compares the whole text
		// to a single message.
		return out.toString().trim();
	}

	@Test
	public void cancelAsksEveryRunningRequestNotYetCancelledToCancel() throws Exception {
		// Only the running request that is not yet cancelled is named. It alone gets the cancel
		// pending action; the other two keep none.
		assertEquals("Deployment request " + running + " for workflow Deploy has been cancelled successfully", console(true));
		assertEquals(DeploymentRequest.PENDING_ACTION_CANCEL, read(running).getPendingAction());
		assertNull(read(runningCancelled).getPendingAction());
		assertNull(read(finished).getPendingAction());
	}

	@Test
	public void cleanupFailsEveryRunningRequest() throws Exception {
		// \R matches any line break, so the split works whatever separator println used.
		String[] lines = console(false).split("\\R");
		// Two lines: both in-progress requests are cleaned up, the already cancelled one included,
		// while the finished one is untouched.
		assertEquals(2, lines.length);
		assertTrue(lines[0].endsWith(" for workflow Deploy has been cleaned up successfully"));
		DeploymentRequest abandoned = read(running);
		assertFalse(abandoned.isInProgress());
		assertEquals("failed", abandoned.getStatus());
		assertEquals("COPDEX029EdeAbandonedUnfinishedRequest", abandoned.getErrorCode());
		assertFalse(read(runningCancelled).isInProgress());
		assertEquals("success", read(finished).getStatus());
	}

	@Test
	public void deleteRemovesTheRequestWithItsLogsParametersAndTaskLinks() throws Exception {
		long logId = dtos.getWorkflowExecutionLogDto().insert(conn,
				new WorkflowExecutionLog(finished, 0, 0, "start", "Deploy", "info", null));
		WorkflowExecutionLogDetail detail = new WorkflowExecutionLogDetail("host", "web01", false);
		detail.setLogId(logId);
		dtos.getWorkflowExecutionLogDetailDto().insert(conn, detail);
		DeploymentRequestParameter param = DeploymentRequestParameter.createInputParameter("host", "web01", false);
		param.setDeploymentRequestId(finished);
		dtos.getDeploymentRequestParameterDto().insert(conn, param);
		// Task 7 is linked to both the finished and the running request, so after the delete
		// exactly one link, the running request's, must remain.
		conn.createStatement().execute("INSERT INTO scheduled_task_deployment VALUES (7, " + finished + ")");
		conn.createStatement().execute("INSERT INTO scheduled_task_deployment VALUES (7, " + running + ")");
		// Committed because bean.getStatus is not given this connection.
		conn.commit();
		assertEquals("success", bean.getStatus(finished));

		DeploymentRequestDAOBean.deleteDeploymentRequest(conn, finished);
		conn.commit();
		// A deleted request has no status, so getStatus gives null, while the running request is
		// unaffected.
		assertNull(bean.getStatus(finished));
		assertEquals("in-progress", bean.getStatus(running));
		String[] tables = {"WORKFLOW_EXECUTION_LOG_DETAIL", "WORKFLOW_EXECUTION_LOG", "REQUEST_CONTEXT_VARIABLE",
				"scheduled_task_deployment"};
		for (int i = 0; i < tables.length; i++) {
			ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM " + tables[i]);
			rs.next();
			// The first three tables must be empty after the delete; scheduled_task_deployment
			// keeps the running request's link, hence 1 for the last index.
			assertEquals(tables[i], i < 3 ? 0 : 1, rs.getInt(1));
		}
		ResultSet audit = conn.createStatement().executeQuery(
				"SELECT audit_operation_type_id FROM DEPLOYMENT_REQUEST_AUD ORDER BY audit_id");
		// In id order, the three setup inserts give rows of type 1 and the delete adds a single
		// row of type 3, with nothing after it.
		for (int i = 0; i < 4; i++) {
			assertTrue(audit.next());
			assertEquals(i < 3 ? 1 : 3, audit.getInt(1));
		}
		assertFalse(audit.next());
	}
}
