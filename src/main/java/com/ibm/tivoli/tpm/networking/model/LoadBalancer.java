package com.ibm.tivoli.tpm.networking.model;

import java.sql.Connection;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Failable;

/**
 * A load balancer; it can fail.
 */
public class LoadBalancer extends DcmObject implements Failable {

	public static final DcmObjectType TYPE = new DcmObjectType(11, "LoadBalancer");

	/** Null when there is no load balancer of this id. */
	public static LoadBalancer findById(Connection conn, int id) {
		// The cast holds as long as find, given TYPE and a new LoadBalancer, returns that kind of
		// object or null.
		return (LoadBalancer) find(conn, false, id, TYPE, new LoadBalancer());
	}
}
