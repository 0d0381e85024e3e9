package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the StoragePool component.
 */
public interface IStoragePoolComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    	

	/**
	 * Volumes are created in a pool and then referred to by volume id afterwards.
	 */
	public Integer createStorageVolume(int deviceId, int poolId, String volumeName) throws DcmInteractionException;
	public Integer removeStorageVolume(int deviceId, int volumeId) throws DcmInteractionException;
	/**
	 * Volume names are selected by a regular expression pattern. The result is the id of a
	 * deployment request, not a list of volumes.
	 */
	public Integer getStorageVolumes(int deviceId, String volumeRegExPattern) throws DcmInteractionException;
}
