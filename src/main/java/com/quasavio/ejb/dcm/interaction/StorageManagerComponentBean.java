/*
 * Builds and submits deployment requests for storage operations: creating, extending and removing
 * volume containers, logical volumes and file systems, and attaching storage to servers. Each
 * public method fills a fresh DERequestParameters with the storage manager id and the other ids or
 * sizes it was given, each under a fixed key string. It then calls the inherited
 * createDeploymentRequest with that same storage manager id, a fixed "StorageManager.*" operation
 * name and the parameters, and returns the Integer that call yields. The class has no instance
 * state, so calls are independent and may come in any order. A RuntimeException is logged through
 * the shared static logger and rethrown unchanged.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * The purpose of this class is to 
 * create deployment requests for Storage Manager operations
 *
 */
public class StorageManagerComponentBean extends BaseComponent {

   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
      + "5724-F75\n"
      + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
      + "All Rights Reserved\n"
      + "US Government Users Restricted Rights -Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";
   
   /**
    * Static logger shared by every method; it is used only in the catch blocks, to record a
    * RuntimeException before it is rethrown.
    */
   private static TIOLogger log = TIOLogger.getTIOLogger(StorageManagerComponentBean.class);
   /**
    * Key for the storage manager id. Every method puts this id into its parameters and also passes
    * it as the first argument of createDeploymentRequest.
    */
   private final static String VOLUME_MANAGER_ID_PARAM_NAME = "StorageManagerID";
   /**
    * Keys are matched as exact strings, so mixed casing such as "LogicalVolumeId" beside
    * "LogicalVolumeSettingsID", or "MultiPathSettingsId" beside "MultiPathSettingsIDs", is part of
    * each request; renaming a key changes what every method using it sends. The plural keys carry
    * different value types: PhysicalVolumeIDs receives one String, while StorageVolumeIDs and
    * MultiPathSettingsIDs receive String arrays.
    */
   private final static String VOLUME_CONTAINER_SETTINGS_ID_PARAM_NAME = "VolumeContainerSettingsID",
   PHYSICAL_VOLUME_ID_PARAM_NAME = "PhysicalVolumeID",
   PHYSICAL_VOLUME_IDS_ARRAY_PARAM_NAME = "PhysicalVolumeIDs",
   LOGICAL_VOLUME_SETTINGS_ID_PARAM_NAME = "LogicalVolumeSettingsID",
   LOGICAL_VOLUME_ID_PARAM_NAME = "LogicalVolumeId",
   FILE_SYSTEM_SETTINGS_ID_PARAM_NAME = "FileSystemSettingsID",
   SERVER_ID_PARAM_NAME = "ServerID",
   VOLUME_CONTAINER_ID_PARAM_NAME = "VolumeContainerID",
   MULTI_PATH_SETTINGS_ID_PARAM_NAME = "MultiPathSettingsId",
   STORAGE_VOLUME_ID_PARAM_NAME = "StorageVolumeID",
   FILE_SYSTEM_ID_PARAM_NAME = "FileSystemID",
   ADDITIONAL_SIZE_PARAM_NAME = "AdditionalSize",
   STORAGE_VOLUME_ID_ARRAY_PARAM_NAME = "StorageVolumeIDs",
   MULTI_PATH_SETTINGS_ID_ARRAY_PARAM_NAME = "MultiPathSettingsIDs";
   
