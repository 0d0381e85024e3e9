package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;

/**
 * A terminal server (console access to other devices); it can fail.
 */
public class TerminalServer extends DcmObject implements Failable {

	public static final DcmObjectType TYPE = new DcmObjectType(7, "TerminalServer");

	/** Null when there is no terminal server of this id. */
	public static TerminalServer findById(Connection conn, boolean forUpdate, int id) {
		// TYPE and the new instance tell find what to read and what to fill. The cast relies on
		// find returning that instance or null.
		return (TerminalServer) find(conn, forUpdate, id, TYPE, new TerminalServer());
	}
}
