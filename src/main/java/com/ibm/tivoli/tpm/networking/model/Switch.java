package com.ibm.tivoli.tpm.networking.model;

import java.sql.Connection;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Failable;

/**
 * A network switch; it can fail.
 */
public class Switch extends DcmObject implements Failable {

	public static final DcmObjectType TYPE = new DcmObjectType(13, "Switch");

	/** Null when there is no switch of this id. */
	public static Switch findById(Connection conn, int id) {
		// The cast holds as long as find, given TYPE and a new Switch, returns that kind of object
		// or null.
		return (Switch) find(conn, false, id, TYPE, new Switch());
	}
}
