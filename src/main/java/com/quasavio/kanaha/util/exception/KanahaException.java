package com.quasavio.kanaha.util.exception;

/**
 * What the checked and the unchecked exceptions of the product have in common.
 */
public interface KanahaException {

	/**
	 * Lets callers read the code of either exception kind without knowing which one it is.
	 */
	ErrorCode getErrorCode();

	String getMessage();

	String getStackTraceAsString();
}
