package com.quasavio.kanaha.util.exception;

/**
 * Not enough free resources (such as idle servers in a spare pool) for a request.
 */
public class InsufficientResourcesException extends KanahaApplicationException {

	/**
	 * The message reads as the code, then ": ", then the parameter.
	 */
	public InsufficientResourcesException(ErrorCode errorCode, String messageParam) {
		super(errorCode, messageParam);
	}
}
