package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;

/**
 * A boot server (it serves images to boot other machines); it can fail.
 */
public class BootServer extends DcmObject implements Failable {

	/**
	 * Type id 5.
	 */
	public static final DcmObjectType TYPE = new DcmObjectType(5, "BootServer");

	/** Null when there is no boot server of this id. */
	public static BootServer findById(Connection conn, int id) {
		return (BootServer) find(conn, false, id, TYPE, new BootServer());
	}
}
