/*
 * Unchecked counterpart of KanahaApplicationException with the same constructors. It has two more
 * that wrap another product exception, checked or unchecked, and keep its message and error code,
 * so the wrapper reports the same code.
 */
package com.quasavio.kanaha.util.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Unchecked exception of the product: an error code with its message parameters.
 */
public class KanahaSystemException extends RuntimeException implements KanahaException {

	private final ErrorCode errorCode;

	public KanahaSystemException(ErrorCode errorCode) {
		// As in the checked class, the cast selects the String[] overload, since a bare null would
		// make the call ambiguous.
		this(errorCode, (String[]) null, null);
	}

	public KanahaSystemException(ErrorCode errorCode, String messageParam) {
		this(errorCode, new String[] {messageParam}, null);
	}

	public KanahaSystemException(ErrorCode errorCode, String messageParam, Throwable nestedException) {
		this(errorCode, new String[] {messageParam}, nestedException);
	}

	public KanahaSystemException(ErrorCode errorCode, String[] messageParams) {
		this(errorCode, messageParams, null);
	}

	public KanahaSystemException(ErrorCode errorCode, Throwable nestedException) {
		this(errorCode, (String[]) null, nestedException);
	}

	public KanahaSystemException(ErrorCode errorCode, String[] messageParams, Throwable nestedException) {
		super(errorCode.getMessage(messageParams), nestedException);
		this.errorCode = errorCode;
	}

	public KanahaSystemException(KanahaApplicationException nestedException) {
		// The message is copied as it is rather than rebuilt, and the wrapped exception becomes
		// the cause, so its stack trace follows in getStackTraceAsString.
		super(nestedException.getMessage(), nestedException);
		this.errorCode = nestedException.getErrorCode();
	}

	public KanahaSystemException(KanahaSystemException nestedException) {
		super(nestedException.getMessage(), nestedException);
		this.errorCode = nestedException.getErrorCode();
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}

	public String getStackTraceAsString() {
		StringWriter out = new StringWriter();
		printStackTrace(new PrintWriter(out));
		return out.toString();
	}
}
