package com.ibm.tivoli.tpm.storage.model;

import java.sql.Connection;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Failable;

/**
 * A storage area network frame; it can fail.
 */
public class SanFrame extends DcmObject implements Failable {

	/**
	 * Type id 16. find() gives null for an object whose type does not equal this one.
	 */
	public static final DcmObjectType TYPE = new DcmObjectType(16, "SanFrame");

	/** Null when there is no frame of this id. */
	public static SanFrame findById(Connection conn, int id) {
		// Reads without FOR UPDATE, so no row lock is taken.
		return (SanFrame) find(conn, false, id, TYPE, new SanFrame());
	}
}
