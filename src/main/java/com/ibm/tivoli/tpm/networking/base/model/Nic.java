package com.ibm.tivoli.tpm.networking.base.model;

import java.sql.Connection;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Failable;

/**
 * A network interface card; it can fail.
 */
public class Nic extends DcmObject implements Failable {

	public static final DcmObjectType TYPE = new DcmObjectType(10, "Nic");

	/** Null when there is no card of this id. */
	public static Nic findById(Connection conn, int id) {
		// The cast holds as long as find, given TYPE and a new Nic, returns that kind of object or
		// null.
		return (Nic) find(conn, false, id, TYPE, new Nic());
	}
}
