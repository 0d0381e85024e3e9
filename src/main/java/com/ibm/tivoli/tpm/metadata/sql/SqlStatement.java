package com.ibm.tivoli.tpm.metadata.sql;

/**
 * The parts of a SELECT statement: columns, tables, condition and order, the last two optional.
 */
public class SqlStatement {

	private final String columns;
	private final String tables;
	private final String where;
	private final String orderBy;

	public SqlStatement(String columns, String tables, String where, String orderBy) {
		this.columns = columns;
		this.tables = tables;
		this.where = where;
		this.orderBy = orderBy;
	}

	/** The statement's text, ending with FOR UPDATE when asked to lock the rows. */
	public String toSql(boolean forUpdate) {
		StringBuffer sql = new StringBuffer("SELECT ").append(columns).append(" FROM ").append(tables);
		// A null or blank condition or order leaves its clause out, so an empty string never
		// produces a bare WHERE or ORDER BY.
		if (where != null && where.trim().length() > 0) {
			sql.append(" WHERE ").append(where);
		}
		if (orderBy != null && orderBy.trim().length() > 0) {
			sql.append(" ORDER BY ").append(orderBy);
		}
		if (forUpdate) {
			// FOR UPDATE always comes last, after any ORDER BY.
			sql.append(" FOR UPDATE");
		}
		return sql.toString();
	}
}
