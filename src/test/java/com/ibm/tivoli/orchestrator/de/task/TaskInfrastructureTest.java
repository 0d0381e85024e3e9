/*
 * Starts the engine once for the class. Each test then seeds one task through task(), dispatches
 * it and polls task_target until the targets settle. The tests cover per-target arguments and
 * outcomes, the limit from the default concurrency level property, cancelling a running dispatch
 * and the permission check on the device parameter. They also cover DETaskDispatcher, which keeps
 * within the task's own parallel limit. Dispatches that block run in their own thread through
 * dispatchInThread, so the test thread can watch task_status_id while they work.
 */
package com.ibm.tivoli.orchestrator.de.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.tivoli.orchestrator.datacentermodel.accesscontrol.AccessControlManager;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.engine.DeploymentResultWaiter;
import com.ibm.tivoli.tpm.task.manager.TaskDispatcher;
import com.ibm.tivoli.tpm.task.model.instance.TaskInstance;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;
import com.quasavio.kanaha.datacentermodel.DcmObjectProperty;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.de.DeploymentException;

/**
 * A task's targets run as deployment requests of the engine: the task manager's stand-in hands the
 * targets of a task instance to the dispatcher of the task infrastructure, and the engine's
 * TaskStatusUpdater moves each target's status as its request ends.
 */
public class TaskInfrastructureTest extends DatabaseTestCase {

	/**
	 * task_status_id values. waitUntilFinished counts NULL and PROGRESS as not yet finished.
	 */
	private static final int PROGRESS = 8, FAILED = 9, SUCCEEDED = 10;

	@BeforeClass
	public static void start() {
		startEngine("task");
	}

	@AfterClass
	public static void stop() throws Exception {
		stopEngine();
	}

	@Test
	public void eachTargetRunsAsARequestAndEndsWithItsOutcome() throws Exception {
		compile("workflow Task_Greet(in deviceId, in greeting, out result) {\n"
				+ " if (Jython[ deviceId == '102' ]) { throw NoSuchDevice greeting + \" \" + deviceId }\n"
				+ " result = greeting + \" \" + deviceId }");
		task(10, "Task_Greet", new int[] {100, 102});
		sql("INSERT INTO task_argument (task_definition_id, task_job_item_id, meta_target_id, name, value) VALUES (1, 1, 0, 'greeting', 'hello')");
		// The row with meta_target_id 0 supplies "hello" to every target, and the row for target
		// 100 overrides it with "hi". This gives "hi 100" and "hello 102" below.
		sql("INSERT INTO task_argument (task_definition_id, task_job_item_id, meta_target_id, name, value) VALUES (1, 1, 100, 'greeting', 'hi')");

		new DETaskInfrastructure().getTaskDispatcher(instance()).dispatch();
		// Polls until every target has a final status, failing after 60 seconds.
		waitUntilFinished();

		assertEquals(SUCCEEDED, intOf("SELECT task_status_id FROM task_target WHERE device_id = 100"));
		assertEquals("hi 100", stringOf("SELECT output_value FROM REQUEST_CONTEXT_VARIABLE v, task_target t"
				+ " WHERE v.deployment_request_id = t.request_id AND t.device_id = 100 AND v.name = 'result'"));
		assertEquals(FAILED, intOf("SELECT task_status_id FROM task_target WHERE device_id = 102"));
		assertEquals("COPDEX123EworkflowThrownException: NoSuchDevice, hello 102",
				stringOf("SELECT output_message FROM task_target WHERE device_id = 102"));
		// Every target records the class name of the infrastructure that ran it.
		assertEquals(DETaskInfrastructure.class.getName(), stringOf("SELECT DISTINCT infrastructure_name FROM task_target"));
	}

	@Test
	public void noMoreTargetsRunAtOnceThanTheConcurrencyLevel() throws Exception {
		// Each target sleeps one second, so runs overlap long enough for mostInProgress to see
		// them together.
		compile("workflow Task_Wait(in deviceId) { var done = Jython[ __import__('time').sleep(1) or 'y' ] }");
		task(10, "Task_Wait", new int[] {100, 101, 102});
		// The task allows 10 in parallel, so the limit of 2 on three targets comes from this
		// property.
		concurrencyLevel(2);

		assertEquals(2, mostInProgress(dispatchInThread(new DETaskInfrastructure().getTaskDispatcher(instance()))));
		assertEquals(3, intOf("SELECT COUNT(*) FROM task_target WHERE task_status_id = " + SUCCEEDED));
	}

	@Test
	public void aCancelledTaskCancelsItsRequestsAndSubmitsNoMore() throws Exception {
		// The loop never ends by itself. The target stays in progress until its request is
		// cancelled.
		compile("workflow Task_Spin(in deviceId) { var x while (\"true\") { x = Jython[ __import__('time').sleep(0.1) or 'y' ] } }");
		task(10, "Task_Spin", new int[] {100, 101});
		// With a limit of 1, target 101 has to wait while 100 runs, so the cancel catches it
		// before submission.
		concurrencyLevel(1);

		TaskDispatcher dispatcher = new DETaskInfrastructure().getTaskDispatcher(instance());
		Thread dispatch = dispatchInThread(dispatcher);
		// Waits until the first target has been given a request.
		while (intOf("SELECT COUNT(*) FROM task_target WHERE request_id IS NOT NULL") == 0) {
			Thread.sleep(50);
		}
		long requestId = intOf("SELECT request_id FROM task_target WHERE device_id = 100");
		dispatcher.cancel();
		// The dispatch thread must end within 30 seconds of the cancel.
		dispatch.join(30000);

		assertFalse(dispatch.isAlive());
		new DeploymentResultWaiter().waitForRequestResult(requestId, 30);
		assertEquals(DeploymentRequest.STATUS_CANCELLED,
				new DTOFactoryImpl().getDeploymentRequestDto().findByPrimaryKey(conn, requestId).getStatus());
		// Target 101 was never submitted, so it has no request.
		assertNull(stringOf("SELECT request_id FROM task_target WHERE device_id = 101"));
	}

