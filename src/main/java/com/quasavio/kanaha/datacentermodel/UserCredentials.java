package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Credentials kept for a protocol end point under a search key (table credentials). Each is of a
 * kind: password, snmp or rsa.
 */
public class UserCredentials {

	private int id;

	/**
	 * Matches on both end point and search key. When no row matches, the result is null, as with
	 * findById.
	 */
	public static UserCredentials findUserCredentialsByProtocolEndPointAndSearchKey(Connection conn, int endPointId,
			String searchKey) {
		return find(conn, "protocol_end_point_id = ? AND search_key = ?", new Object[] {new Integer(endPointId),
				searchKey}, new UserCredentials());
	}

	/** Null when there are no credentials of this id. */
	public static UserCredentials findById(Connection conn, int id) {
		return find(conn, "id = ?", new Object[] {new Integer(id)}, new UserCredentials());
	}

	/** The credentials of this id and kind, or null. */
	static UserCredentials findById(Connection conn, int id, String kind, UserCredentials credentials) {
		return find(conn, "id = ? AND kind = ?", new Object[] {new Integer(id), kind}, credentials);
	}

	/**
	 * The where clause is joined into the SQL text; its placeholders must match params in number
	 * and order. Only the id column is read.
	 */
	private static UserCredentials find(Connection conn, String where, Object[] params,
			final UserCredentials credentials) {
		return (UserCredentials) DcmSql.selectOne(conn, "SELECT id FROM credentials WHERE " + where, params,
				new DcmSql.RowReader() {
					public Object read(ResultSet rs) throws SQLException {
						credentials.id = rs.getInt(1);
						return credentials;
					}
				});
	}

	public int getId() {
		return id;
	}
}
