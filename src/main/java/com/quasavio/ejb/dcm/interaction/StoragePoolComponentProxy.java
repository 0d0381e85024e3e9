package com.quasavio.ejb.dcm.interaction;

/**
 * Holds its own bean instance, created once per proxy, and adds no behaviour of its own:
 * arguments, return values and exceptions pass straight through.
 */
public class StoragePoolComponentProxy implements IStoragePoolComponentProxy {
    /**
    	Proxy that forwards the storage pool operations
    	to a StoragePoolComponentBean.
    */

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5724-F75\n(C) Copyright Example Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private StoragePoolComponentBean bean;
    
    /**
     * The bean is built eagerly, so the field is never null once construction finishes.
     */
    public StoragePoolComponentProxy() {
        bean = new StoragePoolComponentBean();
    }

	/**
        Implementation of the interface method. Forwards the invocation
        to the proxied bean.

		@inheritDoc
    */
    public Integer getStorageVolumes(int dscId, String storageCapabilitiesReqIds) throws DcmInteractionException {
        return bean.getStorageVolumes(dscId, storageCapabilitiesReqIds);
    }

	/**
        Implementation of the interface method. Forwards the invocation
        to the proxied bean.

		@inheritDoc
    */
    public Integer removeStorageVolume(int dscId, int sanVolumeId) throws DcmInteractionException {
        return bean.removeStorageVolume(dscId, sanVolumeId);
    }
    
	/**
        Implementation of the interface method. Forwards the invocation
        to the proxied bean.

		@inheritDoc
    */
    public Integer createStorageVolume(int dscId, int storageCapabilitiesReqId, String volumeId) throws DcmInteractionException {
        return bean.createStorageVolume(dscId, storageCapabilitiesReqId, volumeId);
    }
}
