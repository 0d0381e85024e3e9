/*
 * Turns storage subsystem operations, such as volume creation, removal, mapping and masking, into
 * deployment requests. Each public method builds a new DERequestParameters, stores dscId under the
 * subsystem ID key plus its other arguments under fixed keys, and calls the inherited
 * createDeploymentRequest with dscId as target and an operation name of the form
 * StorageSubsystem.X, returning its Integer. The methods share no state beyond the static logger
 * and key constants, so no call order is needed.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

public class StorageSubsystemComponentBean extends BaseComponent {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5724-F75\n(C) Copyright Example Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static TIOLogger log = TIOLogger.getTIOLogger(StorageSubsystemComponentBean.class);

    /**
     * Single-value and array keys exist side by side, for example StorageVolumeID for one int
     * volume and StorageVolumeIDs for a String array; each method picks the form matching its
     * argument's type.
     */
    private static final String SAN_FRAME_ID_PARAM_NAME = "StorageSubsystemID";
    private static final String STORAGE_VOLUME_ID_PARAM_NAME = "StorageVolumeID";
    /**
     * Both SANPortID and FAPortID carry faId values: the FA mapping methods put faId under
     * SANPortID, while lunMasking and lunUnmasking put it under FAPortID.
     */
    private static final String SAN_PORT_ID_PARAM_NAME = "SANPortID";
    private static final String FA_PORT_ID_PARAM_NAME = "FAPortID";
    private static final String HBA_PORT_ID_PARAM_NAME = "HBAPortID";
    private static final String LUN_PARAM_NAME = "LUN";
    private static final String STORAGE_CAPABILITIES_REQUIREMENT_ID_ARRAY_PARAM_NAME = "StorageCapabilitiesRequirementIDs";
    private static final String STORAGE_CAPABILITIES_REQUIREMENT_ID_PARAM_NAME = "StorageCapabilitiesRequirementID";
    private static final String VOLUME_NAME_PARAM_NAME = "StorageVolumeName";
    private static final String VOLUME_ID_PARAM_NAME = "VolumeID";
    private static final String VOLUME_TYPE_PARAM_NAME = "VolumeType";
    private static final String STORAGE_POOL_ID_PARAM_NAME = "StoragePoolID";
    private static final String STORAGE_VOLUME_ID_ARRAY_PARAM_NAME = "StorageVolumeIDs";
    private static final String LUN_ARRAY_PARAM_NAME = "LUNs";
    private static final String HOST_LUN_ARRAY_PARAM_NAME = "HostLUNs";

    /**
     * Sends the volume ID array with both faId and hbaId; lunUnmasking below builds the identical
     * four parameters and differs only in the operation name.
     */
    public Integer lunMasking (int dscId, String[] volumeIds, int faId, int hbaId) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(SAN_FRAME_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_VOLUME_ID_ARRAY_PARAM_NAME, volumeIds);
            newRequestParams.put(FA_PORT_ID_PARAM_NAME, faId);
            newRequestParams.put(HBA_PORT_ID_PARAM_NAME, hbaId);
            return createDeploymentRequest(dscId, "StorageSubsystem.LunMasking", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }
    
    public Integer lunUnmasking(int dscId, String[] volumeIds, int faId, int hbaId) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(SAN_FRAME_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_VOLUME_ID_ARRAY_PARAM_NAME, volumeIds);
            newRequestParams.put(FA_PORT_ID_PARAM_NAME, faId);
            newRequestParams.put(HBA_PORT_ID_PARAM_NAME, hbaId);
            return createDeploymentRequest(dscId, "StorageSubsystem.LunUnmasking", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }
    
    /**
     * The requirement IDs go as one String under the plural key.
     */
    public Integer getStorageVolumes(int dscId, String storageCapabilitiesReqIds) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(SAN_FRAME_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_CAPABILITIES_REQUIREMENT_ID_ARRAY_PARAM_NAME, storageCapabilitiesReqIds);
            return createDeploymentRequest(dscId, "StorageSubsystem.GetStorageVolumes", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }
    
    /**
     * Maps one volume at one LUN given as a String, whose format is not checked here. Example:
     * dscId 7, sanVolumeId 42, faId 3, lun "0" gives StorageSubsystemID=7, StorageVolumeID=42,
     * SANPortID=3, LUN="0", sent with target 7.
     */
    public Integer mapVolumeToFA(int dscId, int sanVolumeId, int faId, String lun) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(SAN_FRAME_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_VOLUME_ID_PARAM_NAME, sanVolumeId);
            newRequestParams.put(SAN_PORT_ID_PARAM_NAME, faId);
            newRequestParams.put(LUN_PARAM_NAME, lun);
            return createDeploymentRequest(dscId, "StorageSubsystem.MapVolumeToFA", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }
    
    /**
     * Same keys as mapVolumeToFA without the LUN entry.
     */
    public Integer unmapVolumeFromFA(int dscId, int sanVolumeId, int faId) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(SAN_FRAME_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_VOLUME_ID_PARAM_NAME, sanVolumeId);
            newRequestParams.put(SAN_PORT_ID_PARAM_NAME, faId);
            return createDeploymentRequest(dscId, "StorageSubsystem.UnmapVolumeFromFA", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }
    
    /**
     * Nothing here compares the lengths of sanVolumeIds and luns; both arrays are put as given
     * under separate keys.
     */
    public Integer mapVolumeArrayToFA(int dscId, String[] sanVolumeIds, int faId, String[] luns) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(SAN_FRAME_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_VOLUME_ID_ARRAY_PARAM_NAME, sanVolumeIds);
            newRequestParams.put(SAN_PORT_ID_PARAM_NAME, faId);
            newRequestParams.put(LUN_ARRAY_PARAM_NAME, luns);
            return createDeploymentRequest(dscId, "StorageSubsystem.MapVolumeArrayToFA", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }
    
    /**
     * Counterpart of mapVolumeArrayToFA without the LUN array.
     */
    public Integer unmapVolumeArrayFromFA(int dscId, String[] sanVolumeIds, int faId) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(SAN_FRAME_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_VOLUME_ID_ARRAY_PARAM_NAME, sanVolumeIds);
            newRequestParams.put(SAN_PORT_ID_PARAM_NAME, faId);
            return createDeploymentRequest(dscId, "StorageSubsystem.UnmapVolumeArrayFromFA", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }
    
    /**
     * Uses hbaId under HBAPortID and the host LUNs under HostLUNs, instead of the SANPortID and
     * LUNs keys used by the FA mappings; as with mapVolumeArrayToFA, array lengths are not
     * compared.
     */
    public Integer lunMapping(int dscId, String[] volumeIds, int hbaId, String[] hostLuns) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(SAN_FRAME_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_VOLUME_ID_ARRAY_PARAM_NAME, volumeIds);
            newRequestParams.put(HBA_PORT_ID_PARAM_NAME, hbaId);
            newRequestParams.put(HOST_LUN_ARRAY_PARAM_NAME, hostLuns);
            return createDeploymentRequest(dscId, "StorageSubsystem.LunMapping", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }
    
    /**
     * Same keys as lunMapping without the host LUN array.
     */
    public Integer lunUnmapping(int dscId, String[] volumeIds, int hbaId) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(SAN_FRAME_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_VOLUME_ID_ARRAY_PARAM_NAME, volumeIds);
            newRequestParams.put(HBA_PORT_ID_PARAM_NAME, hbaId);
            return createDeploymentRequest(dscId, "StorageSubsystem.LunUnmapping", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }
    
    /**
     * Same parameter set as the storage pool bean's createStorageVolume, but keyed by
     * StorageSubsystemID and sent as StorageSubsystem.CreateStorageVolume.
     */
    public Integer createStorageVolume(int dscId, int storageCapabilitiesReqId, String volumeId) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(SAN_FRAME_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_CAPABILITIES_REQUIREMENT_ID_PARAM_NAME, storageCapabilitiesReqId);
            newRequestParams.put(VOLUME_ID_PARAM_NAME, volumeId);
            return createDeploymentRequest(dscId, "StorageSubsystem.CreateStorageVolume", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }
    
    /**
     * Six parameters: dscId as subsystem ID and target, dspID as pool ID, then requirement ID,
     * volume type, name and volume ID. dspID is the only boxed Integer argument, so what happens
     * when it is null is decided by DERequestParameters.put.
     */
    public Integer createStorageVolumeWithName(int dscId, Integer dspID, int storageCapabilitiesReqId, String volumeType, String volumeName, String volumeId) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(SAN_FRAME_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_POOL_ID_PARAM_NAME, dspID);
            newRequestParams.put(STORAGE_CAPABILITIES_REQUIREMENT_ID_PARAM_NAME, storageCapabilitiesReqId);
            newRequestParams.put(VOLUME_TYPE_PARAM_NAME, volumeType);
            newRequestParams.put(VOLUME_NAME_PARAM_NAME, volumeName);
            newRequestParams.put(VOLUME_ID_PARAM_NAME, volumeId);
            return createDeploymentRequest(dscId, "StorageSubsystem.CreateStorageVolumeWithName", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }
    
    /**
     * Identifies the volume to remove only by subsystem and volume ID.
     */
    public Integer removeStorageVolume(int dscId, int sanVolumeId) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(SAN_FRAME_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_VOLUME_ID_PARAM_NAME, sanVolumeId);
            return createDeploymentRequest(dscId, "StorageSubsystem.RemoveStorageVolume", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }
}
