package com.ibm.tivoli.tpm.networking.model;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;

/**
 * A real IP of a load balancer's virtual IP (table real_ip): the network interface that takes
 * the virtual IP's traffic.
 */
public class RealIp {

	private final int id;

	private RealIp(int id) {
		this.id = id;
	}

	/** Null when the network interface is not a real IP of the virtual IP. */
	public static RealIp findByVirtualIpAndNetworkInterface(Connection conn, int virtualIpId, int networkInterfaceId) {
		try {
			PreparedStatement stmt = conn.prepareStatement(
					"SELECT id FROM real_ip WHERE virtual_ip_id = ? AND network_interface_id = ?");
			try {
				stmt.setInt(1, virtualIpId);
				stmt.setInt(2, networkInterfaceId);
				ResultSet rs = stmt.executeQuery();
				// Only the first matching row is read. The result set is released when the
				// statement is closed.
				return rs.next() ? new RealIp(rs.getInt(1)) : null;
			} finally {
				stmt.close();
			}
		} catch (SQLException e) {
			// SQL errors become unchecked data-center errors, so callers need not handle
			// SQLException.
			throw new DataCenterSystemException(e);
		}
	}
}
