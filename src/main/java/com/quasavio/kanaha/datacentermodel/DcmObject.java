package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * An object of the data center model. All objects share one id space and the table dcm_object,
 * which holds what every kind has: its type, name, the time its lock ends (epoch milliseconds,
 * see LockManager) and the flags that several kinds share (failed, ignored by the resource
 * broker, newly discovered). A kind with attributes of its own keeps them in a table of its own,
 * keyed by the same id, and reads them in read(). Properties are kept per component
 * (DcmObjectProperty). An object may have a device model (itself an object, see DeviceModel), and
 * objects are bound to the workflows that implement logical operations for them
 * (DCMObjectWorkflowAssoc).
 */
public class DcmObject {

	private int id;
	private DcmObjectType objectType;
	private String name;
	/**
	 * Null when the column is null.
	 */
	private Long lockedUntil;
	private boolean failed;
	private boolean ignoredByResourceBroker;
	private boolean newDiscovered;
	private Integer deviceModelId;

	/**
	 * Any type; read() of the base class does nothing.
	 */
	public static DcmObject findDcmObjectById(Connection conn, boolean forUpdate, int id) {
		return find(conn, forUpdate, id, null, new DcmObject());
	}

	/**
	 * Fills obj with the object of this id, or gives null when there is none or it is not of the
	 * type given (any type when null).
	 */
	protected static DcmObject find(Connection conn, boolean forUpdate, int id, DcmObjectType type,
			final DcmObject obj) {
		// The join gives the type's name. FOR UPDATE locks the dcm_object row until the
		// transaction ends.
		Object found = DcmSql.selectOne(conn, "SELECT o.id, o.type_id, t.name, o.name, o.locked_until, o.failed,"
				+ " o.ignored_by_resource_broker, o.new_discovered, o.device_model_id FROM dcm_object o, dcm_object_type t"
				+ " WHERE o.id = ? AND t.type_id = o.type_id" + (forUpdate ? " FOR UPDATE" : ""),
				new Object[] {new Integer(id)}, new DcmSql.RowReader() {
					public Object read(ResultSet rs) throws SQLException {
						obj.id = rs.getInt(1);
						obj.objectType = new DcmObjectType(rs.getInt(2), rs.getString(3));
						obj.name = rs.getString(4);
						// getLong gives 0 for null, so wasNull tells no lock from 0.
						long until = rs.getLong(5);
						obj.lockedUntil = rs.wasNull() ? null : new Long(until);
						// A flag is set only when its column holds exactly "Y".
						obj.failed = "Y".equals(rs.getString(6));
						obj.ignoredByResourceBroker = "Y".equals(rs.getString(7));
						obj.newDiscovered = "Y".equals(rs.getString(8));
						obj.deviceModelId = DcmSql.getInteger(rs, 9);
						return obj;
					}
				});
		// obj is already filled, but for a wrong type null is returned and the kind's read() is
		// skipped.
		if (found == null || (type != null && !type.equals(obj.objectType))) {
			return null;
		}
		// The kind's own table is read after dcm_object, with the same lock mode.
		obj.read(conn, forUpdate);
		return obj;
	}

	/** Reads the attributes of the kind's own table; a kind without one keeps this. */
	protected void read(Connection conn, boolean forUpdate) {
	}

	/** Stores the flags; a kind with a table of its own also stores its attributes. */
	public void update(Connection conn) {
		// Name, type and lock time are not written here.
		DcmSql.execute(conn, "UPDATE dcm_object SET failed = ?, ignored_by_resource_broker = ?, new_discovered = ?"
				+ " WHERE id = ?", new Object[] {Boolean.valueOf(failed), Boolean.valueOf(ignoredByResourceBroker),
				Boolean.valueOf(newDiscovered), new Integer(id)});
	}

	/** The value of a property of an object for a component, or null if it has none. */
	public static String getProperty(Connection conn, int componentId, int dcmObjectId, String name) {
		return DcmObjectProperty.getProperty(conn, componentId, dcmObjectId, name);
	}

	/** Sets a property of this object for a component, creating it if missing. */
	public void setProperty(Connection conn, int componentId, String name, String value) {
		// Delete then create, so an existing value is replaced rather than duplicated.
		DcmObjectProperty.delete(conn, componentId, id, name);
		DcmObjectProperty.createProperty(conn, componentId, id, name, value);
	}

	/** The workflows bound to an object. */
	public static Collection getDCMObjectWorkflowAssociations(Connection conn, int dcmObjectId) {
		return DCMObjectWorkflowAssoc.findByDcmObjectId(conn, dcmObjectId);
	}

	public int getId() {
		return id;
	}

	public Integer getObjectId() {
		// A new Integer on each call.
		return new Integer(id);
	}

	public DcmObjectType getObjectType() {
		return objectType;
	}

	public String getName() {
		return name;
	}

	public Long getLockedUntil() {
		return lockedUntil;
	}

	public boolean isFailed() {
		return failed;
	}

	public void setFailed(boolean failed) {
		this.failed = failed;
	}

	public boolean isIgnoredByResourceBroker() {
		return ignoredByResourceBroker;
	}

	public void setIgnoredByResourceBroker(boolean ignoredByResourceBroker) {
		this.ignoredByResourceBroker = ignoredByResourceBroker;
	}

	public void setNewDiscovered(boolean newDiscovered) {
		this.newDiscovered = newDiscovered;
	}

	/** The object's device model, or null when it has none. */
	public Integer getDeviceModelId() {
		return deviceModelId;
	}
}
