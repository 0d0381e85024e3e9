package com.ibm.tivoli.tpm.networking.base.model;

import java.sql.Connection;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Failable;

/**
 * A network interface of a device; it can fail.
 */
public class NetworkInterface extends DcmObject implements Failable {

	public static final DcmObjectType TYPE = new DcmObjectType(9, "NetworkInterface");

	/** Null when there is no network interface of this id. */
	public static NetworkInterface findById(Connection conn, int id) {
		// The cast holds as long as find, given TYPE and a new NetworkInterface, returns that kind
		// of object or null.
		return (NetworkInterface) find(conn, false, id, TYPE, new NetworkInterface());
	}
}
