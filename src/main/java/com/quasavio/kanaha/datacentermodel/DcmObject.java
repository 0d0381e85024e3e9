package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * An object of the data center model (table dcm_object), with its properties kept per component
 * (table dcm_object_property).
 */
public class DcmObject {

	private int id;

	public static DcmObject findDcmObjectById(Connection conn, boolean forUpdate, int id) {
		try {
			PreparedStatement stmt = conn.prepareStatement("SELECT id FROM dcm_object WHERE id = ?"
					+ (forUpdate ? " FOR UPDATE" : ""));
			try {
				stmt.setInt(1, id);
				ResultSet rs = stmt.executeQuery();
				if (!rs.next()) {
					return null;
				}
				DcmObject object = new DcmObject();
				object.id = rs.getInt(1);
				return object;
			} finally {
				stmt.close();
			}
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}

	/** The value of a property of an object for a component, or null if it has none. */
	public static String getProperty(Connection conn, int componentId, int dcmObjectId, String name) {
		try {
			PreparedStatement stmt = conn.prepareStatement("SELECT value FROM dcm_object_property"
					+ " WHERE dcm_object_id = ? AND component_id = ? AND name = ?");
			try {
				stmt.setInt(1, dcmObjectId);
				stmt.setInt(2, componentId);
				stmt.setString(3, name);
				ResultSet rs = stmt.executeQuery();
				return rs.next() ? rs.getString(1) : null;
			} finally {
				stmt.close();
			}
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}

	/** Sets a property of this object for a component, creating it if missing. */
	public void setProperty(Connection conn, int componentId, String name, String value) {
		try {
			PreparedStatement stmt = conn.prepareStatement("UPDATE dcm_object_property SET value = ?"
					+ " WHERE dcm_object_id = ? AND component_id = ? AND name = ?");
			try {
				stmt.setString(1, value);
				stmt.setInt(2, id);
				stmt.setInt(3, componentId);
				stmt.setString(4, name);
				if (stmt.executeUpdate() > 0) {
					return;
				}
			} finally {
				stmt.close();
			}
			stmt = conn.prepareStatement("INSERT INTO dcm_object_property"
					+ " (dcm_object_id, component_id, name, value) VALUES (?, ?, ?, ?)");
			try {
				stmt.setInt(1, id);
				stmt.setInt(2, componentId);
				stmt.setString(3, name);
				stmt.setString(4, value);
				stmt.executeUpdate();
			} finally {
				stmt.close();
			}
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}

	public int getId() {
		return id;
	}
}
