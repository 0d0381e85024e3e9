/*
 * Checked exception that carries an error code. Every constructor ends in the three-argument one,
 * which builds the message once from the code's name and parameters and stores the code for
 * getErrorCode.
 */
package com.quasavio.kanaha.util.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Checked exception of the product: an error code with its message parameters.
 */
public class KanahaApplicationException extends Exception implements KanahaException {

	private final ErrorCode errorCode;

	public KanahaApplicationException(ErrorCode errorCode) {
		// The cast picks the array overload; a bare null would match both the String and the
		// String[] constructors.
		this(errorCode, (String[]) null, null);
	}

	public KanahaApplicationException(ErrorCode errorCode, String messageParam) {
		this(errorCode, new String[] {messageParam}, null);
	}

	public KanahaApplicationException(ErrorCode errorCode, String messageParam, Throwable nestedException) {
		this(errorCode, new String[] {messageParam}, nestedException);
	}

	public KanahaApplicationException(ErrorCode errorCode, String[] messageParams) {
		this(errorCode, messageParams, null);
	}

	public KanahaApplicationException(ErrorCode errorCode, Throwable nestedException) {
		this(errorCode, (String[]) null, nestedException);
	}

	public KanahaApplicationException(ErrorCode errorCode, String[] messageParams, Throwable nestedException) {
		// A null error code fails here with a NullPointerException, before the exception is
		// created.
		super(errorCode.getMessage(messageParams), nestedException);
		this.errorCode = errorCode;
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
