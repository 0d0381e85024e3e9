/*
 * Exposes operating-system operations through the IOperatingSystemComponentProxy interface by
 * delegating each call to one OperatingSystemComponentBean. The constructor creates that bean, so
 * every proxy instance owns its own bean and instances share no state. Each method passes its
 * arguments through unchanged and in the same order. It returns the bean's Integer result as is
 * and lets any DcmInteractionException or runtime exception from the bean reach the caller.
 */
package com.quasavio.ejb.dcm.interaction;

public class OperatingSystemComponentProxy
    implements IOperatingSystemComponentProxy {
    
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Example Systems\n" +
        "5724-F75\n" +
        "(C) Copyright Example Systems Inc.  2003, 2004, 2005, 2006\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";

    /**
     * Object reference of OperatingSystemComponentBean
     */
    private OperatingSystemComponentBean operatingSystemComponentBean;
    
    /**
     * The bean is created eagerly here, so the field is set before any interface method can run
     * and the delegating methods need no null check.
     */
    public OperatingSystemComponentProxy() {
            operatingSystemComponentBean = new OperatingSystemComponentBean();
    }
    /**
     * nicId is a boxed Integer, unlike the other ids, so a null value can be passed; the proxy
     * forwards it without checking and leaves the bean to decide what null means.
     */
    public java.lang.Integer addNetworkInterface(int operatingSystemId, int deviceId, java.lang.Integer nicId, int destinationSubnetworkId, java.lang.String networkInterfaceName, java.lang.String ipAddress, java.lang.String defaultGateway, boolean isManaged) throws DcmInteractionException {
        return operatingSystemComponentBean.addNetworkInterface(operatingSystemId, deviceId, nicId, destinationSubnetworkId, networkInterfaceName, ipAddress, defaultGateway, isManaged);
    }
    
    public java.lang.Integer applyRoutingTable(int operatingSystemId, int deviceId, int routingTableId, int networkInterfaceId, boolean removeExistingRoutes) throws DcmInteractionException {
        return operatingSystemComponentBean.applyRoutingTable(operatingSystemId, deviceId, routingTableId, networkInterfaceId, removeExistingRoutes);
    }
    
    public java.lang.Integer createDASDPhysicalVolume(int operatingSystemId, int serverId, int physicalVolumeSettingsId) throws DcmInteractionException {
        return operatingSystemComponentBean.createDASDPhysicalVolume(operatingSystemId, serverId, physicalVolumeSettingsId);
    }
    
    public java.lang.Integer createSANPhysicalVolume(int operatingSystemId, int serverId, int dataPathSettingsId, int storageVolumeId) throws DcmInteractionException {
        return operatingSystemComponentBean.createSANPhysicalVolume(operatingSystemId, serverId, dataPathSettingsId, storageVolumeId);
    }
    
    public java.lang.Integer removeNetworkInterface(int operatingSystemId, int networkInterfaceId) throws DcmInteractionException {
        return operatingSystemComponentBean.removeNetworkInterface(operatingSystemId, networkInterfaceId);
    }
    
    public java.lang.Integer removePhysicalVolume(int operatingSystemId, int physicalVolumeId) throws DcmInteractionException {
        return operatingSystemComponentBean.removePhysicalVolume(operatingSystemId, physicalVolumeId);
    }
    
    /**
     * The async and sync reboot methods take the same arguments and differ only in which bean
     * method they reach; the proxy adds no waiting of its own.
     */
    public java.lang.Integer softwareRebootAsync(int operatingSystemId, int deviceId) throws DcmInteractionException {
        return operatingSystemComponentBean.softwareRebootAsync(operatingSystemId, deviceId);
    }
    
    public java.lang.Integer softwareRebootSync(int operatingSystemId, int deviceId) throws DcmInteractionException {
        return operatingSystemComponentBean.softwareRebootSync(operatingSystemId, deviceId);
    }
    
}
