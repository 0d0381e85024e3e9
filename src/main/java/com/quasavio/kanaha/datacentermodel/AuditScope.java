package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Which tables are audited: a table is audited at a level when AUDIT_SCOPE holds it at that
 * level or above.
 */
public final class AuditScope {

	private AuditScope() {
	}

	public static boolean isTableAuditable(Connection conn, String tableName, int level) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(
				"SELECT COUNT(*) FROM AUDIT_SCOPE WHERE UPPER(table_name) = ? AND audit_level >= ?");
		try {
			stmt.setString(1, tableName.toUpperCase());
			stmt.setInt(2, level);
			ResultSet rs = stmt.executeQuery();
			// COUNT(*) always gives one row, so next() is not checked.
			rs.next();
			return rs.getInt(1) > 0;
		} finally {
			stmt.close();
		}
	}
}
