package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;

/**
 * A port of an interface card; it can fail. Its id is the port id.
 */
public class InterfaceCardPort extends DcmObject implements Failable {

	public static final DcmObjectType TYPE = new DcmObjectType(6, "InterfaceCardPort");

	/** Null when there is no port of this id. */
	public static InterfaceCardPort findByPortId(Connection conn, int id) {
		// The port id is the object id, looked up with the InterfaceCardPort type.
		return (InterfaceCardPort) find(conn, false, id, TYPE, new InterfaceCardPort());
	}
}
