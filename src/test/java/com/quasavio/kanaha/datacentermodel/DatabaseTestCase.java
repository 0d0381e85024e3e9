package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;

import org.junit.After;
import org.junit.Before;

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
}
