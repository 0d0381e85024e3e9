package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;

/**
 * Any data center model object, seen for its newly discovered flag.
 */
public class DiscoverableImpl extends DcmObject implements Discoverable {

	/** Null when there is no object of this id. */
	public static Discoverable findById(Connection conn, int id) {
		// Passes a null type where the typed finders pass their TYPE.
		return (DiscoverableImpl) find(conn, false, id, null, new DiscoverableImpl());
	}
}
