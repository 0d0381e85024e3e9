/*
 * Opens JDBC connections to the database named in the settings, with auto-commit off, and closes
 * them with a rollback. The first time a url is used in this process, the connection looks for the
 * table WORKFLOW4. When that table is absent, it runs each statement of kanaha-schema.sql from the
 * class path and commits.
 */
package com.quasavio.kanaha.datacentermodel.inprocess;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import org.jdom.Element;

import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.util.XmlSetting;

/**
 * Connections to the database of the settings (database/@url, or the system property
 * kanaha.database.url). The first connection to a database without the tables applies
 * kanaha-schema.sql.
 */
public final class ConnectionManager {

	public static final String URL_PROPERTY = "kanaha.database.url";

	private static final Set checkedUrls = new HashSet();

	private ConnectionManager() {
	}

	/** A connection that does not commit by itself. */
	public static Connection getConnection() {
		Element database = XmlSetting.getConfig().getChild("database");
		// The system property overrides the url attribute when it is set; the user and the
		// password always come from the settings.
		String url = System.getProperty(URL_PROPERTY, database.getAttributeValue("url"));
		try {
			Connection conn = DriverManager.getConnection(url,
					database.getAttributeValue("user"), database.getAttributeValue("password"));
			conn.setAutoCommit(false);
			synchronized (checkedUrls) {
				// add is true only for a url not yet in the set, so the check runs once per url
				// even when threads race. The url stays recorded even if the check throws.
				if (checkedUrls.add(url)) {
					createSchemaIfMissing(conn);
				}
			}
			return conn;
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}

	/** Rolls back what was not committed and closes; does nothing for null. */
	public static void closeConnection(Connection conn) {
		if (conn == null) {
			return;
		}
		try {
			if (!conn.isClosed()) {
				// Rolling back first throws away whatever the caller did not commit, so closing
				// never keeps half-done work.
				conn.rollback();
				conn.close();
			}
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}

	private static void createSchemaIfMissing(Connection conn) throws SQLException {
		ResultSet tables = conn.getMetaData().getTables(null, null, "WORKFLOW4", null);
		boolean present = tables.next();
		tables.close();
		if (present) {
			return;
		}
		InputStream in = ConnectionManager.class.getResourceAsStream("/kanaha-schema.sql");
		// The delimiter \A makes the whole resource one token. It is then cut at each semicolon
		// that is followed by blanks and a line break, so a semicolon with more text after it on
		// the same line does not split a statement.
		String[] statements = new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";\\s*\n");
		Statement stmt = conn.createStatement();
		try {
			for (int i = 0; i < statements.length; i++) {
				if (statements[i].trim().length() > 0) {
					stmt.execute(statements[i]);
				}
			}
			conn.commit();
		} finally {
			stmt.close();
		}
	}
}
