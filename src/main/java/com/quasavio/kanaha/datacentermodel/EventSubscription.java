/*
 * Finds the event subscriptions whose filter expression type id and parameter value match, running
 * its own prepared statement and turning a database error into a DataCenterSystemException.
 */
package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A subscription to events, filtered by an expression of a type and a parameter value (table
 * event_subscription).
 */
public class EventSubscription {

	public static Collection findByFilterXprTypeIdAndParamValue(Connection conn, int filterXprTypeId, String paramValue) {
		Collection result = new ArrayList();
		try {
			PreparedStatement stmt = conn.prepareStatement("SELECT event_subscription_id FROM event_subscription"
					+ " WHERE filter_xpr_type_id = ? AND param_value = ?");
			try {
				stmt.setInt(1, filterXprTypeId);
				stmt.setString(2, paramValue);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					result.add(new EventSubscription());
				}
			} finally {
				// Closing the statement in finally also closes its result set, even when binding
				// or reading fails.
				stmt.close();
			}
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
		return result;
	}
}
