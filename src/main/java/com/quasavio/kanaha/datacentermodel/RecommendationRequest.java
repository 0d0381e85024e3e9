/*
 * Stores and reads rows of recommendation_request through DcmSql. createRecommendationRequest
 * inserts all ten columns under the caller's request id, then reads the row back, so the object
 * returned holds what was stored. READER fills only the request id, the recommendation id, the
 * success flag, the end time and the server id, the fields used by the getters, setters and
 * update. The resources a request holds are read through RecommendationRequestResource.
 */
package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

/**
 * A deployment request sent for a recommendation, or one that took resources without one (table
 * recommendation_request, keyed by the request id). Successful is null until the request ends.
 */
public class RecommendationRequest {

	private static final String COLUMNS = "request_id, recommendation_id, successful, start_time, end_time,"
			+ " cluster_id, pool_id, server_id, approved_by, reason";

	private static final DcmSql.RowReader READER = new DcmSql.RowReader() {
		public Object read(ResultSet rs) throws SQLException {
			RecommendationRequest r = new RecommendationRequest();
			r.requestId = rs.getInt(1);
			r.recommendationId = DcmSql.getInteger(rs, 2);
			// getFlag gives true for 'Y', false for any other text and null for NULL, which keeps
			// a request that has not ended apart from a failed one.
			r.successful = DcmSql.getFlag(rs, 3);
			r.endTime = DcmSql.getDate(rs, 5);
			r.serverId = DcmSql.getInteger(rs, 8);
			return r;
		}
	};

	private int requestId;
	private Integer recommendationId;
	private Boolean successful;
	private Date endTime;
	private Integer serverId;

	public static RecommendationRequest createRecommendationRequest(Connection conn, Integer recommendationId,
			int requestId, Boolean successful, Date startTime, Date endTime, Integer clusterId, Integer poolId,
			Integer serverId, String approvedBy, String reason) {
		// DcmSql writes the Boolean successful as a 'Y'/'N' flag and null as NULL, and it writes
		// the Dates as TIMESTAMPs.
		DcmSql.execute(conn, "INSERT INTO recommendation_request (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] {new Integer(requestId), recommendationId, successful, startTime, endTime, clusterId,
						poolId, serverId, approvedBy, reason});
		return findById(conn, false, requestId);
	}

	/** Null when no request of this id is recorded. */
	public static RecommendationRequest findById(Connection conn, boolean forUpdate, int requestId) {
		return (RecommendationRequest) DcmSql.selectOne(conn, "SELECT " + COLUMNS + " FROM recommendation_request"
				+ " WHERE request_id = ?" + (forUpdate ? " FOR UPDATE" : ""), new Object[] {new Integer(requestId)},
				READER);
	}

	/**
	 * The where text is pasted into the statement as written and must hold exactly one
	 * placeholder, which is bound to key.
	 */
	static Collection select(Connection conn, String where, int key) {
		return DcmSql.select(conn, "SELECT " + COLUMNS + " FROM recommendation_request WHERE " + where
				+ " ORDER BY request_id", new Object[] {new Integer(key)}, READER);
	}

	/** The resources the request holds. */
	public static Collection getRecommendationRequestResources(Connection conn, int requestId) {
		return RecommendationRequestResource.select(conn, "request_id = ?", new Object[] {new Integer(requestId)});
	}

	public void update(Connection conn) {
		// Only the three fields that have setters are written, keyed by request id; every other
		// column keeps its inserted value.
		DcmSql.execute(conn, "UPDATE recommendation_request SET successful = ?, end_time = ?, server_id = ?"
				+ " WHERE request_id = ?", new Object[] {successful, endTime, serverId, new Integer(requestId)});
	}

	public Integer getRecommendationId() {
		return recommendationId;
	}

	public Boolean isSuccessful() {
		return successful;
	}

	public void setSuccessful(Boolean successful) {
		this.successful = successful;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setServerId(Integer serverId) {
		this.serverId = serverId;
	}
}
