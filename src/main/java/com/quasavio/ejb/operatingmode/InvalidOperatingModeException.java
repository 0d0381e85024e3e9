/*
 * Reports an operating mode value that is not accepted, passing the mode as text into the
 * COPJEE049 error message.
 */
package com.quasavio.ejb.operatingmode;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

public class InvalidOperatingModeException
extends KanahaApplicationException
{
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of Example Vendor"
			+ "\n5724-F75"
			+ "\n(C) Copyright Example Vendor  2003, 2004, 2005, 2006"
			+ "\nAll Rights Reserved"
			+ "\nUS Government Users Restricted Rights -Use, duplication or "
			+ "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Construct with stock error message
	 * @param opmode
	 */
	public InvalidOperatingModeException(String opmode) {
		super(ErrorCode.COPJEE049EejbInvalidOperatingMode, opmode);
	}

	public InvalidOperatingModeException(Integer opmodeId) {
		// A null id becomes the text "null", so the message parameter is never a null reference.
		super(ErrorCode.COPJEE049EejbInvalidOperatingMode, (opmodeId==null)? "null" : opmodeId.toString());
	}
}
