package com.quasavio.kanaha.util.exception;

import java.sql.SQLException;

/**
 * A change refused by the database because other rows still refer to the changed ones.
 */
public class IntegrityConstraintException extends SQLException {

	public IntegrityConstraintException(SQLException cause) {
		// The cause's message, SQL state and vendor code are copied so callers can still read
		// them.
		super(cause.getMessage(), cause.getSQLState(), cause.getErrorCode(), cause);
	}
}
