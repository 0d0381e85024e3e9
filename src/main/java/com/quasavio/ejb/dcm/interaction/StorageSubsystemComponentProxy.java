package com.quasavio.ejb.dcm.interaction;

/**
 * Each method delegates to a single bean created in the constructor, with no extra checks, logging
 * or translation, so all behaviour lives in StorageSubsystemComponentBean.
 */
public class StorageSubsystemComponentProxy implements IStorageSubsystemComponentProxy {
    /**
    	Proxy that forwards the storage subsystem operations
    	to a StorageSubsystemComponentBean.
    */

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5724-F75\n(C) Copyright Example Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private StorageSubsystemComponentBean bean;
    
    /**
     * One bean per proxy instance, created eagerly, so the field is never null after construction.
     */
    public StorageSubsystemComponentProxy() {
        bean = new StorageSubsystemComponentBean();
    }
    
	/**
        Implementation of the interface method. Forwards the invocation
        to the proxied bean.

		@inheritDoc
	*/
    public Integer lunMasking(int dscId, String[] volumeIds, int faId, int hbaId) throws DcmInteractionException {
        return bean.lunMasking(dscId, volumeIds, faId, hbaId);
    }

	/**
        Implementation of the interface method. Forwards the invocation
        to the proxied bean.

		@inheritDoc
	*/
    public Integer lunUnmasking(int dscId, String[] volumeIds, int faId, int hbaId) throws DcmInteractionException {
        return bean.lunUnmasking(dscId, volumeIds, faId, hbaId);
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
    public Integer mapVolumeToFA(int dscId, int sanVolumeId, int faId, String lun) throws DcmInteractionException {
        // The LUN string reaches the bean unchanged and is sent as the LUN parameter.
        return bean.mapVolumeToFA(dscId, sanVolumeId, faId, lun);
    }

	/**
        Implementation of the interface method. Forwards the invocation
        to the proxied bean.

		@inheritDoc
	*/
    public Integer unmapVolumeFromFA(int dscId, int sanVolumeId, int faId) throws DcmInteractionException {
        return bean.unmapVolumeFromFA(dscId, sanVolumeId, faId);
    }

	/**
        Implementation of the interface method. Forwards the invocation
        to the proxied bean.

		@inheritDoc
	*/
    public Integer mapVolumeArrayToFA(int dscId, String[] sanVolumeIds, int faId, String[] lun) throws DcmInteractionException {
        // The parameter is named lun here but holds the whole LUN array, matched by position with
        // sanVolumeIds.
        return bean.mapVolumeArrayToFA(dscId, sanVolumeIds, faId, lun);
    }

	/**
        Implementation of the interface method. Forwards the invocation
        to the proxied bean.

		@inheritDoc
	*/
    public Integer unmapVolumeArrayFromFA(int dscId, String[] sanVolumeIds, int faId) throws DcmInteractionException {
        return bean.unmapVolumeArrayFromFA(dscId, sanVolumeIds, faId);
    }

	/**
        Implementation of the interface method. Forwards the invocation
        to the proxied bean.

		@inheritDoc
	*/
    public Integer lunMapping(int dscId, String[] volumeIds, int hbaId, String[] hostLuns) throws DcmInteractionException {
        // Host LUNs line up by index with volumeIds; the proxy does not check the lengths.
        return bean.lunMapping(dscId, volumeIds, hbaId, hostLuns);
    }

	/**
        Implementation of the interface method. Forwards the invocation
        to the proxied bean.

		@inheritDoc
	*/
    public Integer lunUnmapping(int dscId, String[] volumeIds, int hbaId) throws DcmInteractionException {
        return bean.lunUnmapping(dscId, volumeIds, hbaId);
    }
    
	/**
        Implementation of the interface method. Forwards the invocation
        to the proxied bean.

		@inheritDoc
	*/
    public Integer createStorageVolume(int dscId, int storageCapabilitiesReqId, String volumeId) throws DcmInteractionException {
        return bean.createStorageVolume(dscId, storageCapabilitiesReqId, volumeId);
    }
    
	/**
        Implementation of the interface method. Forwards the invocation
        to the proxied bean.

		@inheritDoc
	*/
    public Integer createStorageVolumeWithName(int dscId, Integer dspID, int storageCapabilitiesReqId, String volumeType, String volumeName, String volumeId) throws DcmInteractionException {
        // dspID stays boxed all the way through, so a null pool ID reaches the request parameters.
        return bean.createStorageVolumeWithName(dscId, dspID, storageCapabilitiesReqId, volumeType, volumeName, volumeId);
    }
    
	/**
        Implementation of the interface method. Forwards the invocation
        to the proxied bean.

		@inheritDoc
	*/
    public Integer removeStorageVolume(int dscId, int sanVolumeId) throws DcmInteractionException {
        return bean.removeStorageVolume(dscId, sanVolumeId);
    }
}
