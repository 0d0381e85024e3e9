/*
 * Tests the proxy that creates and cancels deployment requests. Creation checks the acting user's
 * permission on each parameter a workflow declares with permissions(...). Cancelling distinguishes
 * finished requests from unknown ones. Users are switched through AccessControlManager's principal
 * stack, which must be popped again so later calls act as the default user.
 */
package com.quasavio.kanaha.de.messagetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.Principal;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.ibm.tivoli.orchestrator.datacentermodel.accesscontrol.AccessControlManager;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.engine.DeploymentResultWaiter;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchDeploymentRequestIdException;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;
import com.quasavio.kanaha.de.DeploymentException;

public class MessageTranslatorProxyTest extends DatabaseTestCase {

	private final DTOFactory dtos = new DTOFactoryImpl();

	private final MessageTranslatorProxy proxy = new MessageTranslatorProxy();

	@Test
	public void aRequestNeedsTheParameterPermissionsOfTheActingUser() throws Exception {
		// Permission 5 is device.power. The grant row below pairs the current user name with
		// permission 5 and 42, the same value later passed as DeviceID.
		conn.createStatement().execute("INSERT INTO instance_permission VALUES (5, 'device.power')");
		compile("workflow PowerOn(in DeviceID permissions(device.power)) { }");
		PreparedStatement grant = conn.prepareStatement("INSERT INTO user_instance_permission VALUES (?, 5, 42)");
		grant.setString(1, AccessControlManager.getUserName());
		grant.execute();
		conn.commit();
		// The cache is refreshed after the commit, so the permission check sees the new grant.
		AccessControlManager.refreshCache(conn);
		Map params = new HashMap();
		params.put("DeviceID", "42");

		// The pushed principal has no grant, so creation fails with the security error code and
		// leaves no request in the created state.
		AccessControlManager.pushPrincipal(new Principal() {
			public String getName() {
				return "intruder";
			}
		});
		try {
			proxy.createDeploymentRequest("PowerOn", params);
			fail();
		} catch (DeploymentException e) {
			assertEquals("COPDEX101ESecurityException", e.getErrorCode().getName());
		} finally {
			// Popping in finally restores the default user even when the assertion fails.
			AccessControlManager.popPrincipal();
		}
		assertTrue(dtos.getDeploymentRequestDto().findByCreated(conn).isEmpty());

		// Back as the granted user, creation succeeds and stores "42" as the scalar input value
		// (index -1).
		long id = proxy.createDeploymentRequest("PowerOn", params).longValue();
		assertEquals("42", dtos.getDeploymentRequestParameterDto()
				.findByDeploymentRequestIdAndNameAndIndex(conn, id, "DeviceID", -1).getInputValue());
	}

	@Test
	public void aFinishedRequestCannotBeCancelledAndAnUnknownOneIsReported() throws Exception {
		compile("workflow Noop() { }");
		// Noop declares no parameters, so a null map is accepted.
		long id = proxy.createDeploymentRequest("Noop", null).longValue();
		DeploymentRequest request = dtos.getDeploymentRequestDto().findByPrimaryKey(conn, id);
		// Marking the request as tried and successful, then committing, makes it finished, so a
		// plain cancel is refused with the finished-request code.
		request.setAttempts(1);
		request.setSuccessful(true);
		dtos.getDeploymentRequestDto().update(conn, request);
		conn.commit();

		try {
			proxy.cancelDeploymentRequest(id);
			fail();
		} catch (DeploymentException e) {
			assertEquals("COPJEE332ECannotCancelFinishedDeploymentRequest", e.getErrorCode().getName());
		}
		try {
			// id + 1 names no request, so force cancel reports an unknown id, and the result
			// waiter throws NoSuchDeploymentRequestIdException.
			proxy.forceCancelDeploymentRequest(id + 1);
			fail();
		} catch (DeploymentException e) {
			assertEquals("COPJEE289ENoSuchDeploymentRequestId", e.getErrorCode().getName());
		}
		try {
			new DeploymentResultWaiter().waitForRequestResult(id + 1, 1);
			fail();
		} catch (NoSuchDeploymentRequestIdException e) {
			// unknown request
		}
	}
}
