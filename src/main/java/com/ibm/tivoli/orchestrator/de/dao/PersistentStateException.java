/*
 * Unchecked error that the DAO beans raise when database access fails; their SQLException wrapping
 * goes through a fixed persistent-state error code.
 */
package com.ibm.tivoli.orchestrator.de.dao;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

import java.sql.SQLException;

public class PersistentStateException extends KanahaSystemException
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public PersistentStateException(DEErrorCode errorCode)
	{
		super(errorCode);
	}

	/**
	 * Maps any SQLException to COPDEX038E, passing the driver message as the message parameter and
	 * keeping the original as cause; cause must be non-null because getMessage is called on it.
	 */
	public PersistentStateException(SQLException cause)
	{
		super(DEErrorCode.COPDEX038EpersistentStateError, cause.getMessage(), cause);
	}
	
	public PersistentStateException(DEErrorCode errorCode, String messageParam, Throwable cause)
	{
		super(errorCode, messageParam, cause);
	}
}
