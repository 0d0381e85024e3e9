/*
 * Reads the next value of a named database sequence and the database's current time. Each comes
 * from a one-row query against DUAL, and the statement is closed before the method returns.
 */
package com.quasavio.kanaha.datacentermodel.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

/**
 * Ids from the schema's sequences, and the database's clock.
 */
public final class DatabaseHelper {

	private DatabaseHelper() {
	}

	public static int getNextId(Connection conn, String sequenceName) throws SQLException {
		Statement stmt = conn.createStatement();
		try {
			// The sequence name is put into the SQL text as it is, not bound as a parameter.
			ResultSet rs = stmt.executeQuery("SELECT " + sequenceName + ".NEXTVAL FROM DUAL");
			rs.next();
			return rs.getInt(1);
		} finally {
			stmt.close();
		}
	}

	public static Date getSysdate(Connection conn) throws SQLException {
		Statement stmt = conn.createStatement();
		try {
			ResultSet rs = stmt.executeQuery("SELECT CURRENT_TIMESTAMP FROM DUAL");
			rs.next();
			return new Date(rs.getTimestamp(1).getTime());
		} finally {
			stmt.close();
		}
	}
}
