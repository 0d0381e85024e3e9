/*
 * Reports that an operation needs a different operating mode, passing the required mode's name as
 * the single parameter of the error message.
 */
package com.quasavio.ejb.operatingmode;

import com.quasavio.kanaha.datacentermodel.OperatingModeType;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

public class InvalidOperationsModeException extends KanahaApplicationException {

	public InvalidOperationsModeException(OperatingModeType requiredMode) {
		super(ErrorCode.COPJEE065EincorrectModeForDeploy, new String[] { requiredMode.getName() });
	}
}
