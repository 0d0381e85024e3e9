/*
 * Seeds three finished deployment requests, each with a start log record and three details. It
 * then runs ExportWorkflowLogCommand with different options and reads the written file, either as
 * XML through JDOM or as text line by line. The tests cover selection by workflow name, from the
 * command line or a names file, by creation period and by request id. They also cover escaping and
 * masking of detail values, the choice of text or XML by the output name, and the error code for
 * each bad option set. run takes its output path from the last argument, so every caller ends with
 * the -f value.
 */
package com.ibm.tivoli.orchestrator.de.workflowlogexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLogDetail;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.tpm.ql.QLErrorCode;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;
import com.quasavio.kanaha.util.exception.ErrorCode;

public class ExportWorkflowLogCommandTest extends DatabaseTestCase {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private final DTOFactory dtos = new DTOFactoryImpl();
	private long deployOk;
	private long deployFailed;

	/** Finished requests: two of Deploy in March 2005 (one failed), one of Other in 2006. */
	@Before
	public void finishedRequestsWithLogs() throws Exception {
		deployOk = request("Deploy", "2005.03.10", null);
		// Only this request carries an error code, so it is the one exported as failed.
		deployFailed = request("Deploy", "2005.03.20", "COPDEX038E");
		request("Other", "2006.01.01", null);
		conn.commit();
	}

	private long request(String workflow, String created, String errorCode) throws Exception {
		DeploymentRequest request = new DeploymentRequest();
		request.setWorkflowName(workflow);
		request.setCreateDatetime(new SimpleDateFormat("yyyy.MM.dd").parse(created));
		request.setCreateUserName("alice");
		request.setAttempts(1);
		// A request counts as successful exactly when it has no error code, and only failed ones
		// get an error message.
		request.setSuccessful(errorCode == null);
		request.setErrorCode(errorCode);
		request.setErrorMessage(errorCode == null ? null : "it broke");
		long id = dtos.getDeploymentRequestDto().insert(conn, request);
		long logId = dtos.getWorkflowExecutionLogDto().insert(conn, new WorkflowExecutionLog(id, 0, 0,
				"start " + workflow, workflow, WorkflowExecutionLog.INFO_LOG_LEVEL, null));
		// The first value contains XML special characters, the second is marked encrypted below,
		// and the third has no value.
		String[][] details = {{"host", "a<b&c"}, {"password", "secret"}, {"empty", null}};
		for (int i = 0; i < details.length; i++) {
			// Only the detail at position 1, the password, is flagged with true.
			WorkflowExecutionLogDetail detail = new WorkflowExecutionLogDetail(details[i][0], details[i][1], i == 1);
			detail.setLogId(logId);
			detail.setPosition(i);
			dtos.getWorkflowExecutionLogDetailDto().insert(conn, detail);
		}
		return id;
	}

	private File run(String[] args) throws Exception {
		new ExportWorkflowLogCommand().execute(conn, args);
		// Assumes the last argument is the value of -f.
		return new File(args[args.length - 1]);
	}

	private String out(String name) {
		return new File(dir.getRoot(), name).getPath();
	}

	private List requests(File xml) throws Exception {
		Element root = new SAXBuilder().build(xml).getRootElement();
		assertEquals("workflow-execution-history", root.getName());
		return root.getChildren("deployment-request");
	}

	@Test
	public void exportsEveryRequestOfTheNamedWorkflowsAsXml() throws Exception {
		File names = dir.newFile("names.txt");
		FileWriter writer = new FileWriter(names);
		// The names file holds a blank line and a padded " Deploy ". It names the same workflow as
		// -n, yet the export has two requests, not four.
		writer.write("\n Deploy \n");
		writer.close();
		List requests = requests(run(new String[] {"-n", "Deploy", "-i", names.getPath(), "-f", out("deploy.xml")}));
		assertEquals(2, requests.size());
		// The export lists deployFailed before deployOk.
		Element failed = (Element) requests.get(0);
		assertEquals(String.valueOf(deployFailed), failed.getAttributeValue("id"));
		assertEquals("failed", failed.getAttributeValue("status"));
		assertEquals("COPDEX038E", failed.getAttributeValue("error-code"));
		assertEquals("it broke", failed.getChildText("error-message"));
		Element log = failed.getChild("log");
		assertEquals("start Deploy", log.getChildText("text"));
		List details = log.getChildren("log-details");
		assertEquals("a<b&c", ((Element) details.get(0)).getText());
		// The encrypted detail is exported as nine asterisks instead of its value.
		assertEquals("*********", ((Element) details.get(1)).getText());
		assertEquals("empty", ((Element) details.get(2)).getAttributeValue("name"));
		// A null value gives an element with a name attribute and no content.
		assertTrue(((Element) details.get(2)).getContent().isEmpty());
		assertEquals("success", ((Element) requests.get(1)).getAttributeValue("status"));
	}

