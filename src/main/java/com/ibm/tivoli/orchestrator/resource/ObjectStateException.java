package com.ibm.tivoli.orchestrator.resource;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

/** 
 * The exception is thrown by data center model beans during method 
 * calls if the current state of the data center object does not
 * allow for the invoked operation to take place.
 * For example, when trying to remove a server from a cluster, but the
 * server is not in the cluster, or
 * when trying to assign a server to a cluster, but the server is already
 * assigned to a cluster.
 * For good information, see method specifications.
 * (Note that this is different from missing resources.)
 * 
 */
public class ObjectStateException extends KanahaApplicationException {
	
	public final static String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
		+ "5724-F75\n" //$NON-NLS-1$
		+ "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" //$NON-NLS-1$
		+ "All Rights Reserved\n"  //$NON-NLS-1$
		+ "US Government Users Restricted Rights -Use, duplication or \n"  //$NON-NLS-1$
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * All constructors only forward to KanahaApplicationException. The error code chooses the
	 * message, and the optional parameters or nested cause fill it in.
	 */
	public ObjectStateException(ErrorCode errorCode) {
    	super(errorCode);
    }
    public ObjectStateException(ErrorCode errorCode, String messageParameter) {
     	super(errorCode, messageParameter);
     }
    public ObjectStateException(ErrorCode errorCode, Throwable nestedException) {
     	super(errorCode, nestedException);
     }
    public ObjectStateException(ErrorCode errorCode, String messageParameter, Throwable nestedException) {
     	super(errorCode, messageParameter, nestedException);
     }
    /**
     * Use this form when the message needs several parameters, such as a server id and a pool id.
     */
    public ObjectStateException(ErrorCode errorCode, String[] messageParameters) {
     	super(errorCode, messageParameters);
     }
     
}
