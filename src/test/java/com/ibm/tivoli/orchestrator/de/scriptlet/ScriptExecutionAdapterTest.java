/*
 * Seeds two scripts in the data center model, one of type sh and one of type python. It checks
 * that a script's content is written to a file and that an sh script becomes a bash command with
 * its arguments appended. It also checks that an unsupported type is refused. It then compiles and
 * runs an ExecuteScript workflow with a bash scriptlet and reads the run's result back.
 */
package com.ibm.tivoli.orchestrator.de.scriptlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Test;

import com.ibm.tivoli.orchestrator.de.compiler.WorkflowCompiler;
import com.ibm.tivoli.orchestrator.de.engine.DeploymentWorker;
import com.ibm.tivoli.tpm.de.parser.WorkflowParser;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;
import com.quasavio.kanaha.util.exception.NotSupportedScriptTypeException;

public class ScriptExecutionAdapterTest extends DatabaseTestCase {

	@Test
	public void scriptsOfTheModelBecomeFilesAndCommandsAndTheirRunIsReadFromTheLog() throws Exception {
		sql("INSERT INTO dcm_object (id, type_id, name) VALUES (800, 18, 'setup.sh')",
				"INSERT INTO script (id, type, content) VALUES (800, 'sh', 'echo $1')",
				"INSERT INTO dcm_object (id, type_id, name) VALUES (801, 18, 'setup.py')",
				"INSERT INTO script (id, type, content) VALUES (801, 'python', 'print 1')");
		File dir = Files.createTempDirectory("scripts").toFile();
		String file = ScriptExecutionAdapter.toFile(800, dir.getPath());
		assertEquals("echo $1", new String(Files.readAllBytes(new File(dir, file).toPath())));
		// The file name is given as a path relative to the working directory, followed by the
		// arguments in order: here "bash ./" + file + " a b".
		assertEquals("bash ./" + file + " a b", ScriptExecutionAdapter.getCmd(file, 800, new String[] {"a", "b"}));
		try {
			ScriptExecutionAdapter.getCmd("setup.py", 801, null);
			fail();
		} catch (NotSupportedScriptTypeException e) {
			// The message names the type that was refused.
			assertEquals("COPCOM429EdcmScriptTypeNotSupported: python", e.getMessage());
		}

		WorkflowCompiler.compile(conn, WorkflowParser.parse(new StringReader("workflow ExecuteScript(out ReturnCode,"
				+ " out ReturnResult, out ReturnErrorString) { scriptlet bash <<<\necho done\n>>> }")));
		conn.commit();
		DeploymentWorker worker = new DeploymentWorker("ExecuteScript", null);
		worker.execute();
		// The status, return code and standard output are read back for the request the worker
		// just ran.
		ScriptExecutionResult result = ScriptExecutionAdapter.getExecutionResult(conn, worker.getDeploymentRequestId());
		assertEquals("success", result.status);
		assertEquals("0", result.returnCode);
		assertEquals("done", result.stdout);
		// The file goes first because File.delete removes only empty directories.
		new File(dir, file).delete();
		dir.delete();
	}
}
