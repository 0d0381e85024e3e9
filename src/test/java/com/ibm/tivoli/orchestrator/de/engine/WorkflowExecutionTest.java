/*
 * Compiles small workflows in the text language, runs them through the engine and checks the
 * finished deployment request: its status and error fields, its output variables and its execution
 * log records. Each test calls compile before run, and run takes the workflow's name. compile,
 * run, output and stringOf are inherited from DatabaseTestCase, so this file shows them only
 * through how they are used. logText flattens one request's log records into a comma-separated
 * string for the assertions to compare.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.util.CryptoUtils;

public class WorkflowExecutionTest extends DatabaseTestCase {

	/**
	 * Used only to load the spawned request, by the id that the Values workflow returns in
	 * spawned.
	 */
	private final DTOFactory dtos = new DTOFactoryImpl();

	@Test
	public void variablesArraysAndExpressions() throws Exception {
		compile("workflow Child(in s) { log s }");
		compile("workflow Values(out result, out array list, out spawned) {\n"
				+ " var a = \"x\"\n var n = 3\n var b = a\n a = \"y\"\n"
				+ " var array arr = [\"p\", b]\n arr[2] = Jython[ int(n) * 2 ]\n arr[Jython[ int(n) - 3 ]] = null\n"
				+ " result = a + b\n list = arr\n spawned = spawn Child(\"hi\")\n}");

		DeploymentRequest request = run("Values", null);
		assertEquals(DeploymentRequest.STATUS_SUCCESS, request.getStatus());
		// b copied "x" before a was set to "y", so the later change to a leaves b alone, and
		// result is "y" + "x".
		assertEquals("yx", output(request, "result", -1));
		// arr[Jython[ int(n) - 3 ]] is arr[0], so the "p" of the array literal becomes null. Index
		// 1 keeps b's "x", and index 2 gets int("3") * 2 as the text "6".
		assertNull(output(request, "list", 0));
		assertEquals("x", output(request, "list", 1));
		assertEquals("6", output(request, "list", 2));
		DeploymentRequest spawned = dtos.getDeploymentRequestDto().findByPrimaryKey(conn,
				Long.parseLong(output(request, "spawned", -1)));
		assertEquals("Child", spawned.getWorkflowName());
		// Spawning only creates the Child request, so it is still in the created state when Values
		// finishes.
		assertEquals(DeploymentRequest.STATUS_CREATED, spawned.getStatus());
	}

	@Test
	public void callsPassInputsByValueAndCopyOutputsBack() throws Exception {
		compile("workflow Inc(in x, out y, inout z) {\n y = Jython[ x + '!' ]\n z = Jython[ z + x ]\n x = \"changed\"\n}");
		compile("workflow Main(out r1, out r2, out r3) {\n var p = \"a\"\n var q = null\n var s = \"c\"\n"
				+ " Inc(p, out q, inout s)\n r1 = p\n r2 = q\n r3 = s\n}");

		DeploymentRequest request = run("Main", null);
		// Inc sets its own x to "changed", but p was passed by value, so r1 still reads "a". Inc
		// copies y = "a" + "!" = "a!" back into q and z = "c" + "a" = "ca" back into s.
		assertEquals("a", output(request, "r1", -1));
		assertEquals("a!", output(request, "r2", -1));
		assertEquals("ca", output(request, "r3", -1));
		// With true, only start and stop records are listed. The nesting shows that Inc starts and
		// stops inside Main.
		assertEquals("Workflow Start Main, Workflow Start Inc, Workflow Stop Inc, Workflow Stop Main",
				logText(conn, request.getId(), true));
	}

	@Test
	public void aLongEncryptedValueIsLoggedShortenedButStillDecryptable() throws Exception {
		compile("workflow Hidden(in encrypted x) { log \"-\" }");
		compile("workflow Long() { Hidden(Jython[ 'x' * 3000 ]) }");

		assertEquals(DeploymentRequest.STATUS_SUCCESS, run("Long", null).getStatus());
		// The detail row named x holds Hidden's encrypted parameter. Long passed 3000 characters,
		// but the logged value decrypts to 2000.
		assertEquals(2000, CryptoUtils.dbDecrypt(stringOf("SELECT value FROM WORKFLOW_EXECUTION_LOG_DETAIL WHERE name = 'x'")).length());
	}

	@Test
	public void forEachWhileBreakAndIfElse() throws Exception {
		compile("workflow Flow(in array items, out joined, out count) {\n joined = \"<\"\n"
				+ " foreach it in items { joined = joined + it }\n count = 0\n"
				+ " while (Jython[ int(count) < 10 ]) {\n  count = Jython[ int(count) + 1 ]\n"
				+ "  if (Jython[ count == '3' ]) { break }\n }\n"
				+ " if (Jython[ count == '3' ]) { joined = joined + \"!\" } else { joined = \"wrong\" }\n}");

		// An array input parameter is given as a String[].
		Map params = new HashMap();
		params.put("items", new String[] {"a", "b"});
		DeploymentRequest request = run("Flow", params);
		// foreach appends "a" then "b" to "<". The loop raises count 1, 2, 3 and breaks when count
		// == '3', so the final if takes its first branch and appends "!".
		assertEquals("<ab!", output(request, "joined", -1));
		assertEquals("3", output(request, "count", -1));
	}

	@Test
	public void exceptionsAreCaughtByTypeOrCatchallRunFinallyAndFailTheRequestWhenUncaught() throws Exception {
		compile("workflow Risky(in kind) { throw Bad kind }");
		compile("workflow Main(out trail) {\n trail = \"s\"\n"
				+ " try { Risky(\"Bad\") } catch Bad { trail = trail + \"c\" } catchall { trail = trail + \"a\" }\n"
				+ " try { try { throw Other \"x\" } finally { trail = trail + \"f\" } } catchall { trail = trail + \"a\" }\n"
				+ " try { trail = trail + \"n\" } finally { trail = trail + \"F\" }\n"
				+ " log trail\n Risky(\"Fatal\")\n}");

		DeploymentRequest request = run("Main", null);
		// The trail grows as follows. The Bad thrown by Risky is caught by its typed catch, giving
		// "sc". Other runs the inner finally and then the outer catchall, giving "scfa". The last
		// try adds "n" and then its finally "F". The uncaught second Risky still gets both a start
		// and a stop record.
		assertTrue(logText(conn, request.getId(), false).endsWith(", scfanF, Workflow Start Risky, Workflow Stop Risky, Workflow Stop Main"));
		assertEquals(DeploymentRequest.STATUS_FAILED, request.getStatus());
		assertEquals("COPDEX123EworkflowThrownException", request.getErrorCode());
		// The message carries the thrown type and the thrown value, "Bad" and "Fatal".
		assertEquals("COPDEX123EworkflowThrownException: Bad, Fatal", request.getErrorMessage());
		assertTrue(request.getErrorDetail(), request.getErrorDetail().startsWith(
				"Risky(line:1, column:27)\n\tMain(line:7, column:2)\n\nWorkflow line: 1\n"));
	}

	@Test
	public void anUnknownOpcodeFailsTheRequestPastAnyCatchall() throws Exception {
		long id = compile("workflow Odd() { try { log \"x\" } catchall { log \"caught\" } }");
		// The stored LOG instruction is given an opcode the engine does not know. The commit lets
		// the run read the change.
		conn.createStatement().execute("UPDATE WORKFLOW_INSTRUCTION SET opcode = 'NO_SUCH_OPCODE'"
				+ " WHERE workflow_id = " + id + " AND opcode = 'LOG'");
		conn.commit();

		DeploymentRequest request = run("Odd", null);
		assertEquals(DeploymentRequest.STATUS_FAILED, request.getStatus());
		// The request fails with this code even though the instruction sits inside a try with a
		// catchall.
		assertEquals("COPDEX045EwiInvalidOpcode", request.getErrorCode());
	}

	@Test
	public void theLogLevelPropertyDropsLowerRecords() throws Exception {
		DcmObject.findDcmObjectById(conn, true, DcmObjectId.KANAHA.getId()).setProperty(conn,
				KanahaComponent.DEPLOYMENT_ENGINE.getId(), "log.level", "info");
		compile("workflow Chatty() {\n log debug \"details\"\n log warning \"careful\"\n}");

		// At level info, neither the debug record nor any start or stop record reaches the log.
		// Only the warning is left.
		assertEquals("careful", logText(conn, run("Chatty", null).getId(), false));
	}

	/** The request's execution log: record type and workflow of start/stop records, else the text. */
	static String logText(Connection conn, long requestId, boolean startAndStopOnly) throws Exception {
		List texts = new ArrayList();
		Iterator iter = new DTOFactoryImpl().getWorkflowExecutionLogDto().findByDeploymentRequestId(conn, requestId).iterator();
		while (iter.hasNext()) {
			WorkflowExecutionLog log = (WorkflowExecutionLog) iter.next();
			// A non-null record type marks a workflow start or stop record; all other records
			// contribute their text.
			if (log.getRecordType() != null) {
				texts.add(log.getRecordType() + " " + log.getWorkflowName());
			} else if (!startAndStopOnly) {
				texts.add(log.getText());
			}
		}
		// Strips the brackets that List.toString puts around the entries. An empty list gives "".
		return texts.toString().replaceAll("^\\[|\\]$", "");
	}
}
