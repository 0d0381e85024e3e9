package com.quasavio.kanaha.datacentermodel;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;

import org.junit.After;
import org.junit.Before;

import com.ibm.tivoli.orchestrator.de.compiler.WorkflowCompiler;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequestParameter;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.engine.DeploymentEngine;
import com.ibm.tivoli.orchestrator.de.engine.DeploymentWorker;
import com.ibm.tivoli.tpm.de.parser.WorkflowParser;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;

/**
 * Gives each test a fresh in-memory database with the schema, and a connection to it.
 */
public abstract class DatabaseTestCase {

	/**
	 * Counts the databases opened, so each test gets a new name and sees no rows from earlier
	 * tests.
	 */
	private static int count;

	private static DeploymentEngine engine;

	protected Connection conn;

	@Before
	public void openFreshDatabase() throws Exception {
		// The connection manager reads the URL from this property, so it must be set before
		// getConnection.
		System.setProperty(ConnectionManager.URL_PROPERTY, url("test" + (++count)));
		conn = ConnectionManager.getConnection();
	}

	@After
	public void closeDatabase() {
		ConnectionManager.closeConnection(conn);
	}

	private static String url(String database) {
		// MODE=Oracle suits the Oracle DTOs; NON_KEYWORDS lets VALUE be used as a column name;
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive when its connections close.
		return "jdbc:h2:mem:" + database + ";MODE=Oracle;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1";
	}

	/** Starts the engine on the named in-memory database, for the tests of a class. */
	protected static void startEngine(String database) {
		// Sets the URL for connections opened after this, so the engine must start before the
		// tests use the database.
		System.setProperty(ConnectionManager.URL_PROPERTY, url(database));
		engine = new DeploymentEngine();
		engine.start();
	}

	protected static void stopEngine() throws Exception {
		// Needs startEngine to have run first, or engine is null.
		engine.stop();
	}

	/** Compiles a workflow text into the database and commits; gives the workflow's id. */
	protected long compile(String source) throws Exception {
		long id = WorkflowCompiler.compile(conn, WorkflowParser.parse(new StringReader(source)));
		// Commits so that code on other connections sees the workflow.
		conn.commit();
		return id;
	}

	/** Runs the statements and commits. */
	protected void sql(String... statements) throws Exception {
		Statement stmt = conn.createStatement();
		for (int i = 0; i < statements.length; i++) {
			stmt.execute(statements[i]);
		}
		stmt.close();
		conn.commit();
	}

	/** The first column of the query's first row, or null; commits, so the next query sees new rows. */
	protected String stringOf(String sql) throws Exception {
		Statement stmt = conn.createStatement();
		try {
			ResultSet rs = stmt.executeQuery(sql);
			return rs.next() ? rs.getString(1) : null;
		} finally {
			stmt.close();
			conn.commit();
		}
	}

	protected int intOf(String sql) throws Exception {
		// Throws NumberFormatException when the query gives no row, since stringOf then gives
		// null.
		return Integer.parseInt(stringOf(sql));
	}

	/** Runs the workflow in this thread as a new request; gives the request as it ended. */
	protected DeploymentRequest run(String workflowName, Map params) throws Exception {
		// The worker creates its own request; its end state is read back through this test's
		// connection.
		DeploymentWorker worker = new DeploymentWorker(workflowName, params);
		worker.execute();
		return new DTOFactoryImpl().getDeploymentRequestDto().findByPrimaryKey(conn, worker.getDeploymentRequestId());
	}

	/** The request's output value of the parameter, at the array index (-1 for a scalar). */
	protected String output(DeploymentRequest request, String name, int index) throws Exception {
		DeploymentRequestParameter param = new DTOFactoryImpl().getDeploymentRequestParameterDto()
				.findByDeploymentRequestIdAndNameAndIndex(conn, request.getId(), name, index);
		// Stored values are decrypted before the output value is read.
		param.decrypt();
		return param.getOutputValue();
	}
}
