package com.ibm.tivoli.tpm.ql;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

/**
 * A DCM query, insert, update or delete that cannot be run.
 */
public class DcmQueryEngineException extends KanahaSystemException {

	public DcmQueryEngineException(ErrorCode errorCode, String messageParam) {
		super(errorCode, messageParam);
	}
}
