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

import com.ibm.tivoli.orchestrator.de.compiler.Opcodes;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequestParameter;
import com.ibm.tivoli.orchestrator.de.dto.ExceptionHandler;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;

public class WorkflowExecutionTest extends DatabaseTestCase {

	private final DTOFactory dtos = new DTOFactoryImpl();

	@Test
	public void variablesArraysAndExpressions() throws Exception {
		new TestWorkflow(conn, "Child").param("s", true, false, false).commit();
		new TestWorkflow(conn, "Values").param("result", false, true, false).param("list", false, true, true)
				.param("spawned", false, true, false)
				.declare("a", "ExplicitValue", "x")
				.declare("n", "ExplicitNumberValue", "3")
				.declare("b", "Variable", "a")
				.assign("a", "ExplicitValue", "y")
				.declare("arr", "ArrayInitialization", null).arg("ExplicitValue", "p").arg("b", null)
				.assign("arr", "Jython", "int(n) * 2").integer("index", 2)
				.assign("arr", "NULL", null).str("expr_index", "int(n) - 3")
				.assign("result", Opcodes.LANGUAGE_PLUS, null).arg("a", null).arg("b", null)
				.assign("list", "Variable", "arr")
				.assign("spawned", Opcodes.LANGUAGE_SPAWN, null).workflow("Child").arg("ExplicitValue", "hi")
				.commit();

		DeploymentRequest request = run("Values");
		assertEquals(DeploymentRequest.STATUS_SUCCESS, request.getStatus());
		assertEquals("yx", output(request, "result", -1));
		assertNull(output(request, "list", 0));
		assertEquals("x", output(request, "list", 1));
		assertEquals("6", output(request, "list", 2));
		DeploymentRequest spawned = dtos.getDeploymentRequestDto().findByPrimaryKey(conn,
				Long.parseLong(output(request, "spawned", -1)));
		assertEquals("Child", spawned.getWorkflowName());
		assertEquals(DeploymentRequest.STATUS_CREATED, spawned.getStatus());
	}

	@Test
	public void callsPassInputsByValueAndCopyOutputsBack() throws Exception {
		new TestWorkflow(conn, "Inc").param("x", true, false, false).param("y", false, true, false)
				.param("z", true, true, false)
				.assign("y", "Jython", "x + '!'")
				.assign("z", "Jython", "z + x")
				.assign("x", "ExplicitValue", "changed")
				.commit();
		new TestWorkflow(conn, "Main").param("r1", false, true, false).param("r2", false, true, false)
				.param("r3", false, true, false)
				.declare("p", "ExplicitValue", "a")
				.declare("q", "NULL", null)
				.declare("s", "ExplicitValue", "c")
				.op(Opcodes.CALL).workflow("Inc").arg("p", null).arg("q", null).arg("s", null)
				.assign("r1", "Variable", "p")
				.assign("r2", "Variable", "q")
				.assign("r3", "Variable", "s")
				.commit();

		DeploymentRequest request = run("Main");
		assertEquals("a", output(request, "r1", -1));
		assertEquals("a!", output(request, "r2", -1));
		assertEquals("ca", output(request, "r3", -1));
		assertEquals("Workflow Start Main, Workflow Start Inc, Workflow Stop Inc, Workflow Stop Main",
				logText(conn, request.getId(), true));
	}

	@Test
	public void forEachWhileBreakAndIfElse() throws Exception {
		new TestWorkflow(conn, "Flow").param("items", true, false, true).param("joined", false, true, false)
				.param("count", false, true, false)
				.assign("joined", "ExplicitValue", "<")
				// for-each it in items: joined = joined + it
				.op(Opcodes.SCOPE_BEGIN)
				.op(Opcodes.FOR_EACH).str("array", "items").str("variable", "it").str("counter", "#c").target(6)
				.assign("joined", Opcodes.LANGUAGE_PLUS, null).arg("joined", null).arg("it", null)
				.op(Opcodes.SCOPE_END)
				.op(Opcodes.JUMP).target(2)
				.op(Opcodes.SCOPE_END)
				// while count < 10: count = count + 1; if count == 3: break
				.assign("count", "ExplicitNumberValue", "0")
				.op(Opcodes.JUMP_IF_FALSE).expr("Jython", "int(count) < 10").target(19)
				.op(Opcodes.SCOPE_BEGIN)
				.assign("count", "Jython", "int(count) + 1")
				.op(Opcodes.JUMP_IF_FALSE).expr("Jython", "count == '3'").target(17)
				.op(Opcodes.SCOPE_BEGIN)
				.op(Opcodes.SCOPE_END).op(Opcodes.SCOPE_END).op(Opcodes.JUMP).target(19)
				.op(Opcodes.SCOPE_END)
				.op(Opcodes.SCOPE_END)
				.op(Opcodes.JUMP).target(8)
				// if count == 3: joined = joined + "!" else joined = "wrong"
				.op(Opcodes.JUMP_IF_FALSE).expr("Jython", "count == '3'").target(24)
				.op(Opcodes.SCOPE_BEGIN).append("joined", "!").op(Opcodes.SCOPE_END)
				.op(Opcodes.JUMP).target(27)
				.op(Opcodes.SCOPE_BEGIN).assign("joined", "ExplicitValue", "wrong").op(Opcodes.SCOPE_END)
				.commit();

		Map params = new HashMap();
		params.put("items", new String[] {"a", "b"});
		DeploymentRequest request = run("Flow", params);
		assertEquals("<ab!", output(request, "joined", -1));
		assertEquals("3", output(request, "count", -1));
	}

