package com.ibm.tivoli.tpm.networking.model;

import java.sql.Connection;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Failable;

/**
 * A router; it can fail.
 */
public class Router extends DcmObject implements Failable {

	public static final DcmObjectType TYPE = new DcmObjectType(12, "Router");

	/** Null when there is no router of this id. */
	public static Router findById(Connection conn, int id) {
		// The cast holds as long as find, given TYPE and a new Router, returns that kind of object
		// or null.
		return (Router) find(conn, false, id, TYPE, new Router());
	}
}