	@Test
	public void exportsTheWorkflowsRunInAPeriod() throws Exception {
		// The range covers both Deploy requests of March 2005 and leaves out the Other request of
		// 2006.
		List requests = requests(run(new String[] {"-t", "2005.03.01,2005.03.31", "-f", out("period.xml")}));
		assertEquals(2, requests.size());
		assertEquals("Deploy", ((Element) requests.get(0)).getAttributeValue("workflow-name"));
		assertEquals("Deploy", ((Element) requests.get(1)).getAttributeValue("workflow-name"));
	}

	@Test
	public void exportsOneRequestAsTextOrXmlByTheOutputName() throws Exception {
		BufferedReader text = new BufferedReader(new FileReader(run(new String[] {"-r", "" + deployFailed, "-f", out("req.log")})));
		// The first line holds the request fields, then the error code, the message and a null
		// field, separated by " | ".
		assertTrue(text.readLine().endsWith(" " + deployFailed + " Deploy alice COPDEX038E | it broke | null"));
		String line = text.readLine();
		// Text output does not escape the value a<b&c. The password is masked and a null value is
		// written as NULL.
		assertTrue(line, line.endsWith(" start Deploy | Deploy | host=a<b&c | password=********* | empty=NULL"));
		assertNull(text.readLine());
		text.close();

		// The upper-case ".XML" still selects XML output.
		List requests = requests(run(new String[] {"-r", "" + deployOk, "-f", out("req.XML")}));
		assertEquals(1, requests.size());
		assertEquals(String.valueOf(deployOk), ((Element) requests.get(0)).getAttributeValue("id"));
	}

	@Test
	public void optionErrors() throws Exception {
		assertFails(DEErrorCode.COPDEX147EmutuallyExclusiveCommandOptions, new String[] {"-n", "Deploy", "-r", "1"});
		assertFails(DEErrorCode.COPDEX094EinvalidCommandOption, new String[] {"-x", "1"});
		assertFails(DEErrorCode.COPDEX046EwiNoSuchDeploymentRequestId, new String[] {"-r", "999", "-f", out("no.txt")});
		// A missing request leaves no output file behind.
		assertFalse(new File(out("no.txt")).exists());
		assertFails(DEErrorCode.COPDEX046EwiNoSuchDeploymentRequestId, new String[] {"-r", "999", "-f", out("no.xml")});
		assertFails(DEErrorCode.COPDEX148EinvalidRequestId, new String[] {"-r", "007"});
		assertFails(DEErrorCode.COPDEX092EinvalidWorkflowNameForExport, new String[] {"-n", "Nothing"});
		assertFails(DEErrorCode.COPDEX119EnoWorkflowToExport, new String[] {"-t", "1999.01.01,1999.12.31"});
		assertFails(QLErrorCode.COPQLX019EdcmqeCannotFindInputFile, new String[] {"-i", out("missing.txt")});
		File empty = dir.newFile("empty.txt");
		FileWriter writer = new FileWriter(empty);
		writer.write("\n   \n");
		writer.close();
		assertFails(QLErrorCode.COPQLX020EdcmqeInputFileEmpty, new String[] {"-i", empty.getPath()});

		// An option without its value only prints the usage.
		Document none = new ExportWorkflowLogCommand().exportToDocument(conn, new String[] {"-f", out("x.xml"), "-n"});
		assertNull(none);
		assertFalse(new File(out("x.xml")).exists());
	}

	/**
	 * The error codes are compared by identity, not by name.
	 */
	private void assertFails(ErrorCode code, String[] args) {
		try {
			new ExportWorkflowLogCommand().execute(conn, args);
			fail(code.getName());
		} catch (WorkflowLogExportException e) {
			assertSame(code, e.getErrorCode());
		}
	}
}
