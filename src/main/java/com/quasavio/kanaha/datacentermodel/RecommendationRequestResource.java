/*
 * Inserts, finds and deletes rows of recommendation_request_resource, each keyed by request id and
 * object id, through DcmSql. READER turns a row into an object holding all four columns. A row can
 * be deleted either by its key through the static delete or by an object that was read, using its
 * own key.
 */
package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * An object that a deployment request holds locked (table recommendation_request_resource): the
 * lock's key and the manager that took it (0 the lock manager, 1 the spare pool manager).
 */
public class RecommendationRequestResource {

	private static final DcmSql.RowReader READER = new DcmSql.RowReader() {
		public Object read(ResultSet rs) throws SQLException {
			// The column indexes follow the select list in select; lock_key is read as a long.
			RecommendationRequestResource r = new RecommendationRequestResource();
			r.requestId = rs.getInt(1);
			r.objectId = rs.getInt(2);
			r.managerId = rs.getInt(3);
			r.lockKey = rs.getLong(4);
			return r;
		}
	};

	private int requestId;
	private int objectId;
	private int managerId;
	private long lockKey;

	public static void create(Connection conn, int requestId, int objectId, int managerId, long lockKey) {
		DcmSql.execute(conn, "INSERT INTO recommendation_request_resource (request_id, object_id, manager_id, lock_key)"
				+ " VALUES (?, ?, ?, ?)", new Object[] {new Integer(requestId), new Integer(objectId),
				new Integer(managerId), new Long(lockKey)});
	}

	/** Null when the request holds no such object. */
	public static RecommendationRequestResource findById(Connection conn, int requestId, int objectId) {
		// The first matching row is returned; when no row matches, the collection is empty and the
		// method gives null.
		Collection found = select(conn, "request_id = ? AND object_id = ?", key(requestId, objectId));
		return found.isEmpty() ? null : (RecommendationRequestResource) found.iterator().next();
	}

	/**
	 * The where text is appended as written, and its placeholders must match params in number and
	 * order.
	 */
	static Collection select(Connection conn, String where, Object[] params) {
		return DcmSql.select(conn, "SELECT request_id, object_id, manager_id, lock_key"
				+ " FROM recommendation_request_resource WHERE " + where + " ORDER BY object_id", params, READER);
	}

	public static void delete(Connection conn, int requestId, int objectId) {
		DcmSql.execute(conn, "DELETE FROM recommendation_request_resource WHERE request_id = ? AND object_id = ?",
				key(requestId, objectId));
	}

	public void delete(Connection conn) {
		// Deletes the stored row by the key held in this object; the object keeps its field values
		// afterwards.
		delete(conn, requestId, objectId);
	}

	/**
	 * The order (request id, then object id) matches the placeholders of both the lookup and the
	 * delete.
	 */
	private static Object[] key(int requestId, int objectId) {
		return new Object[] {new Integer(requestId), new Integer(objectId)};
	}

	public int getObjectId() {
		return objectId;
	}

	public int getManagerId() {
		return managerId;
	}

	public long getLockKey() {
		return lockKey;
	}
}
