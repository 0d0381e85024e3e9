/*
 * Runs the OSGi deployment engine on its own thread against the test database and checks its whole
 * life in one pass. The engine handles the stored master update workflow, serves a request queued
 * through the proxy, and ends when stop is called. The update workflow leaves no compiled workflow
 * of its name, and the engine component gets a checksum property.
 */
package com.ibm.tivoli.orchestrator.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowSource;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.engine.DeploymentEngine;
import com.ibm.tivoli.orchestrator.de.engine.DeploymentResultWaiter;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.de.messagetranslator.MessageTranslatorProxy;

public class OSGiDeploymentEngineTest extends DatabaseTestCase {

	private final DTOFactory dtos = new DTOFactoryImpl();

	@Test
	public void theEngineRunsTheUpdateWorkflowThenRequestsUntilTheHostStopsIt() throws Exception {
		WorkflowSource update = new WorkflowSource();
		update.setName(DeploymentEngine.MASTER_UPDATE_WORKFLOW);
		update.setSourceCode("workflow __master_tcdriver_update_() {}");
		// Only the source row of the update workflow is inserted. The Noop workflow that the
		// request names is compiled here.
		dtos.getWorkflowSourceDto().insert(conn, update);
		compile("workflow Noop() { }");

		final OSGiDeploymentEngine osgi = new OSGiDeploymentEngine();
		Thread host = new Thread() {
			public void run() {
				try {
					// The thread stays alive while the engine runs; checked failures are rethrown
					// unchecked because Thread.run cannot declare them.
					osgi.run(new String[0]);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		};
		host.start();
		long id = new MessageTranslatorProxy().createDeploymentRequest("Noop", null).longValue();
		// Blocks for up to 30 seconds until the request queued above ends.
		new DeploymentResultWaiter().waitForRequestResult(id, 30);

		assertEquals(DeploymentRequest.STATUS_SUCCESS, dtos.getDeploymentRequestDto().findByPrimaryKey(conn, id).getStatus());
		assertNull(dtos.getWorkflowDto().findByName(conn, DeploymentEngine.MASTER_UPDATE_WORKFLOW));
		// Compares the checksum property stored on the engine component for the update workflow
		// with a fixed expected value.
		assertEquals("1ecV7t3XHXg39J6EvywwZ7SpzPY=", DcmObject.getProperty(conn, KanahaComponent.DEPLOYMENT_ENGINE.getId(),
				DcmObjectId.KANAHA.getId(), DeploymentEngine.MASTER_UPDATE_WORKFLOW_CHECK_SUM));
		osgi.stop();
		// Waits at most 5 seconds, so an engine that ignores stop fails the assertion below
		// instead of hanging the build.
		host.join(5000);
		assertFalse(host.isAlive());
	}
}
