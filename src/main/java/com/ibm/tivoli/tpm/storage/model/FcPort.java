package com.ibm.tivoli.tpm.storage.model;

import java.sql.Connection;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Failable;

/**
 * A fibre channel port; it can fail.
 */
public class FcPort extends DcmObject implements Failable {

	/**
	 * Type id 14. find() gives null for an object whose type does not equal this one.
	 */
	public static final DcmObjectType TYPE = new DcmObjectType(14, "FcPort");

	/** Null when there is no port of this id. */
	public static FcPort findById(Connection conn, int id) {
		// Reads without FOR UPDATE, so no row lock is taken.
		return (FcPort) find(conn, false, id, TYPE, new FcPort());
	}
}
