package com.quasavio.kanaha.datacentermodel.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import com.quasavio.kanaha.util.exception.IntegrityConstraintException;

/**
 * Runs an insert, update or delete: a subclass gives the statement and binds its parameters.
 */
public abstract class SqlUpdateStatementTemplate {

	private final Connection conn;

	public SqlUpdateStatementTemplate(Connection conn) {
		this.conn = conn;
	}

	protected abstract String getSql();

	protected abstract void bindParams(PreparedStatement stmt) throws SQLException;

	/**
	 * Runs the statement and gives the number of rows it changed; a violated integrity
	 * constraint is an IntegrityConstraintException.
	 */
	public int update() throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(getSql());
		try {
			bindParams(stmt);
			return stmt.executeUpdate();
		} catch (SQLException e) {
			// SQLSTATE class 23 covers every integrity constraint violation, duplicate keys
			// included. An exception without a state is rethrown unchanged.
			throw e.getSQLState() != null && e.getSQLState().startsWith("23") ? new IntegrityConstraintException(e) : e;
		} finally {
			// This runs on both paths, so the statement is always closed.
			stmt.close();
		}
	}
}
