package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the SparePool
 * component.
 */
public interface ISparePoolComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    	
	
	/**
	 * The pool id comes first and the server id second.
	 */
	public Integer initializeServer(int poolId, int serverId) throws DcmInteractionException;
	/**
	 * This takes the same argument order as initializeServer.
	 */
	public Integer cleanupServer(int poolId, int serverId) throws DcmInteractionException;
}
