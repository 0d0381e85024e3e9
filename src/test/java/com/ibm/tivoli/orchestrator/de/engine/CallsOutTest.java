/*
 * Runs workflows that reach outside the engine and checks their outputs, execution logs and error
 * codes. The workflows cover logical operations resolved to a workflow through object bindings,
 * static Java method calls, Java plugins defined in the plugin tables, shell scriptlets run
 * locally or on a device, and DCM queries and inserts. Each test seeds rows with sql, compiles
 * sources, runs a named workflow and reads output parameters with inherited helpers; the failure
 * cases read the request's error code or message instead.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;

/** Workflows that call out: logical operations, Java, plugins, scriptlets and the DCM. */
public class CallsOutTest extends DatabaseTestCase {

	/**
	 * The operation body only invokes an implementation; which workflow runs is chosen when
	 * called, from the DeviceID argument.
	 */
	private static final String PING = "logical-operation Device.Ping(in DeviceID, out Result) { invoke-implementation }";

	@Test
	public void logicalOperationsRunTheWorkflowBoundToTheObjectItsDeviceModelOrTheDefaultObject() throws Exception {
		// Three binding cases: device 503 has its own workflow, device 501 has none but its model
		// 500 has one, device 502 has neither, and object 1 holds the default binding.
		sql(new String[] {"INSERT INTO dcm_object (id, type_id, name) VALUES (500, 17, 'model')",
				"INSERT INTO dcm_object (id, type_id, name, device_model_id) VALUES (501, 1, 'modelled', 500)",
				"INSERT INTO dcm_object (id, type_id, name, device_model_id) VALUES (502, 1, 'plain', NULL)",
				"INSERT INTO dcm_object (id, type_id, name, device_model_id) VALUES (503, 1, 'own', 500)",
				"INSERT INTO dcm_object_workflow VALUES (503, 'Ping_Own')",
				"INSERT INTO dcm_object_workflow VALUES (500, 'Ping_Model')",
				"INSERT INTO dcm_object_workflow VALUES (1, 'Ping_Default')"});
		compile(PING);
		compile("workflow Ping_Own(in DeviceID, out Result) implements Device.Ping { Result = \"own \" + DeviceID }");
		compile("workflow Ping_Model(in DeviceID, out Result) implements Device.Ping { Result = \"model \" + DeviceID }");
		compile("workflow Ping_Default(in DeviceID, out Result) implements Device.Ping { Result = \"default \" + DeviceID }");
		// In one run, 503 takes its own binding over its model's, and 501 falls back to its
		// model's.
		compile("workflow Main(out r1, out r2) { Device.Ping(\"503\", out r1)  Device.Ping(\"501\", out r2) }");

		DeploymentRequest main = run("Main", null);
		assertEquals("own 503", output(main, "r1", -1));
		assertEquals("model 501", output(main, "r2", -1));
		// Each call nests start and stop entries in the order workflow, logical operation, then
		// implementing workflow, closing in reverse order.
		assertEquals("Workflow Start Main, Workflow Start Device.Ping, LDO Start Device.Ping, Workflow Start Ping_Own,"
				+ " Workflow Stop Ping_Own, LDO Stop Device.Ping, Workflow Stop Device.Ping,"
				+ " Workflow Start Device.Ping, LDO Start Device.Ping, Workflow Start Ping_Model,"
				+ " Workflow Stop Ping_Model, LDO Stop Device.Ping, Workflow Stop Device.Ping, Workflow Stop Main",
				WorkflowExecutionTest.logText(conn, main.getId(), true));
		// Running the operation directly for 502, which has no own or model binding, reaches
		// Ping_Default through object 1.
		assertEquals("default 502", output(run("Device.Ping", param("DeviceID", "502")), "Result", -1));
	}

