package com.quasavio.kanaha.datacentermodel;

import java.io.StringReader;
import java.sql.Connection;

import org.junit.After;
import org.junit.Before;

import com.ibm.tivoli.orchestrator.de.compiler.WorkflowCompiler;
import com.ibm.tivoli.tpm.de.parser.WorkflowParser;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;

/**
 * Gives each test a fresh in-memory database with the schema, and a connection to it.
 */
public abstract class DatabaseTestCase {

	private static int count;

	protected Connection conn;

	@Before
	public void openFreshDatabase() throws Exception {
		System.setProperty(ConnectionManager.URL_PROPERTY, "jdbc:h2:mem:test" + (++count)
				+ ";MODE=Oracle;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1");
		conn = ConnectionManager.getConnection();
	}

	@After
	public void closeDatabase() {
		ConnectionManager.closeConnection(conn);
	}

	/** Compiles a workflow text into the database and commits; gives the workflow's id. */
	protected long compile(String source) throws Exception {
		long id = WorkflowCompiler.compile(conn, WorkflowParser.parse(new StringReader(source)));
		conn.commit();
		return id;
	}
}
