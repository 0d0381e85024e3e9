package com.ibm.tivoli.tpm.ql;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

/**
 * Failure of a DCM query or insert.
 */
public class DcmQueryEngineException extends KanahaSystemException {

	public DcmQueryEngineException(ErrorCode errorCode, String messageParam) {
		super(errorCode, messageParam);
	}
}
