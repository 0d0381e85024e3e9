/*
 * Maps rows of the recommendation table to objects and back. create takes the next value of
 * sq_recommendation as the id and inserts all twelve columns, and the finders build objects
 * through the shared READER. A caller changes the status, approval time, completion time or
 * approver with the setters, and these changes are stored only when update is called. The requests
 * sent for a recommendation are read through RecommendationRequest.
 */
package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

/**
 * A recommendation to change the number of servers of a cluster (table recommendation). Type: 0
 * add servers, 1 remove servers, 2 add a repaired server, 3 remove a failed server. Status: 0 new,
 * 1 in progress, 2 succeeded, 3 failed, 4 superseded, 5 declined. The mode is the id of the
 * cluster's operating mode when it was made.
 */
public class Recommendation {

	/**
	 * The INSERT, the SELECTs and READER's column indexes all rely on this order, as do the twelve
	 * placeholders in create, so a new or moved column means changing all of them.
	 */
	private static final String COLUMNS = "id, cluster_id, recommendation_type_id, server_id, number_of_servers,"
			+ " status, mode_id, creation_time, approval_time, completion_time, approved_by, description";

	private static final DcmSql.RowReader READER = new DcmSql.RowReader() {
		public Object read(ResultSet rs) throws SQLException {
			// server_id and the times are read with getInteger and getDate so that NULL becomes
			// null; the other int columns read NULL as 0.
			return new Recommendation(rs.getInt(1), rs.getInt(2), rs.getInt(3), DcmSql.getInteger(rs, 4), rs.getInt(5),
					rs.getInt(6), rs.getInt(7), DcmSql.getDate(rs, 8), DcmSql.getDate(rs, 9), DcmSql.getDate(rs, 10),
					rs.getString(11), rs.getString(12));
		}
	};

	private final int id;
	private final int clusterId;
	private final int recommendationTypeId;
	private final Integer serverId;
	private final int numberOfServers;
	/**
	 * Only the status, the two later times and the approver are not final, matching the columns
	 * that update writes.
	 */
	private int status;
	private final int mode;
	private final Date creationTime;
	private Date approvalTime;
	private Date completionTime;
	private String approvedBy;
	private final String description;

	public Recommendation(int id, int clusterId, int recommendationTypeId, Integer serverId, int numberOfServers,
			int status, int mode, Date creationTime, Date approvalTime, Date completionTime, String approvedBy,
			String description) {
		this.id = id;
		this.clusterId = clusterId;
		this.recommendationTypeId = recommendationTypeId;
		this.serverId = serverId;
		this.numberOfServers = numberOfServers;
		this.status = status;
		this.mode = mode;
		this.creationTime = creationTime;
		this.approvalTime = approvalTime;
		this.completionTime = completionTime;
		this.approvedBy = approvedBy;
		this.description = description;
	}

	/** Stores a new recommendation under the next id and gives it. */
	public static Recommendation create(Connection conn, int clusterId, int recommendationTypeId, Integer serverId,
			int numberOfServers, int status, int mode, Date creationTime, Date approvalTime, Date completionTime,
			String approvedBy, String description) {
		// The id comes from the sequence before the insert, so the object returned already carries
		// its stored id.
		Recommendation r = new Recommendation(DcmSql.nextId(conn, "sq_recommendation"), clusterId,
				recommendationTypeId, serverId, numberOfServers, status, mode, creationTime, approvalTime,
				completionTime, approvedBy, description);
		// DcmSql sends a null serverId, null times, a null approver or a null description as NULL,
		// and it sends Dates as TIMESTAMPs.
		DcmSql.execute(conn, "INSERT INTO recommendation (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] {new Integer(r.id), new Integer(clusterId), new Integer(recommendationTypeId), serverId,
						new Integer(numberOfServers), new Integer(status), new Integer(mode), creationTime,
						approvalTime, completionTime, approvedBy, description});
		return r;
	}

	/** Null when there is no recommendation of this id. */
	public static Recommendation findById(Connection conn, boolean forUpdate, int id) {
		// With forUpdate, SELECT ... FOR UPDATE locks the row until the caller's transaction ends,
		// so a read followed by an update is not interleaved with another writer.
		return (Recommendation) DcmSql.selectOne(conn, "SELECT " + COLUMNS + " FROM recommendation WHERE id = ?"
				+ (forUpdate ? " FOR UPDATE" : ""), new Object[] {new Integer(id)}, READER);
	}

	/** The cluster's recommendations that are new or in progress, oldest first. */
	public static Collection findCurrentByCluster(Connection conn, int clusterId) {
		// IN (0, 1) is the one place that defines a current status; any new status that should
		// count as current must be added here.
		return DcmSql.select(conn, "SELECT " + COLUMNS + " FROM recommendation WHERE cluster_id = ?"
				+ " AND status IN (0, 1) ORDER BY id", new Object[] {new Integer(clusterId)}, READER);
	}

	/** The requests sent to deploy the recommendation. */
	public static Collection getRecommendationRequests(Connection conn, int id) {
		// RecommendationRequest.select binds the id to the single placeholder of this condition
		// and orders the requests by request id.
		return RecommendationRequest.select(conn, "recommendation_id = ?", id);
	}

	public void update(Connection conn) {
		// The update is keyed by id; if no row has that id, nothing changes and no error is
		// raised.
		DcmSql.execute(conn, "UPDATE recommendation SET status = ?, approval_time = ?, completion_time = ?,"
				+ " approved_by = ? WHERE id = ?", new Object[] {new Integer(status), approvalTime, completionTime,
				approvedBy, new Integer(id)});
	}

	public int getId() {
		return id;
	}

	public int getClusterId() {
		return clusterId;
	}

	public int getRecommendationTypeId() {
		return recommendationTypeId;
	}

	public Integer getServerId() {
		return serverId;
	}

	public int getNumberOfServers() {
		return numberOfServers;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getMode() {
		return mode;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public Date getApprovalTime() {
		return approvalTime;
	}

	public void setApprovalTime(Date approvalTime) {
		this.approvalTime = approvalTime;
	}

	public Date getCompletionTime() {
		return completionTime;
	}

	public void setCompletionTime(Date completionTime) {
		this.completionTime = completionTime;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public String getDescription() {
		return description;
	}
}
