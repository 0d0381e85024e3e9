/*
 * Reads, inserts and deletes rows of dcm_object_property, each keyed by component id, object id
 * and name. It hands each statement and its parameters to DcmSql, which turns a database error
 * into a DataCenterSystemException, and it keeps no state of its own.
 */
package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A named value that a component keeps on a data center model object (table
 * dcm_object_property).
 */
public class DcmObjectProperty {

	private DcmObjectProperty() {
	}

	/** The value, or null when the object has no such property. */
	public static String getProperty(Connection conn, int componentId, int objectId, String name) {
		// selectOne gives null both when no row matches and when the row's value column is NULL,
		// so a caller cannot tell the two apart.
		return (String) DcmSql.selectOne(conn, "SELECT value FROM dcm_object_property"
				+ " WHERE component_id = ? AND dcm_object_id = ? AND name = ?", params(componentId, objectId, name),
				new DcmSql.RowReader() {
					public Object read(ResultSet rs) throws SQLException {
						return rs.getString(1);
					}
				});
	}

	public static void createProperty(Connection conn, int componentId, int objectId, String name, String value) {
		DcmSql.execute(conn, "INSERT INTO dcm_object_property (component_id, dcm_object_id, name, value)"
				+ " VALUES (?, ?, ?, ?)", new Object[] {new Integer(componentId), new Integer(objectId), name, value});
	}

	public static void delete(Connection conn, int componentId, int objectId, String name) {
		// The row count from execute is dropped, so deleting a property that is not there raises
		// no error.
		DcmSql.execute(conn, "DELETE FROM dcm_object_property WHERE component_id = ? AND dcm_object_id = ? AND name = ?",
				params(componentId, objectId, name));
	}

	/**
	 * The order (component id, object id, name) matches the placeholders of both the select and
	 * the delete.
	 */
	private static Object[] params(int componentId, int objectId, String name) {
		return new Object[] {new Integer(componentId), new Integer(objectId), name};
	}
}