	@Test
	public void aTargetWithoutTheParameterPermissionFails() throws Exception {
		sql("INSERT INTO instance_permission (instance_permission_id, name) VALUES (1, 'Device.Write')");
		// alice holds Device.Write only on device 100. Device 101 is the target without the
		// permission.
		sql("INSERT INTO user_instance_permission (user_name, instance_permission_id, dcm_object_id) VALUES ('alice', 1, 100)");
		compile("workflow Task_Guarded(in deviceId permissions(Device.Write)) { log deviceId }");
		task(10, "Task_Guarded", new int[] {100, 101});
		// The cache is reloaded so that the inserted permission rows are seen.
		AccessControlManager.refreshCache(conn);

		try {
			DETaskExecutionHelper.checkPermissions(instance());
			fail();
		} catch (DeploymentException e) {
			// The message names the user, the permission id and the device that lacks it.
			assertEquals("COPDEX101ESecurityException: alice, 1, 101", e.getMessage());
		}
		try {
			new DETaskInfrastructure().getTaskDispatcher(instance()).dispatch();
			fail();
		} catch (DeploymentException e) {
			assertEquals("COPDEX101ESecurityException: alice, 1, 101", e.getMessage());
		}
		// The failing target is marked failed without a request, while the permitted target still
		// gets one.
		assertEquals(FAILED, intOf("SELECT task_status_id FROM task_target WHERE device_id = 101"));
		assertNull(stringOf("SELECT request_id FROM task_target WHERE device_id = 101"));
		assertTrue(intOf("SELECT request_id FROM task_target WHERE device_id = 100") > 0);
	}

	@Test
	public void theOlderDispatcherRunsTheTargetsWithinTheTasksParallelLimit() throws Exception {
		compile("workflow Task_Echo(in deviceId, out result) {\n"
				+ " result = Jython[ __import__('time').sleep(1) or deviceId ] }");
		// The task's own parallel limit is 1, and no concurrency property is set in this test.
		task(1, "Task_Echo", new int[] {100, 101});

		// The name given to DETaskDispatcher is what the targets record as infrastructure_name.
		assertEquals(1, mostInProgress(dispatchInThread(new DETaskDispatcher("legacy", instance()))));
		assertEquals(2, intOf("SELECT COUNT(*) FROM task_target WHERE task_status_id = " + SUCCEEDED
				+ " AND infrastructure_name = 'legacy'"));
		assertEquals("101", stringOf("SELECT output_value FROM REQUEST_CONTEXT_VARIABLE v, task_target t"
				+ " WHERE v.deployment_request_id = t.request_id AND t.device_id = 101 AND v.name = 'result'"));
	}

	/** Task 1 of alice: definition 1 runs job item 1 (the workflow) on one target per device. */
	private void task(int parallel, String workflow, int[] devices) throws Exception {
		sql("INSERT INTO task_definition (task_definition_id, name, task_job_id) VALUES (1, 'task', 1)");
		sql("INSERT INTO task_job_item (task_job_item_id, task_job_id, workflow_name, device_id_parameter_name)"
				+ " VALUES (1, 1, '" + workflow + "', 'deviceId')");
		sql("INSERT INTO task_instance (task_id, task_definition_id, name, created_by_user, targets_in_parallel)"
				+ " VALUES (1, 1, 'task', 'alice', " + parallel + ")");
		for (int i = 0; i < devices.length; i++) {
			sql("INSERT INTO task_target (task_target_id, task_id, task_job_item_id, device_id) VALUES (" + (i + 1)
					+ ", 1, 1, " + devices[i] + ")");
		}
	}

	private void concurrencyLevel(int level) throws Exception {
		// The property is set with object id 0 and committed so that the dispatcher can read it.
		DcmObjectProperty.createProperty(conn, KanahaComponent.KANAHA.getId(), 0, "default concurrency level", "" + level);
		conn.commit();
	}

	private TaskInstance instance() {
		return TaskInstance.findById(conn, 1);
	}

	private Thread dispatchInThread(final TaskDispatcher dispatcher) {
		Thread thread = new Thread() {
			public void run() {
				dispatcher.dispatch();
			}
		};
		thread.start();
		return thread;
	}

	private void waitUntilFinished() throws Exception {
		// Deadline of 60 seconds; the assertTrue in the loop fails the test once it passes.
		long end = System.currentTimeMillis() + 60000;
		while (intOf("SELECT COUNT(*) FROM task_target WHERE task_status_id IS NULL OR task_status_id = " + PROGRESS) > 0) {
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	/** The most targets seen in progress at once until the dispatch ends and no target is in progress. */
	private int mostInProgress(Thread dispatch) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		int most = 0;
		int now;
		// Keeps sampling while any target is in progress or the dispatch thread is alive. A thread
		// that has not yet started a target therefore does not end the watch early.
		while ((now = intOf("SELECT COUNT(*) FROM task_target WHERE task_status_id = " + PROGRESS)) > 0 || dispatch.isAlive()) {
			assertTrue(System.currentTimeMillis() < end);
			most = Math.max(most, now);
			Thread.sleep(50);
		}
		return most;
	}
}