   /**
    * @param storageManagerId
    * @param volumeContainerSettingsId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer createVolumeContainer(int storageManagerId, int volumeContainerSettingsId)
   throws DcmInteractionException {
      // The try covers only building and submitting the request. A RuntimeException is caught,
      // logged and rethrown as the same object; no other exception type is handled here.
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         params.put(VOLUME_CONTAINER_SETTINGS_ID_PARAM_NAME, volumeContainerSettingsId);
         // Example: createVolumeContainer(7, 12) puts StorageManagerID=7 and
         // VolumeContainerSettingsID=12, calls createDeploymentRequest(7,
         // "StorageManager.CreateVolumeContainer", params) and returns the Integer it gives back
         // as the deployment request id.
         return createDeploymentRequest(storageManagerId, "StorageManager.CreateVolumeContainer", params);
      } catch (RuntimeException ex) {
         // Rethrowing the same object after logging keeps its type and stack trace, so callers see
         // exactly what the parameter map or createDeploymentRequest threw.
         log.errorMessage(ex);
         throw ex;
      }
   }   
   
   /**
    * @param storageManagerId
    * @param physicalVolumeID
    * @param volumeContainerId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer addPhysicalVolumeToVolumeContainer(int storageManagerId, int physicalVolumeID, int volumeContainerId) 
   throws DcmInteractionException {
      try {
         // A new parameter object per call keeps values from one request out of the next; every
         // method below follows the same pattern.
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         // The argument is spelled physicalVolumeID here but still goes under the
         // "PhysicalVolumeID" key, the same key removePhysicalVolumeFromVolumeContainer uses.
         params.put(PHYSICAL_VOLUME_ID_PARAM_NAME, physicalVolumeID);
         params.put(VOLUME_CONTAINER_ID_PARAM_NAME, volumeContainerId);
         return createDeploymentRequest(storageManagerId, "StorageManager.AddPhysicalVolumeToVolumeContainer", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageManagerId
    * @param physicalVolumeId
    * @param volumeContainerId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer removePhysicalVolumeFromVolumeContainer(int storageManagerId, int physicalVolumeId, int volumeContainerId) 
   throws DcmInteractionException {
      try {
         // Same three keys as addPhysicalVolumeToVolumeContainer; only the operation name passed
         // below tells the two requests apart.
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         params.put(PHYSICAL_VOLUME_ID_PARAM_NAME, physicalVolumeId);
         params.put(VOLUME_CONTAINER_ID_PARAM_NAME, volumeContainerId);
         return createDeploymentRequest(storageManagerId, "StorageManager.RemovePhysicalVolumeFromVolumeContainer", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageManagerId
    * @param serverId
    * @param volumeContainerId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer addServerToVolumeContainer(int storageManagerId, int serverId, int volumeContainerId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         // The server id goes under "ServerID", the key also used by createLogicalVolume, clone
         // and the host methods.
         params.put(SERVER_ID_PARAM_NAME, serverId);
         params.put(VOLUME_CONTAINER_ID_PARAM_NAME, volumeContainerId);
         return createDeploymentRequest(storageManagerId, "StorageManager.AddServerToVolumeContainer", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageManagerId
    * @param serverId
    * @param volumeContainerId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer removeServerFromVolumeContainer(int storageManagerId, int serverId, int volumeContainerId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         // Identical keys to addServerToVolumeContainer; the operation name
         // "StorageManager.RemoveServerFromVolumeContainer" alone selects removal.
         params.put(SERVER_ID_PARAM_NAME, serverId);
         params.put(VOLUME_CONTAINER_ID_PARAM_NAME, volumeContainerId);
         return createDeploymentRequest(storageManagerId, "StorageManager.RemoveServerFromVolumeContainer", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageManagerId
    * @param volumeContainerId
    * @param logicalVolumeSettingsId
    * @param serverId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer createLogicalVolume(int storageManagerId, int volumeContainerId, int logicalVolumeSettingsId, int serverId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         // Container, settings and server ids are forwarded without any range or existence check,
         // so a zero or negative id reaches the request unchanged.
         params.put(VOLUME_CONTAINER_ID_PARAM_NAME, volumeContainerId);
         params.put(LOGICAL_VOLUME_SETTINGS_ID_PARAM_NAME, logicalVolumeSettingsId);
         params.put(SERVER_ID_PARAM_NAME, serverId);
         return createDeploymentRequest(storageManagerId, "StorageManager.CreateLogicalVolume", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageManagerId
    * @param logicalVolumeId
    * @param additionalSize
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer extendLogicalVolume(int storageManagerId, int logicalVolumeId, int additionalSize) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         params.put(LOGICAL_VOLUME_ID_PARAM_NAME, logicalVolumeId);
         // additionalSize is forwarded as a plain int, with no unit conversion and no check for
         // zero or negative values.
         params.put(ADDITIONAL_SIZE_PARAM_NAME, additionalSize);
         return createDeploymentRequest(storageManagerId, "StorageManager.ExtendLogicalVolume", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageManagerId
    * @param physicalVolumeId
    * @param logicalVolumeId
    * @param logicalVolumeSettingsId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer addPhysicalVolumeToLogicalVolume(int storageManagerId, int physicalVolumeId, int logicalVolumeId, int logicalVolumeSettingsId)
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         // Unlike removePhysicalVolumeFromLogicalVolume, the add variant also sends a logical
         // volume settings id.
         params.put(PHYSICAL_VOLUME_ID_PARAM_NAME, physicalVolumeId);
         params.put(LOGICAL_VOLUME_ID_PARAM_NAME, logicalVolumeId);
         params.put(LOGICAL_VOLUME_SETTINGS_ID_PARAM_NAME, logicalVolumeSettingsId);
         return createDeploymentRequest(storageManagerId, "StorageManager.AddPhysicalVolumeToLogicalVolume", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageManagerId
    * @param physicalVolumeId
    * @param logicalVolumeId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer removePhysicalVolumeFromLogicalVolume(int storageManagerId, int physicalVolumeId, int logicalVolumeId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         params.put(PHYSICAL_VOLUME_ID_PARAM_NAME, physicalVolumeId);
         params.put(LOGICAL_VOLUME_ID_PARAM_NAME, logicalVolumeId);
         return createDeploymentRequest(storageManagerId, "StorageManager.RemovePhysicalVolumeFromLogicalVolume", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageManagerId
    * @param volumeContainerId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer removeVolumeContainer(int storageManagerId, int volumeContainerId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         // Only the storage manager id and container id are sent; no server or physical volume ids
         // go with the removal.
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         params.put(VOLUME_CONTAINER_ID_PARAM_NAME, volumeContainerId);
         return createDeploymentRequest(storageManagerId, "StorageManager.RemoveVolumeContainer", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageManagerId
    * @param logicalVolumeId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer removeLogicalVolume(int storageManagerId, int logicalVolumeId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         params.put(LOGICAL_VOLUME_ID_PARAM_NAME, logicalVolumeId);
         return createDeploymentRequest(storageManagerId, "StorageManager.RemoveLogicalVolume", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageManagerId
    * @param volumeContainerId
    * @param logicalVolumeSettingsId
    * @param physicalVolumeIds
    * @param logicalVolumeId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer createMirrorVolume(int storageManagerId, int volumeContainerId, int logicalVolumeSettingsId, String physicalVolumeIds, int logicalVolumeId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         params.put(VOLUME_CONTAINER_ID_PARAM_NAME, volumeContainerId);
         params.put(LOGICAL_VOLUME_SETTINGS_ID_PARAM_NAME, logicalVolumeSettingsId);
         // physicalVolumeIds is one String placed as is under the plural "PhysicalVolumeIDs" key.
         // It is neither split nor validated here, so an empty or null string is passed to put
         // unchanged.
         params.put(PHYSICAL_VOLUME_IDS_ARRAY_PARAM_NAME, physicalVolumeIds);
         params.put(LOGICAL_VOLUME_ID_PARAM_NAME, logicalVolumeId);
         return createDeploymentRequest(storageManagerId, "StorageManager.CreateMirrorVolume", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageManagerId
    * @param volumeContainerId
    * @param logicalVolumeSettingsId
    * @param physicalVolumeIds
    * @param logicalVolumeId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer createStripeVolume(int storageManagerId, int volumeContainerId, int logicalVolumeSettingsId, String physicalVolumeIds, int logicalVolumeId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         params.put(VOLUME_CONTAINER_ID_PARAM_NAME, volumeContainerId);
         params.put(LOGICAL_VOLUME_SETTINGS_ID_PARAM_NAME, logicalVolumeSettingsId);
         params.put(PHYSICAL_VOLUME_IDS_ARRAY_PARAM_NAME, physicalVolumeIds);
         params.put(LOGICAL_VOLUME_ID_PARAM_NAME, logicalVolumeId);
         // Keys and values are identical to createMirrorVolume; only the operation name
         // "StorageManager.CreateStripeVolume" separates a stripe request from a mirror one.
         return createDeploymentRequest(storageManagerId, "StorageManager.CreateStripeVolume", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageManagerId
    * @param logicalVolumeId
    * @param fileSystemSettingsId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer createFileSystem(int storageManagerId, int logicalVolumeId, int fileSystemSettingsId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         // The target logical volume goes under "LogicalVolumeId" and the file system settings go
         // under "FileSystemSettingsID".
         params.put(LOGICAL_VOLUME_ID_PARAM_NAME, logicalVolumeId);
         params.put(FILE_SYSTEM_SETTINGS_ID_PARAM_NAME, fileSystemSettingsId);
         return createDeploymentRequest(storageManagerId, "StorageManager.CreateFileSystem", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageManagerId
    * @param fileSystemId
    * @param additionalSize
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer extendFileSystem(int storageManagerId, int fileSystemId, int additionalSize) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageManagerId);
         // Same shape as extendLogicalVolume, except that the target goes under "FileSystemID";
         // additionalSize is again forwarded without checks.
         params.put(FILE_SYSTEM_ID_PARAM_NAME, fileSystemId);
         params.put(ADDITIONAL_SIZE_PARAM_NAME, additionalSize);
         return createDeploymentRequest(storageManagerId, "StorageManager.ExtendFileSystem", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageMangerId
    * @param logicalVolumeId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer removeFileSystem(int storageMangerId, int logicalVolumeId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageMangerId);
         // Removal names the file system by a logical volume id under "LogicalVolumeId", not by a
         // "FileSystemID" as extendFileSystem does, so callers pass the volume id here.
         params.put(LOGICAL_VOLUME_ID_PARAM_NAME, logicalVolumeId);
         return createDeploymentRequest(storageMangerId, "StorageManager.RemoveFileSystem", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageMangerId
    * @param volumeContainerId
    * @param serverId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer clone(int storageMangerId, int volumeContainerId, int serverId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         // clone sends the container id and server id along with the storage manager id, and
         // nothing else.
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageMangerId);
         params.put(VOLUME_CONTAINER_ID_PARAM_NAME, volumeContainerId);
         params.put(SERVER_ID_PARAM_NAME, serverId);
         return createDeploymentRequest(storageMangerId, "StorageManager.Clone", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageMangerId
    * @param serverId
    * @param storageVolumeId
    * @param multipathSettingsId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer addStorageVolumeToHost(int storageMangerId, int serverId, int storageVolumeId, int multipathSettingsId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageMangerId);
         params.put(SERVER_ID_PARAM_NAME, serverId);
         params.put(STORAGE_VOLUME_ID_PARAM_NAME, storageVolumeId);
         // The multipath settings id goes under "MultiPathSettingsId", whose casing differs from
         // the plural array key used by addStorageVolumeArrayToHost.
         params.put(MULTI_PATH_SETTINGS_ID_PARAM_NAME, multipathSettingsId);
         return createDeploymentRequest(storageMangerId, "StorageManager.AddStorageVolumeToHost", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageMangerId
    * @param serverId
    * @param storageVolumeId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer rmStorageVolumeFromHost(int storageMangerId, int serverId, int storageVolumeId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageMangerId);
         params.put(SERVER_ID_PARAM_NAME, serverId);
         // Counterpart of addStorageVolumeToHost, without a multipath settings id.
         params.put(STORAGE_VOLUME_ID_PARAM_NAME, storageVolumeId);
         return createDeploymentRequest(storageMangerId, "StorageManager.RmStorageVolumeFromHost", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageMangerId
    * @param serverId
    * @param storageVolumeIds
    * @param multipathSettingsIds
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer addStorageVolumeArrayToHost(int storageMangerId, int serverId, String[] storageVolumeIds, String[] multipathSettingsIds)
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageMangerId);
         params.put(SERVER_ID_PARAM_NAME, serverId);
         // Both String arrays go to put as they are. There is no check here that they are
         // non-null, non-empty or of equal length.
         params.put(STORAGE_VOLUME_ID_ARRAY_PARAM_NAME, storageVolumeIds);
         params.put(MULTI_PATH_SETTINGS_ID_ARRAY_PARAM_NAME, multipathSettingsIds);
         return createDeploymentRequest(storageMangerId, "StorageManager.AddStorageVolumeArrayToHost", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageMangerId
    * @param serverId
    * @param storageVolumeIds
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer removeStorageVolumeArrayFromHost(int storageMangerId, int serverId, String[] storageVolumeIds) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageMangerId);
         params.put(SERVER_ID_PARAM_NAME, serverId);
         // Only the storage volume array is sent; no multipath settings array goes with the
         // removal.
         params.put(STORAGE_VOLUME_ID_ARRAY_PARAM_NAME, storageVolumeIds);
         return createDeploymentRequest(storageMangerId, "StorageManager.RemoveStorageVolumeArrayFromHost", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageMangerId
    * @param serverId
    * @param volumeContainerSettingsId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer addStorageToHost(int storageMangerId, int serverId, int volumeContainerSettingsId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageMangerId);
         params.put(SERVER_ID_PARAM_NAME, serverId);
         // Host storage is requested by a container settings id under "VolumeContainerSettingsID",
         // the same key createVolumeContainer uses.
         params.put(VOLUME_CONTAINER_SETTINGS_ID_PARAM_NAME, volumeContainerSettingsId);
         return createDeploymentRequest(storageMangerId, "StorageManager.AddStorageToHost", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   

   /**
    * @param storageMangerId
    * @param serverId
    * @param volumeContainerId
    * @return id of the deployment request
    * @throws DcmInteractionException
    */
   public Integer removeStorageFromHost(int storageMangerId, int serverId, int volumeContainerId) 
   throws DcmInteractionException {
      try {
         DERequestParameters params = new DERequestParameters();
         params.put(VOLUME_MANAGER_ID_PARAM_NAME, storageMangerId);
         // Removal takes an existing volume container id where addStorageToHost takes a settings
         // id. The keys are put in a different order from the arguments, which does not change
         // which value goes under which key.
         params.put(VOLUME_CONTAINER_ID_PARAM_NAME, volumeContainerId);
         params.put(SERVER_ID_PARAM_NAME, serverId);
         return createDeploymentRequest(storageMangerId, "StorageManager.RemoveStorageFromHost", params);
      } catch (RuntimeException ex) {
         log.errorMessage(ex);
         throw ex;
      }
   }   
   
}
