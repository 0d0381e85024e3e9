/*
 * Converts between Java values and the schema's column kinds: flags stored as 'Y' or 'N', nullable
 * integers and longs, dates as timestamps, and long texts as CLOBs read and written as strings.
 * Each getter reads one column of the current row. Each setter binds one parameter and sends a
 * typed SQL NULL for a null value.
 */
package com.quasavio.kanaha.datacentermodel.util;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

/**
 * Reads and binds the column kinds of the schema: flags are CHAR(1) 'Y'/'N', dates are
 * TIMESTAMP, long texts CLOB; a null number or date is SQL NULL.
 */
public final class SqlStatementHelper {

	private SqlStatementHelper() {
	}

	public static boolean getBoolean(ResultSet rs, int col) throws SQLException {
		// Anything other than "Y", including NULL and "N", reads as false.
		return "Y".equals(rs.getString(col));
	}

	public static void setBoolean(PreparedStatement stmt, int index, boolean value) throws SQLException {
		stmt.setString(index, value ? "Y" : "N");
	}

	public static String getClob(ResultSet rs, int col) throws SQLException {
		return rs.getString(col);
	}

	public static void setClob(PreparedStatement stmt, int index, String value) throws SQLException {
		if (value == null) {
			stmt.setNull(index, Types.CLOB);
		} else {
			stmt.setString(index, value);
		}
	}

	public static Integer getInteger(ResultSet rs, int col) throws SQLException {
		// getInt gives 0 for SQL NULL, so only wasNull tells NULL apart from a stored 0: NULL
		// gives null, and a stored 0 gives Integer 0.
		int value = rs.getInt(col);
		return rs.wasNull() ? null : new Integer(value);
	}

	public static void setInteger(PreparedStatement stmt, int index, Integer value) throws SQLException {
		if (value == null) {
			stmt.setNull(index, Types.INTEGER);
		} else {
			stmt.setInt(index, value.intValue());
		}
	}

	public static Long getLong(ResultSet rs, int col) throws SQLException {
		long value = rs.getLong(col);
		return rs.wasNull() ? null : new Long(value);
	}

	public static void setLong(PreparedStatement stmt, int index, Long value) throws SQLException {
		if (value == null) {
			stmt.setNull(index, Types.BIGINT);
		} else {
			stmt.setLong(index, value.longValue());
		}
	}

	public static void setDate(PreparedStatement stmt, int index, Date value) throws SQLException {
		if (value == null) {
			stmt.setNull(index, Types.TIMESTAMP);
		} else {
			// A Timestamp built from getTime keeps the milliseconds of the date.
			stmt.setTimestamp(index, new Timestamp(value.getTime()));
		}
	}
}
