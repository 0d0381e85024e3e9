package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A protocol end point (a service access point) of a device, with the credentials used when none
 * are named (table protocol_end_point). One end point of a device may be its default for
 * executing commands and scripts.
 */
public class ProtocolEndPoint extends DcmObject {

	public static final DcmObjectType TYPE = new DcmObjectType(8, "ProtocolEndPoint");

	private Integer defaultCredentialsId;

	/** Null when there is no end point of this id. */
	public static ProtocolEndPoint findById(Connection conn, int id) {
		return (ProtocolEndPoint) find(conn, false, id, TYPE, new ProtocolEndPoint());
	}

	/** The device's default execute end point, or null when it has none. */
	public static ProtocolEndPoint findDefaultExecute(Connection conn, int deviceId) {
		// If several end points of the device are flagged, the one with the lowest id is taken.
		Integer id = (Integer) DcmSql.selectOne(conn, "SELECT id FROM protocol_end_point WHERE device_id = ?"
				+ " AND is_default_execute = 'Y' ORDER BY id", new Object[] {new Integer(deviceId)}, new DcmSql.RowReader() {
					public Object read(ResultSet rs) throws SQLException {
						return new Integer(rs.getInt(1));
					}
				});
		// A second read loads the whole end point by its id.
		return id == null ? null : findById(conn, id.intValue());
	}

	/**
	 * Fills defaultCredentialsId from protocol_end_point; with no row, the field keeps its value.
	 */
	protected void read(Connection conn, boolean forUpdate) {
		DcmSql.selectOne(conn, "SELECT default_credentials_id FROM protocol_end_point WHERE id = ?",
				new Object[] {getObjectId()}, new DcmSql.RowReader() {
					public Object read(ResultSet rs) throws SQLException {
						defaultCredentialsId = DcmSql.getInteger(rs, 1);
						// The returned object is not used; the reader works by setting the field.
						return ProtocolEndPoint.this;
					}
				});
	}

	public Integer getDefaultCredentialsId() {
		return defaultCredentialsId;
	}
}
