package com.quasavio.kanaha.util.exception;

/**
 * A script of a type that cannot be run (supported: bash, sh and perl).
 */
public class NotSupportedScriptTypeException extends KanahaApplicationException {

	/**
	 * The script type is the one parameter of the given error code's message.
	 */
	public NotSupportedScriptTypeException(ErrorCode errorCode, String scriptType) {
		super(errorCode, scriptType);
	}
}