	@Test
	public void exceptionsAreCaughtByTypeOrCatchallRunFinallyAndFailTheRequestWhenUncaught() throws Exception {
		new TestWorkflow(conn, "Risky").param("kind", true, false, false)
				.op(Opcodes.THROW).str("type", "Bad").expr("Variable", "kind")
				.commit();
		new TestWorkflow(conn, "Main").param("trail", false, true, false)
				.assign("trail", "ExplicitValue", "s")
				// try { Risky("Bad") } catch Bad { trail += "c" } catchall { trail += "a" }
				.op(Opcodes.TRY).handler(ExceptionHandler.CATCH_TYPE, "Bad", 4).handler(ExceptionHandler.CATCHALL_TYPE, null, 8)
				.op(Opcodes.CALL).workflow("Risky").arg("ExplicitValue", "Bad")
				.op(Opcodes.END_TRY).target(11)
				.op(Opcodes.SCOPE_BEGIN).append("trail", "c").op(Opcodes.SCOPE_END).op(Opcodes.JUMP).target(11)
				.op(Opcodes.SCOPE_BEGIN).append("trail", "a").op(Opcodes.SCOPE_END)
				// try { try { throw Other } finally { trail += "f" } } catchall { trail += "a" }
				.op(Opcodes.TRY).handler(ExceptionHandler.CATCHALL_TYPE, null, 19)
				.op(Opcodes.TRY).handler(ExceptionHandler.FINALLY_TYPE, null, 16)
				.op(Opcodes.THROW).str("type", "Other").expr("ExplicitValue", "x")
				.op(Opcodes.END_TRY).target(15)
				.op(Opcodes.FINALLY).append("trail", "f").op(Opcodes.END_FINALLY)
				.op(Opcodes.END_TRY).target(22)
				.op(Opcodes.SCOPE_BEGIN).append("trail", "a").op(Opcodes.SCOPE_END)
				// try { trail += "n" } finally { trail += "F" }
				.op(Opcodes.TRY).handler(ExceptionHandler.FINALLY_TYPE, null, 26)
				.append("trail", "n")
				.op(Opcodes.END_TRY).target(25)
				.op(Opcodes.FINALLY).append("trail", "F").op(Opcodes.END_FINALLY)
				.op(Opcodes.LOG).str("level", "info").expr("Variable", "trail")
				.op(Opcodes.CALL).workflow("Risky").arg("ExplicitValue", "Fatal")
				.commit();

		DeploymentRequest request = run("Main");
		assertTrue(logText(conn, request.getId(), false).endsWith(", scfanF, Workflow Start Risky, Workflow Stop Risky, Workflow Stop Main"));
		assertEquals(DeploymentRequest.STATUS_FAILED, request.getStatus());
		assertEquals("COPDEX123EworkflowThrownException", request.getErrorCode());
		assertEquals("COPDEX123EworkflowThrownException: Bad, Fatal", request.getErrorMessage());
		assertTrue(request.getErrorDetail(), request.getErrorDetail().startsWith(
				"Risky(line:1, column:1)\n\tMain(line:30, column:1)\n\nWorkflow line: 1\n"));
	}

	@Test
	public void anUnknownOpcodeFailsTheRequestPastAnyCatchall() throws Exception {
		new TestWorkflow(conn, "Odd")
				.op(Opcodes.TRY).handler(ExceptionHandler.CATCHALL_TYPE, null, 3)
				.op("NO_SUCH_OPCODE")
				.op(Opcodes.END_TRY).target(3)
				.commit();

		DeploymentRequest request = run("Odd");
		assertEquals(DeploymentRequest.STATUS_FAILED, request.getStatus());
		assertEquals("COPDEX045EwiInvalidOpcode", request.getErrorCode());
	}

	@Test
	public void theLogLevelPropertyDropsLowerRecords() throws Exception {
		DcmObject.findDcmObjectById(conn, true, DcmObjectId.KANAHA.getId()).setProperty(conn,
				KanahaComponent.DEPLOYMENT_ENGINE.getId(), "log.level", "info");
		new TestWorkflow(conn, "Chatty")
				.op(Opcodes.LOG).str("level", "debug").expr("ExplicitValue", "details")
				.op(Opcodes.LOG).str("level", "warning").expr("ExplicitValue", "careful")
				.commit();

		assertEquals("careful", logText(conn, run("Chatty").getId(), false));
	}

	private DeploymentRequest run(String workflowName) throws Exception {
		return run(workflowName, null);
	}

	private DeploymentRequest run(String workflowName, Map params) throws Exception {
		DeploymentWorker worker = new DeploymentWorker(workflowName, params);
		worker.execute();
		return dtos.getDeploymentRequestDto().findByPrimaryKey(conn, worker.getDeploymentRequestId());
	}

	private String output(DeploymentRequest request, String name, int index) throws Exception {
		DeploymentRequestParameter param = dtos.getDeploymentRequestParameterDto()
				.findByDeploymentRequestIdAndNameAndIndex(conn, request.getId(), name, index);
		param.decrypt();
		return param.getOutputValue();
	}

	/** The request's execution log: record type and workflow of start/stop records, else the text. */
	static String logText(Connection conn, long requestId, boolean startAndStopOnly) throws Exception {
		List texts = new ArrayList();
		Iterator iter = new DTOFactoryImpl().getWorkflowExecutionLogDto().findByDeploymentRequestId(conn, requestId).iterator();
		while (iter.hasNext()) {
			WorkflowExecutionLog log = (WorkflowExecutionLog) iter.next();
			if (log.getRecordType() != null) {
				texts.add(log.getRecordType() + " " + log.getWorkflowName());
			} else if (!startAndStopOnly) {
				texts.add(log.getText());
			}
		}
		return texts.toString().replaceAll("^\\[|\\]$", "");
	}
}
