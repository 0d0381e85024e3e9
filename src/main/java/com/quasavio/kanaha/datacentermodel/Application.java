package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;

/**
 * An application, whose clusters take its operating mode unless they have one of their own.
 */
public class Application extends DcmObject implements ResourceBrokerIgnorable {

	/**
	 * Type id 3; ApplicationDeployment uses this same type.
	 */
	public static final DcmObjectType TYPE = new DcmObjectType(3, "Application");

	public static Application findById(Connection conn, int id) {
		// Reads without locking; use the forUpdate form to take FOR UPDATE locks.
		return findById(conn, false, id);
	}

	/** Null when there is no application of this id. */
	public static Application findById(Connection conn, boolean forUpdate, int id) {
		return (Application) find(conn, forUpdate, id, TYPE, new Application());
	}
}
