package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;

/**
 * Credentials of the kind snmp.
 */
public class SNMPCredentials extends UserCredentials {

	/** Null when there are no snmp credentials of this id. */
	public static SNMPCredentials findSNMPCredentialsById(Connection conn, int id) {
		// The kind "snmp" sets these apart from password and rsa credentials.
		return (SNMPCredentials) findById(conn, id, "snmp", new SNMPCredentials());
	}
}
