package com.ibm.tivoli.orchestrator.datacentermodel.accesscontrol;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A permission on data center objects (such as one to power a device on), which a workflow can
 * require of the objects passed in its parameters; on the table instance_permission.
 */
public class InstancePermission {

	private int instancePermissionId;

	/**
	 * Returns null when no row has this id.
	 */
	public static InstancePermission findById(Connection conn, int id) throws SQLException {
		return find(conn, "instance_permission_id = ?", new Integer(id));
	}

	public static InstancePermission findByName(Connection conn, String name) throws SQLException {
		return find(conn, "name = ?", name);
	}

	/**
	 * The where clause is one of the two fixed conditions above, and the key is bound as its only
	 * parameter. Only the first row is read, and the result is null when no row matches.
	 */
	private static InstancePermission find(Connection conn, String where, Object key) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(
				"SELECT instance_permission_id FROM instance_permission WHERE " + where);
		try {
			stmt.setObject(1, key);
			ResultSet rs = stmt.executeQuery();
			if (!rs.next()) {
				return null;
			}
			InstancePermission perm = new InstancePermission();
			perm.instancePermissionId = rs.getInt(1);
			return perm;
		} finally {
			// The statement is closed even when the query fails; closing it also closes its result
			// set.
			stmt.close();
		}
	}

	public int getInstancePermissionId() {
		return instancePermissionId;
	}
}
