/*
 * Declares requests on a device's operating system: creating and removing physical volumes, adding
 * and removing network interfaces, applying a routing table and rebooting. Every method returns an
 * Integer and throws DcmInteractionException when it fails.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the OperatingSystem component.
 */
public interface IOperatingSystemComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    	
	
	/**
	 * sizeInBytes is an int, so no size above Integer.MAX_VALUE bytes (about 2 GiB) can be passed.
	 */
	public Integer createDASDPhysicalVolume(int deviceId, int volumeId, int sizeInBytes) throws DcmInteractionException;
	public Integer removePhysicalVolume(int deviceId, int volumeId) throws DcmInteractionException;
	public Integer createSANPhysicalVolume(int deviceId, int logicalVolumeId, int sizeInBytes, int fabricId) throws DcmInteractionException;
	/**
	 * The argument order differs from the IPSystem addNetworkInterface: here
	 * destinationSubnetworkId comes before nicId, and an int networkInterfaceId and an isPrimary
	 * flag are also taken.
	 */
	public Integer addNetworkInterface(int deviceId, int destinationSubnetworkId, Integer nicId, int networkInterfaceId, String ipAddress, String ipMaskSubnetName, String ipGateWay, boolean isPrimary) throws DcmInteractionException;
	public Integer removeNetworkInterface(int deviceId, int networkInterfaceId) throws DcmInteractionException;
	/**
	 * Here operatingSystemId comes fourth and is an int, whereas the IPSystem applyRoutingTable
	 * takes it second as an Integer that may be null.
	 */
	public Integer applyRoutingTable(int deviceId, int routingTableId, int networkInterfaceId, int operatingSystemId, boolean firstTelnetSession) throws DcmInteractionException;
	public Integer softwareRebootSync(int deviceId, int operatingSystemId) throws DcmInteractionException;
	public Integer softwareRebootAsync(int deviceId, int operatingSystemId) throws DcmInteractionException;

}
