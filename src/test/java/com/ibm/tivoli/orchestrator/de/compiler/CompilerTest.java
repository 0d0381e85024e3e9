/*
 * Tests the workflow compiler against the test database. Before each test, fixtures seed an
 * instance permission, a Java plugin with two parameters, a deprecated plugin, and the workflows
 * read from a resource file. One test compiles a sample workflow in memory and from its file, and
 * checks every table the stored form fills. It also checks that compiling the file again replaces
 * rows instead of adding them. The other test runs a table of small sources, each of which must
 * report exactly one error or warning of a given class at a given source line.
 */
package com.ibm.tivoli.orchestrator.de.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;

import com.ibm.tivoli.orchestrator.de.ast.ASTNode;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.tpm.de.parser.WorkflowParser;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;

public class CompilerTest extends DatabaseTestCase {

	/**
	 * The \A delimiter matches only at the start of input, so next() returns the whole text. An
	 * empty resource makes next() throw NoSuchElementException, and a missing one leaves the
	 * stream null and fails.
	 */
	private static String resource(String name) {
		InputStream in = CompilerTest.class.getResourceAsStream("/workflows/" + name);
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	/** The workflows, permissions and plugins the sources below call. */
	@Before
	public void fixtures() throws Exception {
		// The 'old' plugin carries deprecation text, which the deprecated-plugin rule below relies
		// on. 'ping' has two parameter rows, so calling it with one argument gives the
		// parameter-count error.
		sql("INSERT INTO instance_permission VALUES (1, 'Device.Read')",
				"INSERT INTO java_plugin (java_plugin_id, name, class_name) VALUES ('ping', 'Ping', 'com.example.PingPlugin')",
				"INSERT INTO java_plugin_parameter VALUES (1, 'DeviceId', 'Y', 'N', 'ping', 'N')",
				"INSERT INTO java_plugin_parameter VALUES (2, 'Result', 'N', 'Y', 'ping', 'N')",
				"INSERT INTO java_plugin (java_plugin_id, name, class_name, deprecated) VALUES ('old', 'Old', 'com.example.OldPlugin', 'Use Ping.')");
		// The separator must be exactly four dashes followed by \n; text between separators is one
		// workflow source.
		String[] sources = resource("fixtures.txt").split("----\n");
		for (int i = 0; i < sources.length; i++) {
			// Each fixture is compiled and stored, which gives the rule sources something to call,
			// such as Report_Status, Record_History, Old_History and the Device operations.
			WorkflowCompiler.compile(conn, WorkflowParser.parse(new StringReader(sources[i])));
		}
		// Commits so the fixtures outlive this connection's transaction; compile(file) below is
		// not handed this connection.
		conn.commit();
	}

	@Test
	public void compiledWorkflowIsStoredAndReplacedWhenCompiledAgain() throws Exception {
		String file = getClass().getResource("/workflows/Install_Software.wkf").getPath();
		// Compiles the parsed tree in memory; its errors, warnings and instruction list serve as
		// the expected values for what compile(file) stores below.
		CompiledWorkflow compiled = WorkflowCompiler.getCompiledWorkflow(conn,
				WorkflowParser.parse(new StringReader(resource("Install_Software.wkf"))));
		assertEquals(new ArrayList(), compiled.getCompileErrors());
		// A warning does not stop storage: compile(file) below still returns an id with this one
		// warning present.
		assertEquals(1, compiled.getCompileWarnings().size());
		assertTrue(compiled.getCompileWarnings().get(0) instanceof ToDoException);

		long id = WorkflowCompiler.compile(file);
		Workflow wkf = new DTOFactoryImpl().getWorkflowDto().findByName(conn, "Install_Software");
		assertEquals(id, wkf.getId());
		assertEquals("Software.Install", wkf.getImplementsLogicalOperation());
		assertEquals("Use Install_Software_2.", wkf.getDeprecated());
		assertEquals(resource("Install_Software.wkf"),
				new DTOFactoryImpl().getWorkflowSourceDto().findByName(conn, "Install_Software").getSourceCode());
		List params = new ArrayList(new DTOFactoryImpl().getFormalParameterDto().findByWorkflowId(conn, id));
		assertEquals(4, params.size());
		FormalParameter passwords = (FormalParameter) params.get(1);
		assertTrue(passwords.isInput() && passwords.isArray() && passwords.isEncrypted() && !passwords.isOutput());
		assertEquals(1, intOf("SELECT COUNT(*) FROM FORMAL_PARAMETER_PERMISSION"));
		int instructions = intOf("SELECT COUNT(*) FROM WORKFLOW_INSTRUCTION WHERE workflow_id = " + id);
		int operands = intOf("SELECT COUNT(*) FROM WORKFLOW_INSTRUCTION_OPERAND WHERE workflow_id = " + id);
		// The stored instruction count must equal the in-memory instruction list's size.
		assertEquals(compiled.getInstructions().size(), instructions);
		// EXCEPTION_HANDLER is counted across all workflows, so handlers in fixture workflows
		// would change this expected 3.
		assertEquals(3, intOf("SELECT COUNT(*) FROM EXCEPTION_HANDLER"));
		assertEquals(1, intOf("SELECT COUNT(*) FROM WORKFLOW_INSTRUCTION_OPERAND WHERE operand_type = 'script'"));

		// The second compile must return the same id and leave every count unchanged, so the old
		// instruction, operand, parameter and handler rows are replaced, not duplicated.
		assertEquals(id, WorkflowCompiler.compile(file));
		assertEquals(instructions, intOf("SELECT COUNT(*) FROM WORKFLOW_INSTRUCTION WHERE workflow_id = " + id));
		assertEquals(operands, intOf("SELECT COUNT(*) FROM WORKFLOW_INSTRUCTION_OPERAND WHERE workflow_id = " + id));
		assertEquals(4, intOf("SELECT COUNT(*) FROM FORMAL_PARAMETER WHERE workflow_id = " + id));
		assertEquals(3, intOf("SELECT COUNT(*) FROM EXCEPTION_HANDLER"));
	}

	/** Source, the one error or warning it gives, and its line. */
	private static final Object[][] RULES = {
		{"workflow W() {\n while (\"true\") { try { log \"a\" } finally {\n break } } }", BreakInFinallyException.class, 3},
		{"workflow W() {\n break }", MisuseOfBreakException.class, 2},
		{"workflow W(in d permissions(Device.Read, Device.Read)) { log d }", DuplicateParameterPermissionException.class, 1},
		{"workflow W(in d permissions(No.Such)) { log d }", UnknownInstancePermissionException.class, 1},
		{"workflow W(out d permissions(Device.Read)) { d = \"x\" }", OutParameterPermissionException.class, 1},
		{"workflow W() {\n var a\n var a }", DuplicatedVariableException.class, 3},
		{"workflow W() {\n log x }", NoSuchVariableException.class, 2},
		{"workflow W() {\n var a\n a[0] = \"x\" }", NotAnArrayVariableException.class, 3},
		{"workflow W() {\n Report_Status() }", InvalidNumberOfParametersException.class, 2},
		{"workflow W() {\n Missing_Workflow() }", NoSuchWorkflowException.class, 2},
		{"workflow W() {\n Old_History(\"x\") }", UseOfDeprecatedWorkflowException.class, 2},
		{"workflow W() {\n Device.Reboot() }", LDOWithoutParamsException.class, 2},
		{"workflow W() {\n Device.Restart(\"1\") }", UseOfDeprecatedLDOException.class, 2},
		{"workflow W() locale-insensitive {\n Report_Status(\"1\") }", WorkflowLocaleSensitivityException.class, 2},
		{"workflow W() {\n var h\n Record_History(\"n\", inout h, out \"r\") }", NotAssignableExpressionAsOutputParameterException.class, 3},
		{"workflow W() {\n var n\n var h\n var r\n Record_History(out n, inout h, out r) }", OutParameterPermissionException.class, 5},
		{"workflow W(in d) implements Nothing.Here { log d }", NoSuchLDOException.class, 1},
		{"workflow W(in x) implements Device.Reboot { log x }", WorkflowSignatureMismatchLDOException.class, 1},
		{"workflow W(in array deviceId) implements Device.Reboot { log \"x\" }", WorkflowSignatureMismatchLDOArrayException.class, 1},
		{"logical-operation L(in d) {\n log d }", MissingInvokeImplementationException.class, 1},
		{"logical-operation L(in d) {\n invoke-implementation\n invoke-implementation }", TooManyInvokeImplementationException.class, 3},
		{"logical-operation L(in d) {\n if (\"true\") {\n invoke-implementation } }", InvokeImplementationInConditionalScopeException.class, 3},
		{"workflow W() {\n invoke-implementation }", MisuseOfInvokeImplementationException.class, 2},
		{"workflow W() {\n java-plugin com.example.Missing() }", NoSuchJavaPluginException.class, 2},
		{"workflow W() {\n java-plugin com.example.OldPlugin() }", UseOfDeprecatedJavaPluginException.class, 2},
		{"workflow W() {\n java-plugin com.example.PingPlugin(\"1\") }", InvalidNumberOfParametersException.class, 2},
		{"workflow W() {\n scriptlet ruby <<< puts 1 >>> }", UnknownScriptletTypeException.class, 2},
		{"workflow W() {\n com.nowhere.Foo#bar() }", JavaClassNotFoundException.class, 2},
		{"workflow W() {\n java.lang.Math#nothing() }", MethodNotFoundException.class, 2},
		{"import java.lang.Math\nworkflow W() { log \"x\" }", UnusedJavaImportException.class, 1},
		{"workflow W() {\n TODO \"later\" }", ToDoException.class, 2},
	};

	@Test
	public void eachBrokenRuleGivesItsErrorOrWarningAtItsLine() throws Exception {
		for (int i = 0; i < RULES.length; i++) {
			String source = (String) RULES[i][0];
			ASTNode ast = WorkflowParser.parse(new StringReader(source));
			CompiledWorkflow compiled = WorkflowCompiler.getCompiledWorkflow(conn, ast);
			List reported = new ArrayList(compiled.getCompileErrors());
			reported.addAll(compiled.getCompileWarnings());
			// The message holds the source and what was reported, so a failure shows which row
			// broke and what came out.
			assertEquals(source + reported, 1, reported.size());
			WorkflowCompilationException e = (WorkflowCompilationException) reported.get(0);
			// Exact class comparison, so a subclass of the expected exception fails the row.
			assertEquals(source, RULES[i][1], e.getClass());
			assertEquals(source, ((Integer) RULES[i][2]).intValue(), e.getSourceLine());
		}
	}
}
