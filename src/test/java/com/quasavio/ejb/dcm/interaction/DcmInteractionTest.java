/*
 * Tests that component proxies turn each call into a deployment request in the database, holding
 * the operation name and the non-null arguments as context variables. Before each test, setup
 * compiles three logical operations and inserts object 30. The request helper reads a request back
 * as a map, with the operation under the empty key, and checks that the request is idle with no
 * attempts. Other tests check that an operation with no compiled workflow raises an error code,
 * that the application setters write the model without any request, and that a duplicate real IP
 * is rejected before anything is written.
 */
package com.quasavio.ejb.dcm.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.compiler.WorkflowCompiler;
import com.ibm.tivoli.tpm.de.parser.WorkflowParser;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;

/**
 * The components create a request for their logical operation.
 */
public class DcmInteractionTest extends DatabaseTestCase {

	/** The logical operations the calls below request, and application 30. */
	@Before
	public void logicalOperations() throws Exception {
		// These operations must be compiled before the proxy calls run; the removeServer case
		// below shows that an operation left uncompiled fails with COPDEX051EwiNoSuchWorkflow.
		String[] sources = {
				"logical-operation Device.ExecuteCommand(in DeviceID, in ExecuteCommand, in WorkingDirectory,"
						+ " in CredentialsKey, in TimeoutInSeconds, in TreatTimeoutAs) { invoke-implementation }",
				"logical-operation Cluster.AddServer(in ClusterID, in ServerID) { invoke-implementation }",
				"logical-operation LoadBalancer.AddRealIPToVirtualIP(in LoadBalancerID, in NetworkInterfaceID,"
						+ " in Port, in Protocol, in Weight, in MaxConnections, in DestinationVIPID) { invoke-implementation }"};
		for (int i = 0; i < sources.length; i++) {
			WorkflowCompiler.compile(conn, WorkflowParser.parse(new StringReader(sources[i])));
		}
		// Row 30 is the object that the application test later finds in application_deployment.
		sql("INSERT INTO dcm_object (id, type_id, name) VALUES (30, 3, 'shop')");
	}

	/** The request's operation (key "") and its parameters, name to value. */
	private Map request(Integer id) throws Exception {
		Map values = new HashMap();
		ResultSet rs = conn.createStatement().executeQuery("SELECT workflow_name, is_in_progress, attempts"
				+ " FROM DEPLOYMENT_REQUEST WHERE deployment_request_id = " + id);
		assertTrue(rs.next());
		// Joining the two columns checks both in one assertion: 'N' for not in progress and 0
		// attempts give "N0".
		assertEquals("N0", rs.getString(2) + rs.getInt(3));
		values.put("", rs.getString(1));
		rs = conn.createStatement().executeQuery("SELECT name, value, array_index FROM REQUEST_CONTEXT_VARIABLE"
				+ " WHERE deployment_request_id = " + id);
		while (rs.next()) {
			values.put(rs.getString(1), rs.getString(2));
			// Each variable must be scalar, marked by array index -1.
			assertEquals(-1, rs.getInt(3));
		}
		return values;
	}

	@Test
	public void proxyCallCreatesRequestForItsOperationWithThePackedValues() throws Exception {
		// The null credentials key is absent from the expected map, so null arguments create no
		// variable, and the int 7 is stored as the string "7".
		Integer id = new DeviceComponentProxy().executeCommand(7, "uptime", "/tmp", null, 30, "error");
		Map expected = new HashMap();
		expected.put("", "Device.ExecuteCommand");
		expected.put("DeviceID", "7");
		expected.put("ExecuteCommand", "uptime");
		expected.put("WorkingDirectory", "/tmp");
		expected.put("TimeoutInSeconds", "30");
		expected.put("TreatTimeoutAs", "error");
		assertEquals(expected, request(id));
	}

	@Test
	public void clusterProxyCreatesRequestsAndReportsUnknownOperations() throws Exception {
		ClusterComponentProxy cluster = new ClusterComponentProxy();
		Map expected = new HashMap();
		expected.put("", "Cluster.AddServer");
		expected.put("ClusterID", "5");
		// The null server ID leaves ClusterID as the only parameter recorded.
		assertEquals(expected, request(cluster.addServer(5, null)));
		try {
			// No Cluster.RemoveServer operation was compiled in setup, so this call must throw.
			cluster.removeServer(5, new Integer(9));
			fail();
		} catch (DcmInteractionException e) {
			assertEquals(DEErrorCode.COPDEX051EwiNoSuchWorkflow, e.getErrorCode());
		}
	}

	@Test
	public void applicationStructureAndTemplateAreWrittenToTheModel() throws Exception {
		ApplicationComponentProxy application = new ApplicationComponentProxy();
		application.setLogicalApplicationStructure(30, 41);
		application.setApplicationDeploymentTemplate(30, 42);
		ResultSet rs = conn.createStatement().executeQuery("SELECT las_id, adt_id FROM application_deployment WHERE id = 30");
		assertTrue(rs.next());
		assertEquals(41, rs.getInt(1));
		assertEquals(42, rs.getInt(2));
		// The setters update the model directly, so the request table stays empty.
		assertEquals(0, intOf("SELECT COUNT(*) FROM DEPLOYMENT_REQUEST"));
	}

	@Test
	public void realIpIsAddedOnlyOnce() throws Exception {
		// This existing row pairs destination VIP 7 with interface 12, which is the same pair the
		// first call below asks for.
		sql("INSERT INTO real_ip VALUES (50, 7, 12)");
		LoadBalancerComponentProxy loadBalancer = new LoadBalancerComponentProxy();
		try {
			loadBalancer.addRealIPToVirtualIP(3, 12, 80, "tcp", 1.5, 100, 7);
			fail();
		} catch (DcmInteractionException e) {
			assertEquals("COPJEE042EdeRealIPExistsAlready: 7, 12", e.getMessage());
		}
		// The rejected call must not leave a request behind.
		assertEquals(0, intOf("SELECT COUNT(*) FROM DEPLOYMENT_REQUEST"));
		// Interface 13 has no existing row, so this call succeeds, and the double 1.5 is stored as
		// "1.5".
		Map values = request(loadBalancer.addRealIPToVirtualIP(3, 13, 80, "tcp", 1.5, 100, 7));
		assertEquals("13", values.get("NetworkInterfaceID"));
		assertEquals("1.5", values.get("Weight"));
		assertEquals("7", values.get("DestinationVIPID"));
	}

	@Test
	public void enableAclRequestsTheFirewallOperation() throws Exception {
		// Setup does not compile this operation, so the test compiles it before the proxy call.
		compile("logical-operation Firewall.EnableACL(in FirewallID, in DestinationNetworkInterfaceID, in ACLID,"
				+ " in ACLType) { invoke-implementation }");
		assertEquals("Firewall.EnableACL", request(new FirewallComponentProxy().enableACL(3, 4, 5, 1)).get(""));
	}
}
