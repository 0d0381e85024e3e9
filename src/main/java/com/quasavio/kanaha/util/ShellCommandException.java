package com.quasavio.kanaha.util;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

/**
 * A command of this machine that could not be run, was interrupted, or ended with a return code
 * other than 0. The message gives the command, then the return code and the error output, or the
 * cause.
 */
public class ShellCommandException extends KanahaApplicationException {

	public ShellCommandException(String command, Throwable cause) {
		// The cause's toString fills the place where the return code would go.
		super(ErrorCode.COPCOM430EshellCommandFailed, new String[] {command, String.valueOf(cause)}, cause);
	}

	public ShellCommandException(String command, int returnCode, String error) {
		// The parameters are the command, the return code, then the error output, in that order.
		super(ErrorCode.COPCOM430EshellCommandFailed, new String[] {command, String.valueOf(returnCode), error});
	}
}
