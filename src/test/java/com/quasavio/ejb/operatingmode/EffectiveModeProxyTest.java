/*
 * Tests how EffectiveModeProxy resolves an object's mode. With nothing set it is DEFAULT; a global
 * OperationsMode-current property overrides that; a mode on the application passes to its cluster;
 * a mode on the cluster overrides the application's; and a server takes its cluster's mode. The
 * ignored-by-resource-broker flag on the application wins over these for the cluster and for a
 * virtual server hosted on a cluster member, while the stored mode stays readable. The second test
 * covers invalid modes, invalid attributes and unknown ids.
 */
package com.quasavio.ejb.operatingmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import org.junit.Before;
import org.junit.Test;

import com.ibm.tivoli.orchestrator.resource.ObjectStateException;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.DcmObjectProperty;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.datacentermodel.OperatingModeType;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;

public class EffectiveModeProxyTest extends DatabaseTestCase {

	private final EffectiveModeProxy modes = new EffectiveModeProxy();

	/** Application 20, its cluster 21 with server 22, virtual server 23 on 22, router 24. */
	@Before
	public void applicationClusterAndServers() throws Exception {
		sql("INSERT INTO dcm_object (id, type_id) VALUES (20, 3)",
				"INSERT INTO dcm_object (id, type_id) VALUES (21, 2)",
				"INSERT INTO cluster (id, application_id) VALUES (21, 20)",
				"INSERT INTO dcm_object (id, type_id) VALUES (22, 1)", "INSERT INTO server (id, cluster_id) VALUES (22, 21)",
				"INSERT INTO dcm_object (id, type_id) VALUES (23, 1)",
				"INSERT INTO server (id, is_virtual, physical_container_id) VALUES (23, 'Y', 22)",
				"INSERT INTO dcm_object (id, type_id) VALUES (24, 12)");
	}

	@Test
	public void effectiveModeFollowsFlagsAndInheritance() throws Exception {
		assertEquals(OperatingModeType.DEFAULT, modes.getEffectiveMode(conn, 21));
		// The property is set on the object DcmObjectId.KANAHA under the resource broker
		// component. It becomes the fallback for cluster 21, which has no mode of its own yet.
		DcmObjectProperty.createProperty(conn, KanahaComponent.RESOURCE_BROKER.getId(), DcmObjectId.KANAHA.getId(),
				"OperationsMode-current", "manual");
		assertEquals(OperatingModeType.MANUAL, modes.getEffectiveMode(conn, 21));
		modes.setOperatingMode(conn, 20, "semi-automatic");
		assertEquals(OperatingModeType.SEMI_AUTOMATIC, modes.getEffectiveMode(conn, 21));
		modes.setOperatingMode(conn, 21, "automatic");
		assertEquals("automatic", modes.getEffectiveModeName(conn, 21));
		// Server 22 has no mode of its own and inherits automatic from cluster 21.
		assertEquals(OperatingModeType.AUTOMATIC, modes.getEffectiveMode(conn, 22));

		// Failure mode can be set on server 22 and on object 24, unlike on the cluster (see the
		// second test).
		modes.setFailureMode(conn, 22, true);
		modes.setFailureMode(conn, 24, true);
		assertTrue(modes.isInFailureMode(conn, 22) && modes.isInFailureMode(conn, 24));
		// IGNORED reaches virtual server 23, which has no cluster_id, through its physical
		// container 22. getOperatingModeName still reports the mode stored on 21.
		modes.setIgnoredByResourceBroker(conn, 20, true);
		assertEquals(OperatingModeType.IGNORED, modes.getEffectiveMode(conn, 21));
		assertEquals(OperatingModeType.IGNORED, modes.getEffectiveMode(conn, 23));
		assertEquals("automatic", modes.getOperatingModeName(conn, 21));
	}

	@Test
	public void invalidModesAndAttributesAreRejected() throws Exception {
		try {
			// An unknown mode name is rejected with the invalid-mode code before anything is
			// stored.
			modes.setOperatingMode(conn, 21, "sometimes");
			fail();
		} catch (InvalidOperatingModeException e) {
			assertEquals(ErrorCode.COPJEE049EejbInvalidOperatingMode, e.getErrorCode());
		}
		try {
			// Object 24 cannot hold an operating mode; the message lists the attribute, the
			// object's type name and its id.
			modes.setOperatingMode(conn, 24, "manual");
			fail();
		} catch (ObjectStateException e) {
			assertEquals("COPJEE048EejbInvalidAttribute: operating-mode, Router, 24", e.getMessage());
		}
		try {
			// Failure mode is likewise not an attribute a cluster can take.
			modes.setFailureMode(conn, 21, true);
			fail();
		} catch (ObjectStateException e) {
			assertEquals(ErrorCode.COPJEE048EejbInvalidAttribute, e.getErrorCode());
		}
		try {
			// An id with no row gives ObjectNotFoundException rather than a default mode.
			modes.getEffectiveMode(conn, 99);
			fail();
		} catch (ObjectNotFoundException e) {
			assertEquals(ErrorCode.COPJEE031EdcmObjectNotFound, e.getErrorCode());
		}
	}
}
