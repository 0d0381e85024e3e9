package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

import com.quasavio.kanaha.util.exception.ObjectNotFoundException;

/**
 * A pool of spare servers (table spare_pool); its servers are those whose pool it is.
 */
public class SparePool {

	private SparePool() {
	}

	/** The pool's servers that are in no cluster and neither failed nor ignored. */
	public static Collection findIdleServers(Connection conn, boolean forUpdate, int poolId) {
		// The aliases s and o must be those of the query that Server.select builds around this
		// condition.
		return Server.select(conn, forUpdate, "s.pool_id = ? AND s.cluster_id IS NULL AND o.failed = 'N'"
				+ " AND o.ignored_by_resource_broker = 'N'", new Object[] {new Integer(poolId)});
	}

	/** ObjectNotFoundException when there is no pool of this id. */
	public static void verifyPool(Connection conn, Integer poolId) {
		// Only whether a row exists matters here; the value read is never used.
		Object pool = DcmSql.selectOne(conn, "SELECT id FROM spare_pool WHERE id = ?", new Object[] {poolId},
				new DcmSql.RowReader() {
					public Object read(ResultSet rs) throws SQLException {
						return rs.getString(1);
					}
				});
		if (pool == null) {
			throw new ObjectNotFoundException(poolId.intValue());
		}
	}
}
