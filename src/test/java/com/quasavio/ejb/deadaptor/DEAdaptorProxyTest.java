/*
 * Checks that the deployment adaptor ties locks and server allocations to a request id and frees
 * them when told the request finished. Setup seeds a pool with one idle server, a lockable object
 * 50 and request 5, which has already ended successfully.
 */
package com.quasavio.ejb.deadaptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Test;

import com.ibm.tivoli.orchestrator.de.engine.WorkflowEvent;
import com.ibm.tivoli.orchestrator.resource.LockManager;
import com.ibm.tivoli.orchestrator.resource.ObjectLock;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;

public class DEAdaptorProxyTest extends DatabaseTestCase {

	private final DEAdaptorProxy adaptor = new DEAdaptorProxy();
	private final LockManager locks = new LockManager();

	/** Pool 70 with idle server 71; router 50; request 5 ended successfully. */
	@Before
	public void poolAndRequest() throws Exception {
		sql("INSERT INTO spare_pool (id) VALUES (70)", "INSERT INTO dcm_object (id, type_id) VALUES (71, 1)",
				"INSERT INTO server (id, pool_id) VALUES (71, 70)", "INSERT INTO dcm_object (id, type_id) VALUES (50, 12)",
				"INSERT INTO DEPLOYMENT_REQUEST (deployment_request_id, is_in_progress, is_successful, is_cancelled,"
						+ " attempts) VALUES (5, 'N', 'Y', 'N', 1)");
	}

	@Test
	public void locksAndServersOfARequestFreedWhenItEnds() throws Exception {
		ObjectLock lock = adaptor.obtainLock(5, 50, 0);
		// A lock taken for request 5 and released with its own key leaves the object unlocked.
		adaptor.releaseLock(5, 50, lock.getKey());
		assertFalse(locks.isLocked(conn, 50));

		assertEquals(71, adaptor.allocateServer(5, new Integer(70), null, null));
		// The fourth argument names a server directly; here 71 is returned again, this time under
		// request 6.
		assertEquals(71, adaptor.allocateServer(6, null, null, new Integer(71)));
		adaptor.obtainLock(5, 50, 0);
		assertTrue(locks.isLocked(conn, 71) && locks.isLocked(conn, 50));
		// Finishing request 5 releases both the server lock and the lock on object 50.
		adaptor.finished(new WorkflowEvent(5));
		assertFalse(locks.isLocked(conn, 71) || locks.isLocked(conn, 50));
	}
}
