package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

import com.quasavio.kanaha.util.exception.ObjectNotFoundException;

/**
 * A cluster of servers (table cluster) of an application. A managed cluster grows from its spare
 * pool and keeps at least its minimum number of servers.
 */
public class Cluster extends DcmObject implements ResourceBrokerIgnorable {

	public static final DcmObjectType TYPE = new DcmObjectType(2, "Cluster");

	private int applicationId;
	/**
	 * Null when the cluster has no spare pool.
	 */
	private Integer poolId;
	private int minServers;
	private boolean managed;

	public static Cluster findById(Connection conn, int id) {
		return findById(conn, false, id);
	}

	/** Null when there is no cluster of this id. */
	public static Cluster findById(Connection conn, boolean forUpdate, int id) {
		return (Cluster) find(conn, forUpdate, id, TYPE, new Cluster());
	}

	/** The cluster, or ObjectNotFoundException when there is none of this id. */
	public static Cluster verifyCluster(Connection conn, boolean forUpdate, int id) {
		Cluster cluster = findById(conn, forUpdate, id);
		if (cluster == null) {
			// For callers that need the cluster; findById gives null instead.
			throw new ObjectNotFoundException(TYPE, id);
		}
		return cluster;
	}

	/** The cluster's servers that came from a spare pool, which can go back to it. */
	public static Collection getOverflowServers(Connection conn, boolean forUpdate, int clusterId) {
		// pool_id set marks a server taken from a spare pool.
		return Server.select(conn, forUpdate, "s.cluster_id = ? AND s.pool_id IS NOT NULL",
				new Object[] {new Integer(clusterId)});
	}

	protected void read(Connection conn, boolean forUpdate) {
		DcmSql.selectOne(conn, "SELECT application_id, pool_id, min_servers, is_managed FROM cluster WHERE id = ?"
				+ (forUpdate ? " FOR UPDATE" : ""), new Object[] {getObjectId()}, new DcmSql.RowReader() {
			public Object read(ResultSet rs) throws SQLException {
				// A null application_id reads as 0.
				applicationId = rs.getInt(1);
				poolId = DcmSql.getInteger(rs, 2);
				minServers = rs.getInt(3);
				// Managed only when the column holds exactly "Y".
				managed = "Y".equals(rs.getString(4));
				return Cluster.this;
			}
		});
	}

	public int getApplicationId() {
		return applicationId;
	}

	public Integer getPoolId() {
		return poolId;
	}

	public int getMinServers() {
		return minServers;
	}

	public boolean isManaged() {
		return managed;
	}
}
