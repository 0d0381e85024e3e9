package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;

/**
 * Credentials of the kind rsa.
 */
public class RsaCredentials extends UserCredentials {

	/** Null when there are no rsa credentials of this id. */
	public static RsaCredentials findRsaCredentialsById(Connection conn, int id) {
		// The kind "rsa" sets these apart from password and snmp credentials.
		return (RsaCredentials) findById(conn, id, "rsa", new RsaCredentials());
	}
}
