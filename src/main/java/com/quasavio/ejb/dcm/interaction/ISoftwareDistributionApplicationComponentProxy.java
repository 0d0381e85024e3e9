package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the SoftwareDistributionApplication component.
 */
public interface ISoftwareDistributionApplicationComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    	
	
	
	/**
	 * These calls take serverId, not deviceId, as the first argument.
	 */
	public Integer registerSoftwarePackage(int serverId, int softwareId) throws DcmInteractionException;
	/**
	 * This is the reverse of registerSoftwarePackage and takes the same argument pair.
	 */
	public Integer unregisterSoftwarePackage(int serverId, int softwareId) throws DcmInteractionException;
}
