/*
 * Implements IStorageManagerComponentProxy by forwarding every call to one
 * StorageManagerComponentBean created in the constructor, with the same arguments in the same
 * order, and returning its result. No logic is added: there are no parameter checks, no logging
 * and no caching, and any exception the bean throws reaches the caller unchanged.
 */
package com.quasavio.ejb.dcm.interaction;

public class StorageManagerComponentProxy
      implements IStorageManagerComponentProxy {

   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
         + "5724-F75\n"
         + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
         + "All Rights Reserved\n"
         + "US Government Users Restricted Rights -Use, duplication or \n"
         + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

   /**
    * One bean per proxy, created eagerly and never replaced. The bean's fields are all static, so
    * it keeps no instance state and every forwarded call is independent.
    */
   private StorageManagerComponentBean bean;

   public StorageManagerComponentProxy() {
      super();
      // Created in the constructor, so the field is set before any forwarding method can run.
      bean = new StorageManagerComponentBean();
   }

   /**
    * Argument order must match the bean exactly. All four parameters are ints, so a swapped pair
    * such as physicalVolumeId and logicalVolumeId would still compile.
    */
   public Integer addPhysicalVolumeToLogicalVolume(int storageManagerId, int physicalVolumeId, int logicalVolumeId, int logicalVolumeSettingsId) throws DcmInteractionException {
      return bean.addPhysicalVolumeToLogicalVolume(storageManagerId, physicalVolumeId, logicalVolumeId, logicalVolumeSettingsId);
   }

   public Integer addPhysicalVolumeToVolumeContainer(int storageManagerId, int physicalVolumeID, int volumeContainerId) throws DcmInteractionException {
      return bean.addPhysicalVolumeToVolumeContainer(storageManagerId, physicalVolumeID, volumeContainerId);
   }

   public Integer addServerToVolumeContainer(int storageManagerId, int serverId, int volumeContainerId) throws DcmInteractionException {
      return bean.addServerToVolumeContainer(storageManagerId, serverId, volumeContainerId);
   }

   /**
    * Takes a container settings id, while removeStorageFromHost below takes an existing container
    * id.
    */
   public Integer addStorageToHost(int storageMangerId, int serverId, int volumeContainerSettingsId) throws DcmInteractionException {
      return bean.addStorageToHost(storageMangerId, serverId, volumeContainerSettingsId);
   }

   /**
    * Both arrays are passed by reference, so the bean receives the caller's own array objects.
    */
   public Integer addStorageVolumeArrayToHost(int storageMangerId, int serverId, String[] storageVolumeIds, String[] multipathSettingsIds) throws DcmInteractionException {
      return bean.addStorageVolumeArrayToHost(storageMangerId, serverId, storageVolumeIds, multipathSettingsIds);
   }

   public Integer addStorageVolumeToHost(int storageMangerId, int serverId, int storageVolumeId, int multipathSettingsId) throws DcmInteractionException {
      return bean.addStorageVolumeToHost(storageMangerId, serverId, storageVolumeId, multipathSettingsId);
   }

   /**
    * This clone takes three ints, so it overloads Object.clone rather than overriding it and does
    * no object copying.
    */
   public Integer clone(int storageMangerId, int volumeContainerId, int serverId) throws DcmInteractionException {
      return bean.clone(storageMangerId, volumeContainerId, serverId);
   }

   public Integer createFileSystem(int storageManagerId, int logicalVolumeId, int fileSystemSettingsId) throws DcmInteractionException {
      return bean.createFileSystem(storageManagerId, logicalVolumeId, fileSystemSettingsId);
   }

   public Integer createLogicalVolume(int storageManagerId, int volumeContainerId, int logicalVolumeSettingsId, int serverId) throws DcmInteractionException {
      return bean.createLogicalVolume(storageManagerId, volumeContainerId, logicalVolumeSettingsId, serverId);
   }

   /**
    * physicalVolumeIds stays a single String through the proxy, matching the bean's signature.
    */
   public Integer createMirrorVolume(int storageManagerId, int volumeContainerId, int logicalVolumeSettingsId, String physicalVolumeIds, int logicalVolumeId) throws DcmInteractionException {
      return bean.createMirrorVolume(storageManagerId, volumeContainerId, logicalVolumeSettingsId, physicalVolumeIds, logicalVolumeId);
   }

   public Integer createStripeVolume(int storageManagerId, int volumeContainerId, int logicalVolumeSettingsId, String physicalVolumeIds, int logicalVolumeId) throws DcmInteractionException {
      return bean.createStripeVolume(storageManagerId, volumeContainerId, logicalVolumeSettingsId, physicalVolumeIds, logicalVolumeId);
   }

   public Integer createVolumeContainer(int storageManagerId, int volumeContainerSettingsId) throws DcmInteractionException {
      return bean.createVolumeContainer(storageManagerId, volumeContainerSettingsId);
   }

   public Integer extendFileSystem(int storageManagerId, int fileSystemId, int additionalSize) throws DcmInteractionException {
      return bean.extendFileSystem(storageManagerId, fileSystemId, additionalSize);
   }

   public Integer extendLogicalVolume(int storageManagerId, int logicalVolumeId, int additionalSize) throws DcmInteractionException {
      return bean.extendLogicalVolume(storageManagerId, logicalVolumeId, additionalSize);
   }

   /**
    * As in the bean, the file system to remove is named by a logical volume id.
    */
   public Integer removeFileSystem(int storageMangerId, int logicalVolumeId) throws DcmInteractionException {
      return bean.removeFileSystem(storageMangerId, logicalVolumeId);
   }

   public Integer removeLogicalVolume(int storageManagerId, int logicalVolumeId) throws DcmInteractionException {
      return bean.removeLogicalVolume(storageManagerId, logicalVolumeId);
   }

   public Integer removePhysicalVolumeFromLogicalVolume(int storageManagerId, int physicalVolumeId, int logicalVolumeId) throws DcmInteractionException {
      return bean.removePhysicalVolumeFromLogicalVolume(storageManagerId, physicalVolumeId, logicalVolumeId);
   }

   public Integer removePhysicalVolumeFromVolumeContainer(int storageManagerId, int physicalVolumeId, int volumeContainerId) throws DcmInteractionException {
      return bean.removePhysicalVolumeFromVolumeContainer(storageManagerId, physicalVolumeId, volumeContainerId);
   }

   public Integer removeServerFromVolumeContainer(int storageManagerId, int serverId, int volumeContainerId) throws DcmInteractionException {
      return bean.removeServerFromVolumeContainer(storageManagerId, serverId, volumeContainerId);
   }

   /**
    * The arguments come in server-then-container order, while the bean puts the container key
    * first; each value still lands under its own key.
    */
   public Integer removeStorageFromHost(int storageMangerId, int serverId, int volumeContainerId) throws DcmInteractionException {
      return bean.removeStorageFromHost(storageMangerId, serverId, volumeContainerId);
   }

   public Integer removeStorageVolumeArrayFromHost(int storageMangerId, int serverId, String[] storageVolumeIds) throws DcmInteractionException {
      return bean.removeStorageVolumeArrayFromHost(storageMangerId, serverId, storageVolumeIds);
   }

   public Integer removeVolumeContainer(int storageManagerId, int volumeContainerId) throws DcmInteractionException {
      return bean.removeVolumeContainer(storageManagerId, volumeContainerId);
   }

   public Integer rmStorageVolumeFromHost(int storageMangerId, int serverId, int storageVolumeId) throws DcmInteractionException {
      // The shortened name rmStorageVolumeFromHost matches both the bean method it calls and the
      // operation name that method sends.
      return bean.rmStorageVolumeFromHost(storageMangerId, serverId, storageVolumeId);
   }

}