	@Test
	public void aLogicalOperationFailsWithoutImplementationOrObjectAndOutsideALogicalOperation() throws Exception {
		// Device 504 has no model and no binding, and this test seeds no default binding, so no
		// implementation can be found.
		sql(new String[] {"INSERT INTO dcm_object (id, type_id, name) VALUES (504, 1, 'bare')"});
		compile(PING);
		compile("workflow Misuse() { invoke-implementation }");

		assertEquals("COPDEX137ENoWorkflowForLogicalDeviceOperation: Device.Ping, Server",
				run("Device.Ping", param("DeviceID", "504")).getErrorMessage());
		// A numeric id with no object and a non-numeric id fail with different codes.
		assertEquals("COPDEX044EwiErrorInEmbeddedLDO", run("Device.Ping", param("DeviceID", "999")).getErrorCode());
		assertEquals("COPDEX115EdeNoSuchDevice", run("Device.Ping", param("DeviceID", "web")).getErrorCode());
		// Calling invoke-implementation outside a logical operation is reported by the run with
		// its own error code.
		assertEquals("COPDEX136EwiMisuseOfInvokeImplementation", run("Misuse", null).getErrorCode());
	}

	@Test
	public void javaMethodsAreCalledAsStatementsAndExpressionsAndTheirExceptionsCanBeCaught() throws Exception {
		// Arguments are converted from strings to the method's parameter types: "255" becomes 255,
		// which gives "ff", and max(2.5, 1) gives "2.5". parseInt("x") throws, and the catch names
		// the generic unexpected engine error code, so caught becomes "yes".
		compile("workflow Java(in value, out hex, out most, out caught) {\n"
				+ "  java.lang.System#setProperty(\"calls.out.test\", value)\n"
				+ "  hex = java.lang.Integer#toHexString(value)\n"
				+ "  most = java.lang.Math#max(2.5, 1)\n"
				+ "  try { caught = java.lang.Integer#parseInt(\"x\") }\n"
				+ "  catch COPDEX040EunexpectedDeploymentEngineError { caught = \"yes\" } }");

		DeploymentRequest request = run("Java", param("value", "255"));
		// setProperty ran in this JVM, so its effect is visible directly through
		// System.getProperty.
		assertEquals("255", System.getProperty("calls.out.test"));
		assertEquals("ff", output(request, "hex", -1));
		assertEquals("2.5", output(request, "most", -1));
		assertEquals("yes", output(request, "caught", -1));
	}

	@Test
	public void javaPluginsGetTheirInputsAndGiveBackTheirOutputs() throws Exception {
		sql(new String[] {"INSERT INTO java_plugin (java_plugin_id, name, class_name) VALUES ('echo', 'Echo', '"
				+ EchoPlugin.class.getName() + "')",
				"INSERT INTO java_plugin_parameter VALUES (1, 'CommandString', 'Y', 'N', 'echo', 'N')",
				"INSERT INTO java_plugin_parameter VALUES (2, 'HostName', 'Y', 'N', 'echo', 'N')",
				"INSERT INTO java_plugin_parameter VALUES (3, 'ReturnResult', 'N', 'Y', 'echo', 'N')"});
		// arguments in parameter name order: CommandString, HostName, ReturnResult
		compile("workflow Plugin(out result) { java-plugin " + EchoPlugin.class.getName() + "(\"ls %%HostName%%\", \"web1\", out result) }");
		// A java-plugin call naming a class with no java_plugin row; it is run after the
		// successful case.
		compile("workflow Unknown() { java-plugin com.example.NoSuchPlugin() }");

		DeploymentRequest request = run("Plugin", null);
		// "ls web1" shows the %%HostName%% placeholder in CommandString filled from the HostName
		// argument.
		assertEquals("ls web1", output(request, "result", -1));
		assertEquals("Workflow Start Plugin, Java Plugin Start Plugin, Java Plugin Stop Plugin, Workflow Stop Plugin",
				WorkflowExecutionTest.logText(conn, request.getId(), true));
		assertEquals("COPDEX047EwiNoSuchJavaPlugin", run("Unknown", null).getErrorCode());
	}

