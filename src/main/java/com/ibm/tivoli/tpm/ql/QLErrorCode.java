package com.ibm.tivoli.tpm.ql;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.MessageCode;

/**
 * Error codes of the DCM query language; each field is named after its code and filled by
 * MessageCode.init.
 */
public class QLErrorCode extends ErrorCode {

	/**
	 * Called by MessageCode.init with each field's code.
	 */
	public QLErrorCode(String code) {
		super(code);
	}

	public static QLErrorCode COPQLX019EdcmqeCannotFindInputFile;
	public static QLErrorCode COPQLX020EdcmqeInputFileEmpty;

	static {
		// Runs on first use of the class, so the fields are set before any caller reads them.
		MessageCode.init(QLErrorCode.class);
	}
}
