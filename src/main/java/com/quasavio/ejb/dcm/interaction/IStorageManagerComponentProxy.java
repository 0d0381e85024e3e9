/*
 * Declares storage requests on a device: attaching and detaching volumes on hosts, managing volume
 * containers, logical volumes and file systems, extending sizes, cloning, and building mirror or
 * stripe volumes. Every method takes the device id first, returns an Integer and throws
 * DcmInteractionException on failure.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the StorageManager component.
 */
public interface IStorageManagerComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    	
	
	
	/**
	 * Takes volume names and volume ids as two separate String arrays; the matching remove call
	 * takes only the names.
	 */
	public Integer addStorageVolumeArrayToHost(int deviceId, int hostId, String volumeNames[], String volumeIds[]) throws DcmInteractionException;
	public Integer removeStorageVolumeArrayFromHost(int deviceId, int hostId, String volumeNames[]) throws DcmInteractionException;


	/**
	 * The add and remove calls for volume containers take identical arguments, so a remove can
	 * reuse the ids that its add was given.
	 */
	public Integer addPhysicalVolumeToVolumeContainer(int deviceId, int volumeContainerId, int physicalVolumeId) throws DcmInteractionException;
	public Integer removePhysicalVolumeFromVolumeContainer(int deviceId, int volumeContainerId, int physicalVolumeId) throws DcmInteractionException;
	public Integer addServerToVolumeContainer(int deviceId, int volumeContainerId, int serverId) throws DcmInteractionException;
	public Integer removeServerFromVolumeContainer(int deviceId, int volumeContainerId, int serverId) throws DcmInteractionException;
	public Integer createVolumeContainer(int deviceId, int volumeContainerId) throws DcmInteractionException;
	public Integer removeVolumeContainer(int deviceId, int volumeContainerId) throws DcmInteractionException;
	public Integer createLogicalVolume(int deviceId, int volumeContainerId, int size, int type) throws DcmInteractionException;
	public Integer addPhysicalVolumeToLogicalVolume(int deviceId, int logicalVolumeId, int physicalVolumeId, int lvIndex) throws DcmInteractionException;
	public Integer removePhysicalVolumeFromLogicalVolume(int deviceId, int logicalVolumeId, int physicalVolumeId) throws DcmInteractionException;
	public Integer removeLogicalVolume(int deviceId, int logicalVolumeId) throws DcmInteractionException;
	public Integer createFileSystem(int deviceId, int logicalVolumeId, int mountPointId) throws DcmInteractionException;
	public Integer removeFileSystem(int deviceId, int fileSystemId) throws DcmInteractionException;

	/**
	 * extendFileSystem names its target by logicalVolumeId, not by a file system id as
	 * removeFileSystem does.
	 */
	public Integer extendLogicalVolume(int deviceId, int logicalVolumeId, int size) throws DcmInteractionException;
	public Integer extendFileSystem(int deviceId, int logicalVolumeId, int size) throws DcmInteractionException;

	public Integer addStorageToHost(int deviceId, int hostId, int volumeId) throws DcmInteractionException;
	public Integer removeStorageFromHost(int deviceId, int hostId, int volumeId) throws DcmInteractionException;

	/**
	 * clonedId is a second volume id passed along with volumeId.
	 */
	public Integer clone(int deviceId, int volumeId, int clonedId) throws DcmInteractionException;
	/**
	 * files is a single String, not an array, and lvIndex also appears on
	 * addPhysicalVolumeToLogicalVolume; createStripeVolume has the same signature.
	 */
	public Integer createMirrorVolume(int deviceId, int volumeId, int size, String files, int lvIndex) throws DcmInteractionException;
	public Integer createStripeVolume(int deviceId, int volumeId, int size, String files, int lvIndex) throws DcmInteractionException;
	public Integer rmStorageVolumeFromHost(int deviceId, int hostId,int volumeId) throws DcmInteractionException;
	/**
	 * Takes a lun in addition to the host and volume ids, which rmStorageVolumeFromHost does not.
	 */
	public Integer addStorageVolumeToHost(int deviceId, int hostId, int volumeId, int lun) throws DcmInteractionException;
}
