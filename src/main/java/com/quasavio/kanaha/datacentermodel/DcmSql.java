package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;

/**
 * Runs the statements of the model classes with their values as parameters (a Date is a
 * TIMESTAMP, a Boolean a 'Y'/'N' flag, null is NULL); a database error becomes a
 * DataCenterSystemException.
 */
public final class DcmSql {

	/** Makes the object of one result row. */
	public interface RowReader {
		/**
		 * Reads the current row only; select moves the result set on.
		 */
		Object read(ResultSet rs) throws SQLException;
	}

	private DcmSql() {
	}

	public static List select(Connection conn, String sql, Object[] params, RowReader reader) {
		try {
			// The statement is closed in finally, which also closes its result set, even when the
			// reader throws.
			PreparedStatement stmt = prepare(conn, sql, params);
			try {
				ResultSet rs = stmt.executeQuery();
				List rows = new ArrayList();
				while (rs.next()) {
					rows.add(reader.read(rs));
				}
				return rows;
			} finally {
				stmt.close();
			}
		} catch (SQLException e) {
			// Callers get an unchecked DataCenterSystemException, since these methods declare no
			// SQLException.
			throw new DataCenterSystemException(e);
		}
	}

	/** The first row's object, or null when there is no row. */
	public static Object selectOne(Connection conn, String sql, Object[] params, RowReader reader) {
		List rows = select(conn, sql, params, reader);
		// Every row is still read into the list; only the first is given.
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Runs an insert, update or delete and gives the number of rows changed. */
	public static int execute(Connection conn, String sql, Object[] params) {
		try {
			PreparedStatement stmt = prepare(conn, sql, params);
			try {
				return stmt.executeUpdate();
			} finally {
				stmt.close();
			}
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}

	/** The next value of a sequence. */
	static int nextId(Connection conn, String sequenceName) {
		try {
			return DatabaseHelper.getNextId(conn, sequenceName);
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}

	static Integer getInteger(ResultSet rs, int col) throws SQLException {
		return SqlStatementHelper.getInteger(rs, col);
	}

	/** A 'Y'/'N' flag that may be NULL. */
	static Boolean getFlag(ResultSet rs, int col) throws SQLException {
		// Any value other than 'Y', 'N' included, reads as false; NULL stays null.
		String flag = rs.getString(col);
		return flag == null ? null : Boolean.valueOf("Y".equals(flag));
	}

	static Date getDate(ResultSet rs, int col) throws SQLException {
		Timestamp time = rs.getTimestamp(col);
		// Copied into a plain Date so callers never hold a Timestamp.
		return time == null ? null : new Date(time.getTime());
	}

	/**
	 * params must not be null; an empty array binds nothing.
	 */
	private static PreparedStatement prepare(Connection conn, String sql, Object[] params) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(sql);
		// JDBC parameters count from 1, so params[0] binds the first ?.
		for (int i = 0; i < params.length; i++) {
			// A java.sql.Timestamp is also a Date, so it goes through setDate too.
			if (params[i] instanceof Date) {
				SqlStatementHelper.setDate(stmt, i + 1, (Date) params[i]);
			} else if (params[i] instanceof Boolean) {
				SqlStatementHelper.setBoolean(stmt, i + 1, ((Boolean) params[i]).booleanValue());
			} else {
				// Other values, null included, are bound with setObject.
				stmt.setObject(i + 1, params[i]);
			}
		}
		return stmt;
	}
}
