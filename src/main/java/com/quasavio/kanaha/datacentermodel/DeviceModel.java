package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A device model of the data center model: the kind of a device, whose workflows serve the
 * devices of that kind.
 */
public class DeviceModel {

	private int id;

	public static Collection findAll(Connection conn) throws SQLException {
		Collection result = new ArrayList();
		PreparedStatement stmt = conn.prepareStatement("SELECT device_model_id FROM device_model");
		try {
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				DeviceModel model = new DeviceModel();
				model.id = rs.getInt(1);
				result.add(model);
			}
		} finally {
			stmt.close();
		}
		return result;
	}

	public int getId() {
		return id;
	}
}
