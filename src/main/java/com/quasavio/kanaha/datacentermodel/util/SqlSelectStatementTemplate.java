/*
 * Base for select queries: a subclass supplies the statement, binds its parameters and maps each
 * row to an object. The public methods run the query with or without a row lock and with or
 * without a row limit. All of them go through one private method, which closes the statement
 * afterwards.
 */
package com.quasavio.kanaha.datacentermodel.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;

/**
 * Runs a select: a subclass gives the statement, binds its parameters and maps each row.
 */
public abstract class SqlSelectStatementTemplate {

	private final Connection conn;

	public SqlSelectStatementTemplate(Connection conn) {
		this.conn = conn;
	}

	protected abstract SqlStatement getSql();

	/**
	 * Binds nothing by default, which suits statements that have no parameters.
	 */
	protected void bindParams(PreparedStatement stmt) throws SQLException {
	}

	protected abstract Object getValueObject(ResultSet rset) throws SQLException;

	/** The first row's object, or null when there is no row. */
	public Object selectOne(boolean forUpdate) throws SQLException {
		// With the limit at one row, the database returns at most one row even when more match.
		Collection rows = select(forUpdate, 1, new ArrayList());
		return rows.isEmpty() ? null : rows.iterator().next();
	}

	public Collection select(boolean forUpdate) throws SQLException {
		return select(forUpdate, 0, new ArrayList());
	}

	/** At most maxResults rows. */
	public TruncatedCollection select(int maxResults) throws SQLException {
		TruncatedCollection rows = new TruncatedCollection();
		select(false, maxResults, rows);
		return rows;
	}

	private Collection select(boolean forUpdate, int maxRows, Collection rows) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(getSql().toSql(forUpdate));
		try {
			// In JDBC a limit of 0 means no limit, and that is what select(forUpdate) passes.
			stmt.setMaxRows(maxRows);
			bindParams(stmt);
			ResultSet rset = stmt.executeQuery();
			while (rset.next()) {
				rows.add(getValueObject(rset));
			}
			return rows;
		} finally {
			stmt.close();
		}
	}
}
