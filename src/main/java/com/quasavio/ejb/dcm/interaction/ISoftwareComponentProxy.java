/*
 * Declares lifecycle requests for a software item on a device: check status, install, uninstall,
 * start and stop. All five take the same deviceId and softwareId pair, return an Integer and throw
 * DcmInteractionException on failure.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the Software component.
 */
public interface ISoftwareComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    	
	
	/**
	 * checkStatus also returns an Integer, so the call does not hand back a status value directly.
	 */
	public Integer checkStatus(int deviceId, int softwareId) throws DcmInteractionException;
	public Integer install(int deviceId, int softwareId) throws DcmInteractionException;
	public Integer uninstall(int deviceId, int softwareId) throws DcmInteractionException;
	public Integer start(int deviceId, int softwareId) throws DcmInteractionException;
	public Integer stop(int deviceId, int softwareId) throws DcmInteractionException;
}
