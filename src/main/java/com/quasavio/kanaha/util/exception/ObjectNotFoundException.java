/*
 * Signals, as an unchecked exception, that an object a call names does not exist. The id-only
 * constructor and the type-and-id constructor both build two message parameters, the type name (or
 * "Unknown") and the decimal id, and pass them on through this(...).
 */
package com.quasavio.kanaha.util.exception;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;

/**
 * Unchecked: an object that a call names does not exist.
 */
public class ObjectNotFoundException extends KanahaSystemException {

	/** An object of unknown type. */
	public ObjectNotFoundException(int id) {
		this(ErrorCode.COPJEE031EdcmObjectNotFound, new String[] {"Unknown", String.valueOf(id)});
	}

	/**
	 * Calls type.getName() before delegating, so a null type throws a NullPointerException instead
	 * of producing this exception.
	 */
	public ObjectNotFoundException(DcmObjectType type, int id) {
		this(ErrorCode.COPJEE031EdcmObjectNotFound, new String[] {type.getName(), String.valueOf(id)});
	}

	public ObjectNotFoundException(ErrorCode errorCode) {
		super(errorCode);
	}

	public ObjectNotFoundException(ErrorCode errorCode, String messageParam) {
		super(errorCode, messageParam);
	}

	public ObjectNotFoundException(ErrorCode errorCode, String[] messageParams) {
		super(errorCode, messageParams);
	}
}
