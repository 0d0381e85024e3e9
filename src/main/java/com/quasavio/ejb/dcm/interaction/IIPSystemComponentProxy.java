/*
 * Declares three IPSystem requests for a device, each returning an Integer and throwing
 * DcmInteractionException on failure. IPSystemComponentProxy implements it by handing every call
 * unchanged to an IPSystemComponentBean, which turns the arguments into named deployment
 * parameters and submits a request.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the IPSystem component.
 */
public interface IIPSystemComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    
	
	/**
	 * nicId is an Integer rather than an int, so a caller may pass null for it.
	 */
	public Integer addNetworkInterface(int deviceId, Integer nicId, int destinationSubnetworkId, String networkInterfaceName, String ipAddress, String defaultGateway, boolean isManaged) throws DcmInteractionException;
	public Integer removeNetworkInterface(int deviceId, int networkInterfaceId) throws DcmInteractionException;
	public Integer applyRoutingTable(int deviceId, Integer operatingSystemId, int routingTableId, int networkInterfaceId, boolean removeExistingRoutes) throws DcmInteractionException;
}
