package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;

/**
 * Credentials of the kind password.
 */
public class PasswordCredentials extends UserCredentials {

	/** Null when there are no password credentials of this id. */
	public static PasswordCredentials findPasswordCredentialsById(Connection conn, int id) {
		// The kind "password" sets these apart from rsa and snmp credentials.
		return (PasswordCredentials) findById(conn, id, "password", new PasswordCredentials());
	}
}
