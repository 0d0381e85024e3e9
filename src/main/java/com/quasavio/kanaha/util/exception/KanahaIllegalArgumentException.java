package com.quasavio.kanaha.util.exception;

/**
 * An argument that cannot be used, such as a driver directory without its manifest.
 */
public class KanahaIllegalArgumentException extends KanahaSystemException {

	/**
	 * Unchecked, like every KanahaSystemException.
	 */
	public KanahaIllegalArgumentException(ErrorCode errorCode, String messageParam) {
		super(errorCode, messageParam);
	}

	public KanahaIllegalArgumentException(ErrorCode errorCode, String messageParam, Throwable nestedException) {
		// The nested exception is kept as the cause.
		super(errorCode, messageParam, nestedException);
	}
}
