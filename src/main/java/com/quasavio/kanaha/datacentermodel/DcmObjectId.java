package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;

/**
 * The id of a data center model object with its type.
 */
public class DcmObjectId {

	/** The system object, which holds the settings that apply to the whole data center. */
	public static final DcmObjectId KANAHA = new DcmObjectId(0, new DcmObjectType(0, "Kanaha"));

	private final int id;
	private final DcmObjectType type;

	/**
	 * Private, so ids are made only by findById, which takes the type from the stored object, or
	 * as KANAHA.
	 */
	private DcmObjectId(int id, DcmObjectType type) {
		this.id = id;
		this.type = type;
	}

	public static DcmObjectId findById(Connection conn, int id) {
		return findById(conn, false, id);
	}

	/** Null when there is no object of this id. */
	public static DcmObjectId findById(Connection conn, boolean forUpdate, int id) {
		// The type comes from the stored object, not from the caller.
		DcmObject object = DcmObject.findDcmObjectById(conn, forUpdate, id);
		return object == null ? null : new DcmObjectId(id, object.getObjectType());
	}

	public int getId() {
		return id;
	}

	public DcmObjectType getType() {
		return type;
	}
}
