/*
 * Stand-in for the task manager (a program outside this one): runs the statements of its model
 * classes on their tables, with the values as parameters; a database error becomes a
 * DataCenterSystemException.
 */
package com.ibm.tivoli.tpm.task.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;

public final class TaskSql {

	/** Makes the object of one result row. */
	public interface RowReader {
		Object read(ResultSet rs) throws SQLException;
	}

	private TaskSql() {
	}

	public static List select(Connection conn, String sql, Object[] params, RowReader reader) {
		try {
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
			throw new DataCenterSystemException(e);
		}
	}

	/** The first row's object, or null when there is no row. */
	public static Object selectOne(Connection conn, String sql, Object[] params, RowReader reader) {
		List rows = select(conn, sql, params, reader);
		return rows.isEmpty() ? null : rows.get(0);
	}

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

	private static PreparedStatement prepare(Connection conn, String sql, Object[] params) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			stmt.setObject(i + 1, params[i]);
		}
		return stmt;
	}
}
