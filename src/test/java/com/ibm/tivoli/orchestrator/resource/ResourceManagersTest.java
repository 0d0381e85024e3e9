/*
 * Tests the three resource managers against seeded rows. LockManager locks and unlocks an object
 * by key. SparePoolManager hands out idle servers of a pool until none are left, takes them back
 * and picks servers for removal. ClusterManager moves a server into and out of a cluster. A pool
 * can be reached by its own id or through a cluster id, because the cluster row names its pool.
 */
package com.ibm.tivoli.orchestrator.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;
import com.quasavio.kanaha.datacentermodel.Server;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.InsufficientResourcesException;

public class ResourceManagersTest extends DatabaseTestCase {

	/** Pool 30 with idle servers 31 and 32; cluster 40 of pool 30 holds server 33 from it; router 50. */
	@Before
	public void poolAndCluster() throws Exception {
		sql("INSERT INTO spare_pool (id) VALUES (30)",
				"INSERT INTO dcm_object (id, type_id) VALUES (31, 1)", "INSERT INTO server (id, pool_id) VALUES (31, 30)",
				"INSERT INTO dcm_object (id, type_id) VALUES (32, 1)", "INSERT INTO server (id, pool_id) VALUES (32, 30)",
				"INSERT INTO dcm_object (id, type_id) VALUES (33, 1)",
				"INSERT INTO server (id, pool_id, cluster_id) VALUES (33, 30, 40)",
				"INSERT INTO dcm_object (id, type_id) VALUES (40, 2)",
				"INSERT INTO cluster (id, application_id, pool_id) VALUES (40, 41, 30)",
				"INSERT INTO dcm_object (id, type_id) VALUES (50, 12)");
	}

	@Test
	public void lockHeldUntilReleasedWithItsKey() throws Exception {
		// Object 50 has no other rows, so locking needs only its dcm_object entry.
		LockManager locks = new LockManager();
		ObjectLock lock = locks.lock(conn, 50);
		assertTrue(locks.isLocked(conn, 50));
		try {
			// A second lock on an object that is already locked fails with the is-locked code.
			locks.lock(conn, 50);
			fail();
		} catch (ObjectStateException e) {
			assertEquals(ErrorCode.COPJEE056EejbObjectIsLocked, e.getErrorCode());
		}
		try {
			// Unlocking with a key other than the returned one (here one less) fails with the
			// not-locked code and leaves the lock in place. Only the holder's key frees it.
			locks.unlock(conn, 50, lock.getKey() - 1);
			fail();
		} catch (ObjectStateException e) {
			assertEquals(ErrorCode.COPJEE057EejbObjectIsNotLocked, e.getErrorCode());
		}
		locks.unlock(conn, 50, lock.getKey());
		assertFalse(locks.isLocked(conn, 50));
	}

	@Test
	public void spareServersAllocatedUntilThePoolIsEmptyAndReleased() throws Exception {
		SparePoolManager pools = new SparePoolManager();
		Set allocated = new HashSet();
		// The first call names only cluster 40 and the second only pool 30, yet both draw from
		// pool 30. Its idle servers are 31 and 32 (33 belongs to the cluster), so the two calls
		// get them in some order, which the set absorbs.
		ObjectLock first = pools.allocateServer(conn, null, new Integer(40));
		allocated.add(new Integer(first.getObjectId()));
		allocated.add(new Integer(pools.allocateServer(conn, new Integer(30), null).getObjectId()));
		assertEquals(2, allocated.size());
		assertTrue(allocated.contains(new Integer(31)) && allocated.contains(new Integer(32)));
		try {
			// With both idle servers taken, a third allocation fails with the no-more-servers
			// code.
			pools.allocateServer(conn, new Integer(30), null);
			fail();
		} catch (InsufficientResourcesException e) {
			assertEquals(ErrorCode.COPJEE052EejbNoMoreServersAvailable, e.getErrorCode());
		}
		// Releasing with the lock's key returns that server to the pool, so the next allocation
		// gets the same id back.
		pools.releaseServer(conn, first.getObjectId(), first.getKey());
		assertEquals(first.getObjectId(), pools.allocateServer(conn, new Integer(30), null).getObjectId());
		// Removal candidates come from the cluster's own servers, so 33 is chosen.
		assertEquals(33, pools.chooseServerForRemoval(conn, null, new Integer(40)).getObjectId());
	}

	@Test
	public void serverAddedToAndRemovedFromACluster() throws Exception {
		// ClusterManager's calls take no connection, yet their changes are read back through the
		// test's connection. Adding a server that is already in the cluster fails with the
		// cannot-add code, and removal sets cluster_id back to null.
		ClusterManager clusters = new ClusterManager();
		clusters.addServer(40, 31);
		assertEquals(new Integer(40), Server.findById(conn, 31).getClusterId());
		try {
			clusters.addServer(40, 31);
			fail();
		} catch (ObjectStateException e) {
			assertEquals(ErrorCode.COPJEE043EejbCannotAddServer, e.getErrorCode());
		}
		clusters.removeServer(31);
		assertNull(Server.findById(conn, 31).getClusterId());
	}
}
