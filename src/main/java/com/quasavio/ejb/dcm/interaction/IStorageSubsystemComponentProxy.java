package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the StorageSubsystem component.
 */
public interface IStorageSubsystemComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    	
	
	
	/**
	 * This has the same signature as the StoragePool createStorageVolume.
	 */
	public Integer createStorageVolume(int deviceId, int poolId, String volumeName) throws DcmInteractionException;
	/** Create a virtual volume on a storage device and name it. 
	 * 
	 * @param deviceId Storage Device that will host the new volume. 
	 * @param serverId Id of the server the volume is requested for
	 * @param sizeMB Size in MB of the requested volume
	 * @param storageGroupName Name of the storage group
	 * @param volumeName Requested name for the volume
	 * @param description Description of the volume
	 * @return Integer Deployment ID that correlates to the deployment record
	 * @throws DcmInteractionException if the request could not be scheduled
	 */
	public Integer createStorageVolumeWithName(int deviceId, Integer serverId,int sizeMB, String storageGroupName, String volumeName, String description) throws DcmInteractionException;
	/**
	 * A volume is removed by its id.
	 */
	public Integer removeStorageVolume(int deviceId, int volumeId) throws DcmInteractionException;
	
	/**
	 * Volumes are selected by a regular expression pattern, and the result is the id of a
	 * deployment request.
	 */
	public Integer getStorageVolumes(int deviceId, String volumeRegExPattern) throws DcmInteractionException;
	
	/**
	 * Maps a single volume to a device given as faDeviceId, for the host identified by deviceWWN.
	 */
	public Integer mapVolumeToFA(int deviceId, int volumeId, int faDeviceId, String deviceWWN) throws DcmInteractionException;
	/**
	 * The volume and device WWN arrays are parallel. Volumes are named by WWN here, not by id.
	 */
	public Integer mapVolumeArrayToFA(int deviceId, String[] volumeWWNs, int faDeviceId, String[] deviceWWNs) throws DcmInteractionException;
	public Integer unmapVolumeFromFA(int deviceId, int volumeId, int faDeviceId) throws DcmInteractionException;
	/**
	 * Unlike the map call, this takes no device WWNs.
	 */
	public Integer unmapVolumeArrayFromFA(int deviceId, String[] volumeWWNs, int faDeviceId) throws DcmInteractionException;
	/**
	 * The same lun is applied to every WWN in the array.
	 */
	public Integer lunMasking(int deviceId, String[] deviceWWNs, int lun, int faDeviceId) throws DcmInteractionException;
	public Integer lunUnmasking(int deviceId, String[] deviceWWNs, int lun, int faDeviceId) throws DcmInteractionException;
	/**
	 * Mapping takes storage WWNs, while masking takes an faDeviceId.
	 */
	public Integer lunMapping(int deviceId, String[] deviceWWNs, int lun, String[] storageWWNs) throws DcmInteractionException;
	/**
	 * Unmapping takes no storage WWNs.
	 */
	public Integer lunUnmapping(int deviceId, String[] deviceWWNs, int lun) throws DcmInteractionException;
	
}
