/*
 * Turns three storage pool operations into deployment requests. Each public method packs its
 * arguments into a new DERequestParameters under fixed key names, then passes the pool ID, an
 * operation name of the form StoragePool.X and those parameters to the inherited
 * createDeploymentRequest, returning the Integer it yields. Calls share only the static logger and
 * key constants, so they may run in any order.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

public class StoragePoolComponentBean  extends BaseComponent {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5724-F75\n(C) Copyright Example Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static TIOLogger log = TIOLogger.getTIOLogger(StoragePoolComponentBean.class);
    /**
     * Every method writes dscId under this pool ID key, and also passes dscId as the request
     * target.
     */
    private static final String STORAGE_POOL_ID_PARAM_NAME = "StoragePoolID";
    private static final String STORAGE_CAPABILITIES_REQUIREMENT_ID_ARRAY_PARAM_NAME = "StorageCapabilitiesRequirementIDs";
    private static final String STORAGE_VOLUME_ID_PARAM_NAME = "StorageVolumeID";
    private static final String STORAGE_CAPABILITIES_REQUIREMENT_ID_PARAM_NAME = "StorageCapabilitiesRequirementID";
    private static final String VOLUME_ID_PARAM_NAME = "VolumeID";

    /**
     * The requirement IDs travel as one String under the plural key, so any list format inside
     * that String is set by the caller and not checked here.
     */
    public Integer getStorageVolumes(int dscId, String storageCapabilitiesReqIds) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(STORAGE_POOL_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_CAPABILITIES_REQUIREMENT_ID_ARRAY_PARAM_NAME, storageCapabilitiesReqIds);
            return createDeploymentRequest(dscId, "StoragePool.GetStorageVolumes", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }

    public Integer removeStorageVolume(int dscId, int sanVolumeId) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(STORAGE_POOL_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_VOLUME_ID_PARAM_NAME, sanVolumeId);
            return createDeploymentRequest(dscId, "StoragePool.RemoveStorageVolume", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }
    
    /**
     * Same shape as removeStorageVolume, plus a requirement ID and a String volume ID.
     */
    public Integer createStorageVolume(int dscId, int storageCapabilitiesReqId, String volumeId) throws DcmInteractionException {
        try {
            DERequestParameters newRequestParams = new DERequestParameters();
            newRequestParams.put(STORAGE_POOL_ID_PARAM_NAME, dscId);
            newRequestParams.put(STORAGE_CAPABILITIES_REQUIREMENT_ID_PARAM_NAME, storageCapabilitiesReqId);
            newRequestParams.put(VOLUME_ID_PARAM_NAME, volumeId);
            return createDeploymentRequest(dscId, "StoragePool.CreateStorageVolume", newRequestParams);
        } catch (RuntimeException e) {
            log.errorMessage(e);
            throw e;
        }
    }
}
