package com.quasavio.kanaha.datacentermodel;

import java.sql.SQLException;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

/**
 * Unchecked failure of the data center model, mostly a database error.
 */
public class DataCenterSystemException extends KanahaSystemException {

	public DataCenterSystemException(SQLException e) {
		// The SQLException's message is the parameter, and the exception stays the cause.
		super(ErrorCode.COPCOM166EdcmSqlException, e.getMessage(), e);
	}

	public DataCenterSystemException(ErrorCode errorCode, String messageParam) {
		super(errorCode, messageParam);
	}
}
