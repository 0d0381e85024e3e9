/*
 * Exercises how recommendations for a cluster are created, superseded, approved, declined and
 * deployed, on a fresh database from DatabaseTestCase. Setup seeds a cluster and its pool, then
 * compiles the two logical operations that deployments invoke. Each test drives Recommendations
 * and reads statuses back through Recommendation. The first test follows one recommendation until
 * its deployment request finishes and DEAdaptorProxy is told so. The second checks the rejections
 * for a declined recommendation, a wrong operating mode and too few idle servers.
 */
package com.ibm.tivoli.orchestrator.recommendations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Collection;

import org.junit.Before;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import org.junit.Test;

import com.ibm.tivoli.orchestrator.de.engine.WorkflowEvent;
import com.quasavio.ejb.deadaptor.DEAdaptorProxy;
import com.quasavio.ejb.operatingmode.EffectiveModeProxy;
import com.quasavio.ejb.operatingmode.InvalidOperationsModeException;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;
import com.quasavio.kanaha.datacentermodel.Recommendation;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.InsufficientResourcesException;

public class RecommendationsTest extends DatabaseTestCase {

	/**
	 * JUnit builds a new test instance per test method, so these helpers carry no state from one
	 * test to the next.
	 */
	private final Recommendations recommendations = new Recommendations();
	private final EffectiveModeProxy modes = new EffectiveModeProxy();

	/** Application 60 with cluster 61 of pool 70; pool 70 has idle server 71; 73 is in the cluster. */
	@Before
	public void clusterAndPool() throws Exception {
		// Pool 70 holds one idle server, 71, while 73 already sits in the cluster. A request for
		// two more servers therefore cannot be met, as the second test expects.
		sql("INSERT INTO dcm_object (id, type_id) VALUES (60, 3)",
				"INSERT INTO dcm_object (id, type_id) VALUES (61, 2)",
				"INSERT INTO cluster (id, application_id, pool_id) VALUES (61, 60, 70)", "INSERT INTO spare_pool (id) VALUES (70)",
				"INSERT INTO dcm_object (id, type_id) VALUES (71, 1)", "INSERT INTO server (id, pool_id) VALUES (71, 70)",
				"INSERT INTO dcm_object (id, type_id) VALUES (73, 1)",
				"INSERT INTO server (id, pool_id, cluster_id) VALUES (73, 70, 61)");
		// Both workflows must exist before any approval or deploy, because approving creates a
		// request that runs Cluster.AddServer, as the first test checks.
		compile("logical-operation Cluster.AddServer(in ClusterID, in ServerID) { invoke-implementation }");
		compile("logical-operation Cluster.RemoveServer(in ClusterID, in ServerID) { invoke-implementation }");
	}

	/**
	 * Asserts that exactly one current recommendation exists for cluster 61 and returns it. Zero
	 * or several fails the test, so each call also checks that superseding left a single live
	 * entry.
	 */
	private Recommendation current() {
		Collection current = Recommendation.findCurrentByCluster(conn, 61);
		assertEquals(1, current.size());
		return (Recommendation) current.iterator().next();
	}

	@Test
	public void recommendationSupersededApprovedDeployedAndClosed() throws Exception {
		modes.setOperatingMode(conn, 61, "semi-automatic");
		// The three arrays are parallel: cluster 61 gets the value 2 with the reason "load".
		recommendations.processRecommendations(conn, new int[] {61}, new int[] {2}, new String[] {"load"});
		int first = current().getId();
		// Processing the same values again must keep the same recommendation rather than create a
		// second one.
		recommendations.processRecommendations(conn, new int[] {61}, new int[] {2}, new String[] {"load"});
		assertEquals(first, current().getId());
		// A different value (1 instead of 2) replaces it. The first recommendation is expected to
		// reach status 4, and a new one with status 0 becomes current.
		recommendations.processRecommendations(conn, new int[] {61}, new int[] {1}, new String[] {"less load"});
		assertEquals(4, Recommendation.findById(conn, false, first).getStatus());
		Recommendation r = current();
		assertEquals(0, r.getStatus());

		// Approving moves the status to 1 and links one request. The largest request id in
		// recommendation_request is taken as that request.
		recommendations.approveRecommendation(conn, r.getId(), "operator", "ok");
		assertEquals(1, current().getStatus());
		assertEquals(1, Recommendation.getRecommendationRequests(conn, r.getId()).size());
		int requestId = intOf("SELECT MAX(request_id) FROM recommendation_request");
		DeploymentRequest request = new DTOFactoryImpl().getDeploymentRequestDto().findByPrimaryKey(conn, requestId);
		assertEquals("Cluster.AddServer", request.getWorkflowName());
		// Marks the request as tried once and successful, and commits, before the adaptor is
		// notified. After that the recommendation's status is expected to be 2.
		request.setAttempts(1);
		request.setSuccessful(true);
		new DTOFactoryImpl().getDeploymentRequestDto().update(conn, request);
		conn.commit();
		new DEAdaptorProxy().finished(new WorkflowEvent(requestId));
		assertEquals(2, Recommendation.findById(conn, false, r.getId()).getStatus());
	}

	@Test
	public void obsoleteRecommendationsAndWrongModesAreRejected() throws Exception {
		modes.setOperatingMode(conn, 61, "semi-automatic");
		recommendations.processRecommendations(conn, new int[] {61}, new int[] {1}, new String[] {"load"});
		int id = current().getId();
		// After a decline the status is 5, and a later approval throws
		// ObsoleteRecommendationException with the obsolete-recommendation code.
		recommendations.declineRecommendation(conn, id, "operator", "not now");
		assertEquals(5, Recommendation.findById(conn, false, id).getStatus());
		try {
			recommendations.approveRecommendation(conn, id, "operator", "ok");
			fail();
		} catch (ObsoleteRecommendationException e) {
			assertEquals(ErrorCode.COPJEE070EobsoleteRecommendation, e.getErrorCode());
		}
		try {
			// While the cluster is still semi-automatic, deploy is refused with the incorrect-mode
			// code.
			recommendations.deploy(conn, 61, 1, "operator", "more");
			fail();
		} catch (InvalidOperationsModeException e) {
			assertEquals(ErrorCode.COPJEE065EincorrectModeForDeploy, e.getErrorCode());
		}
		// In manual mode deploy is accepted, but asking for 2 servers fails with the
		// no-more-servers code because only 71 is idle in pool 70.
		modes.setOperatingMode(conn, 61, "manual");
		try {
			recommendations.deploy(conn, 61, 2, "operator", "more");
			fail();
		} catch (InsufficientResourcesException e) {
			assertEquals(ErrorCode.COPJEE052EejbNoMoreServersAvailable, e.getErrorCode());
		}
		// A negative count (-1) succeeds and leaves one current recommendation with status 1.
		recommendations.deploy(conn, 61, -1, "operator", "less");
		assertEquals(1, current().getStatus());
	}
}
