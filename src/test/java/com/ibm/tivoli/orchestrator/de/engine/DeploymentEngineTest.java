/*
 * Starts the engine once before the class's tests and stops it after all of them, then checks that
 * the dispatcher thread has ended. Each test creates requests through the proxy, blocks on the
 * result waiter, and reads status, outputs and log text back from the database.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequestParameter;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;
import com.quasavio.kanaha.de.messagetranslator.MessageTranslatorProxy;

/**
 * The engine started and stopped as a service: its dispatcher runs the requests created through
 * the proxy, and its request killer force-cancels them.
 */
public class DeploymentEngineTest extends DatabaseTestCase {

	private final MessageTranslatorProxy proxy = new MessageTranslatorProxy();

	private final DeploymentResultWaiter waiter = new DeploymentResultWaiter();

	@BeforeClass
	public static void start() {
		startEngine("engine");
	}

	@AfterClass
	public static void stop() throws Exception {
		stopEngine();
		assertFalse(RequestDispatcher.getRequestDispatcher().isAlive());
	}

	@Test
	public void aRequestCreatedThroughTheProxyRunsToSuccess() throws Exception {
		compile("workflow Greet(in name, out greeting) {\n log Jython[ 'hello ' + name ]\n greeting = Jython[ 'hello ' + name ]\n}");
		Map params = new HashMap();
		params.put("name", "bob");

		long id = proxy.createDeploymentRequest("Greet", params).longValue();
		// Blocks for up to 30 seconds; the request runs on the engine's dispatcher, not on this
		// thread.
		waiter.waitForRequestResult(id, 30);

		DeploymentRequest request = new DTOFactoryImpl().getDeploymentRequestDto().findByPrimaryKey(conn, id);
		assertEquals(DeploymentRequest.STATUS_SUCCESS, request.getStatus());
		DeploymentRequestParameter greeting = new DTOFactoryImpl().getDeploymentRequestParameterDto()
				.findByDeploymentRequestIdAndNameAndIndex(conn, id, "greeting", -1);
		assertEquals("hello bob", greeting.getOutputValue());
		// The log statement's Jython result appears between the workflow's start and stop entries.
		assertEquals("Workflow Start Greet, hello bob, Workflow Stop Greet", WorkflowExecutionTest.logText(conn, id, false));
	}

	@Test
	public void cancelAndForceCancelEndRunningRequestsAsCancelled() throws Exception {
		// The loop never ends by itself, so only cancel or force-cancel can finish these requests.
		compile("workflow Spin() { while (\"true\") { } }");
		long cancelled = proxy.createDeploymentRequest("Spin", null).longValue();
		long killed = proxy.createDeploymentRequest("Spin", null).longValue();
		try {
			// A 2-second wait must time out, showing that the request is still running before it
			// is cancelled.
			waiter.waitForRequestResult(cancelled, 2);
			fail();
		} catch (TimeoutException e) {
			// still spinning
		}

		// One request is cancelled normally and the other force-cancelled. Both must end as
		// cancelled, and the normal cancel also records the cancellation error code.
		proxy.cancelDeploymentRequest(cancelled);
		proxy.forceCancelDeploymentRequest(killed);
		waiter.waitForRequestResult(cancelled, 30);
		waiter.waitForRequestResult(killed, 30);

		DeploymentRequest request = new DTOFactoryImpl().getDeploymentRequestDto().findByPrimaryKey(conn, cancelled);
		assertEquals(DeploymentRequest.STATUS_CANCELLED, request.getStatus());
		assertEquals("COPDEX130EwiCancelledDeploymentRequest", request.getErrorCode());
		assertEquals(DeploymentRequest.STATUS_CANCELLED,
				new DTOFactoryImpl().getDeploymentRequestDto().findByPrimaryKey(conn, killed).getStatus());
	}
}
