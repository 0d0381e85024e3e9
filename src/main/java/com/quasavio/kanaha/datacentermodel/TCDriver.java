/*
 * Loads one row of the table tcdriver, by id or by name, through a single shared query into an
 * object that holds only the id and the name. It returns null when no row matches and turns any
 * SQLException into the unchecked DataCenterSystemException.
 */
package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * An installed driver (a package of workflows, Java plugins and files), on the table tcdriver.
 */
public class TCDriver {

	private Integer id;
	private String name;

	public static TCDriver findById(Connection conn, boolean forUpdate, Integer id) {
		return find(conn, "tcdriver_id = ?", id, forUpdate);
	}

	public static TCDriver findByName(Connection conn, boolean forUpdate, String name) {
		return find(conn, "name = ?", name, forUpdate);
	}

	/**
	 * The where text goes after WHERE and must hold exactly one placeholder, which is bound to
	 * key. With forUpdate the row stays locked until the caller's transaction ends. Only the first
	 * matching row is read, and id and name are set nowhere else.
	 */
	private static TCDriver find(Connection conn, String where, Object key, boolean forUpdate) {
		try {
			PreparedStatement stmt = conn.prepareStatement("SELECT tcdriver_id, name FROM tcdriver WHERE " + where
					+ (forUpdate ? " FOR UPDATE" : ""));
			try {
				stmt.setObject(1, key);
				ResultSet rs = stmt.executeQuery();
				if (!rs.next()) {
					return null;
				}
				TCDriver driver = new TCDriver();
				driver.id = new Integer(rs.getInt(1));
				driver.name = rs.getString(2);
				return driver;
			} finally {
				stmt.close();
			}
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}

	public Integer getIntegerId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
