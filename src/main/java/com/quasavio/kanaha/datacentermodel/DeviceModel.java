package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A device model of the data center model: the kind of a device, whose workflows serve the
 * devices of that kind. A device model is an object of its own (type DeviceModel) that devices
 * name in dcm_object.device_model_id.
 */
public class DeviceModel extends DcmObject {

	/**
	 * Id 17 must match type_id of the device model rows in dcm_object.
	 */
	public static final DcmObjectType TYPE = new DcmObjectType(17, "DeviceModel");

	public static Collection findAll(Connection conn) throws SQLException {
		// Ids first, in id order, then each model is read on its own.
		Collection ids = DcmSql.select(conn, "SELECT id FROM dcm_object WHERE type_id = ? ORDER BY id",
				new Object[] {new Integer(TYPE.getId())}, new DcmSql.RowReader() {
					public Object read(ResultSet rs) throws SQLException {
						return new Integer(rs.getInt(1));
					}
				});
		Collection result = new ArrayList();
		for (Iterator i = ids.iterator(); i.hasNext();) {
			// One further read per device model.
			result.add(find(conn, false, ((Integer) i.next()).intValue(), TYPE, new DeviceModel()));
		}
		return result;
	}
}
