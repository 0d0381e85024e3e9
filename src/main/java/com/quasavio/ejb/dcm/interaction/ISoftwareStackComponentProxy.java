package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the SoftwareStack component.
 */
public interface ISoftwareStackComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    	
	
	/**
	 * The stack is identified by its id, and the call targets the given server.
	 */
	public Integer install(int serverId, int stackId) throws DcmInteractionException;
	/**
	 * This takes the same arguments as install.
	 */
	public Integer uninstall(int serverId, int stackId) throws DcmInteractionException;
}