	@Test
	public void scriptletsRunHereOrThroughTheTargetsDefaultExecuteAccessPoint() throws Exception {
		// Device 600 has end point 601 flagged as its default execute point; device 602 has none.
		sql(new String[] {"INSERT INTO dcm_object (id, type_id, name) VALUES (600, 1, 'target')",
				"INSERT INTO dcm_object (id, type_id, name) VALUES (601, 8, 'ssh')",
				"INSERT INTO protocol_end_point (id, device_id, is_default_execute) VALUES (601, 600, 'Y')",
				"INSERT INTO dcm_object (id, type_id, name) VALUES (602, 1, 'unreachable')"});
		// The first scriptlet runs on the given device and exits 3, raising the shell failure that
		// the catch turns into failed = 3. The second has no target, so it runs locally; its
		// stdout, stderr and exit code fill ReturnResult, ReturnErrorString and ReturnCode,
		// overwriting the 3 with 0.
		compile("workflow Script(in name, in device, out ReturnCode, out ReturnResult, out ReturnErrorString, out failed) {\n"
				+ "  try { scriptlet sh target device <<<\nexit 3\n>>> }\n"
				+ "  catch COPCOM430EshellCommandFailed { failed = ReturnCode }\n"
				+ "  scriptlet bash <<<\necho \"hello $name\"\necho oops >&2\n>>> }");

		Map params = param("name", "world");
		params.put("device", "600");
		DeploymentRequest request = run("Script", params);
		assertEquals("hello world", output(request, "ReturnResult", -1));
		assertEquals("oops", output(request, "ReturnErrorString", -1));
		assertEquals("0", output(request, "ReturnCode", -1));
		assertEquals("3", output(request, "failed", -1));
		params.put("device", "602");
		// With device 602 no default execute point exists. That error is not the one the catch
		// names, so it ends the request.
		assertEquals("COPDEX016EwiNoDefaultExecuteSAP: 602", run("Script", params).getErrorMessage());
	}

	@Test
	public void dcmQueriesAndInsertsReadAndWriteTheDataCenterModel() throws Exception {
		sql(new String[] {"INSERT INTO dcm_object (id, type_id, name) VALUES (700, 2, 'c1')",
				"INSERT INTO cluster (id, application_id) VALUES (700, 1)"});
		// DCMInsert returns the new id, and a query with no matches gives an empty array. For name
		// "a", all[0] is "a" and len(none) is 0, so names is "a0"; found looks the server up again
		// by name and is_virtual, so it must equal id.
		compile("workflow Dcm(in name, out id, out names, out found) {\n"
				+ "  id = DCMInsert \"/Cluster[@name='c1']\" [ <Server name=\"$name\" is_virtual=\"Y\"/> ]\n"
				+ "  var array ids = DCMInsert [ <Server name=\"b\"/><Server name=\"c\"/> ]\n"
				+ "  var array all = DCMQuery[ /Cluster[@name=\"c1\"]/Server/@name ]\n"
				+ "  var array none = DCMQuery[ /Cluster[@name=\"none\"]/Server/@name ]\n"
				+ "  names = Jython[ all[0] + str(len(none)) ]\n"
				+ "  found = DCMQuery[ /Server[@name=$name and @is_virtual=\"Y\"]/@id ] }");
		compile("workflow BadObject(out x) { x = DCMQuery[ /Nothing/@id ] }");
		compile("workflow BadAttribute(out x) { x = DCMQuery[ /Server/@colour ] }");

		DeploymentRequest request = run("Dcm", param("name", "a"));
		assertEquals(request.getErrorMessage(), "a0", output(request, "names", -1));
		assertEquals(output(request, "id", -1), output(request, "found", -1));
		// A name holding an ampersand and double quotes must survive insertion into the XML and
		// the query, since found must still match id.
		DeploymentRequest special = run("Dcm", param("name", "R&D \"1\""));
		assertEquals(special.getErrorMessage(), output(special, "id", -1), output(special, "found", -1));
		// An unknown object type in a path and an unknown attribute fail with different codes.
		assertEquals("COPDEX026EdcmqeNoTableNameForObject", run("BadObject", null).getErrorCode());
		assertEquals("COPDEX012EdcmqeCouldNotFindFieldForAttribute", run("BadAttribute", null).getErrorCode());
	}

	/**
	 * Returns a mutable map with one entry; callers may add more, as the scriptlet test does with
	 * device.
	 */
	private static Map param(String name, String value) {
		Map params = new HashMap();
		params.put(name, value);
		return params;
	}
}
