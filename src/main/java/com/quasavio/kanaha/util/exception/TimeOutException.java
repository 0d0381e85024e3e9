package com.quasavio.kanaha.util.exception;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * An operation that did not end within its time limit (in seconds).
 */
public class TimeOutException extends KanahaApplicationException {

	/**
	 * The limit becomes the one message parameter: 30 gives "30".
	 */
	public TimeOutException(int seconds) {
		super(DEErrorCode.COPDEX053EwiOperationTimeout, String.valueOf(seconds));
	}
}
