package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;

/**
 * A data center model object that the resource broker can be told to leave alone.
 */
public interface ResourceBrokerIgnorable {

	boolean isIgnoredByResourceBroker();

	/**
	 * Pairs with update, which is declared here to store the object.
	 */
	void setIgnoredByResourceBroker(boolean ignored);

	void update(Connection conn);
}
