package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import com.quasavio.kanaha.util.exception.ObjectNotFoundException;

/**
 * A server (table server): it may be in a cluster, and it may belong to a spare pool; a virtual
 * server runs on a physical one (its container).
 */
public class Server extends DcmObject implements Failable, ResourceBrokerIgnorable {

	public static final DcmObjectType TYPE = new DcmObjectType(1, "Server");

	private Integer clusterId;
	private Integer poolId;
	private boolean virtual;
	private Integer physicalContainerId;

	public static Server findById(Connection conn, int id) {
		return findById(conn, false, id);
	}

	/** Null when there is no server of this id. */
	public static Server findById(Connection conn, boolean forUpdate, int id) {
		return (Server) find(conn, forUpdate, id, TYPE, new Server());
	}

	/** The server, or ObjectNotFoundException when there is none of this id. */
	public static Server verifyServer(Connection conn, boolean forUpdate, int id) {
		// forUpdate is passed on, so the check can also lock the row.
		Server server = findById(conn, forUpdate, id);
		if (server == null) {
			throw new ObjectNotFoundException(TYPE, id);
		}
		return server;
	}

	/** The first server, in id order, of this name; null when there is none. */
	public static Server findByName(Connection conn, String name) {
		// Names may repeat; the server with the lowest id is taken.
		Iterator i = select(conn, false, "o.name = ?", new Object[] {name}).iterator();
		return i.hasNext() ? (Server) i.next() : null;
	}

	/** The servers whose name in lower case matches the LIKE pattern. */
	public static Collection findByNameSearch(Connection conn, String pattern) {
		// Only the column is lower-cased, so the pattern must be in lower case: 'web%' matches
		// WEB01, 'Web%' matches nothing.
		return select(conn, false, "LOWER(o.name) LIKE ?", new Object[] {pattern});
	}

	public static Collection findByCluster(Connection conn, int clusterId) {
		return select(conn, false, "s.cluster_id = ?", new Object[] {new Integer(clusterId)});
	}

	/** The servers, in id order, that match a condition on server s and their dcm_object o. */
	static Collection select(Connection conn, boolean forUpdate, String where, Object[] params) {
		// where and params are pasted in as they are; columns need the s or o alias.
		Collection ids = DcmSql.select(conn, "SELECT s.id FROM server s, dcm_object o WHERE o.id = s.id AND " + where
				+ " ORDER BY s.id", params, new DcmSql.RowReader() {
			public Object read(ResultSet rs) throws SQLException {
				return new Integer(rs.getInt(1));
			}
		});
		Collection servers = new ArrayList();
		for (Iterator i = ids.iterator(); i.hasNext();) {
			// One further read per id, with forUpdate passed on.
			servers.add(findById(conn, forUpdate, ((Integer) i.next()).intValue()));
		}
		return servers;
	}

	protected void read(Connection conn, boolean forUpdate) {
		// FOR UPDATE locks the server row when asked.
		DcmSql.selectOne(conn, "SELECT cluster_id, pool_id, is_virtual, physical_container_id FROM server WHERE id = ?"
				+ (forUpdate ? " FOR UPDATE" : ""), new Object[] {getObjectId()}, new DcmSql.RowReader() {
			public Object read(ResultSet rs) throws SQLException {
				clusterId = DcmSql.getInteger(rs, 1);
				poolId = DcmSql.getInteger(rs, 2);
				// Any is_virtual value other than 'Y', NULL included, means not virtual.
				virtual = "Y".equals(rs.getString(3));
				physicalContainerId = DcmSql.getInteger(rs, 4);
				return Server.this;
			}
		});
	}

	public void update(Connection conn) {
		// The common object fields first, then cluster_id; pool, virtual flag and container are
		// not written here.
		super.update(conn);
		DcmSql.execute(conn, "UPDATE server SET cluster_id = ? WHERE id = ?", new Object[] {clusterId, getObjectId()});
	}

	public Integer getIntegerId() {
		return getObjectId();
	}

	public Integer getClusterId() {
		return clusterId;
	}

	/**
	 * Stored only by update.
	 */
	public void setClusterId(Integer clusterId) {
		this.clusterId = clusterId;
	}

	public Integer getPoolId() {
		return poolId;
	}

	public boolean isVirtual() {
		return virtual;
	}

	public Integer getPhysicalContainerId() {
		return physicalContainerId;
	}
}
