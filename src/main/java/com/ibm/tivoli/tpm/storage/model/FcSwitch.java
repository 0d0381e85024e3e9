package com.ibm.tivoli.tpm.storage.model;

import java.sql.Connection;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Failable;

/**
 * A fibre channel switch; it can fail.
 */
public class FcSwitch extends DcmObject implements Failable {

	/**
	 * Type id 15. find() gives null for an object whose type does not equal this one.
	 */
	public static final DcmObjectType TYPE = new DcmObjectType(15, "FcSwitch");

	/** Null when there is no switch of this id. */
	public static FcSwitch findById(Connection conn, int id) {
		// Reads without FOR UPDATE, so no row lock is taken.
		return (FcSwitch) find(conn, false, id, TYPE, new FcSwitch());
	}
}
