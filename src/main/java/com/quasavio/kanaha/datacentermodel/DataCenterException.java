/*
 * Carries an error code and the parameters of its message, both handed unchanged to
 * KanahaApplicationException.
 */
package com.quasavio.kanaha.datacentermodel;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

/**
 * Checked failure of the data center model.
 */
public class DataCenterException extends KanahaApplicationException {

	public DataCenterException(ErrorCode errorCode, String[] messageParams) {
		super(errorCode, messageParams);
	}
}
