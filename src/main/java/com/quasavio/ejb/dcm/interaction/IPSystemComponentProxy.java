package com.quasavio.ejb.dcm.interaction;

/**
 * This class gives Java programmers access to deployment requests on the IPSystem component. This
 * proxy calls the component implementation directly, in the same VM as the application.
 */
public class IPSystemComponentProxy implements IIPSystemComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    

	/**
	 * The bean is created when the proxy is constructed and then shared by all calls made through
	 * this proxy.
	 */
	private IPSystemComponentBean bean = new IPSystemComponentBean();
	/* (non-Javadoc)
	 * @see com.quasavio.ejb.dcm.interaction.IIPSystemComponentProxy#addNetworkInterface(int, java.lang.Integer, int, java.lang.String, java.lang.String, java.lang.String, boolean)
	 */
	public Integer addNetworkInterface(int deviceId, Integer nicId, int destinationSubnetworkId, String networkInterfaceName, String ipAddress, String defaultGateway, boolean isManaged) throws DcmInteractionException {
		// Arguments are forwarded in the same order, including a null nicId.
		return bean.addNetworkInterface(deviceId, nicId, destinationSubnetworkId, networkInterfaceName, ipAddress, defaultGateway, isManaged);
	}
	/* (non-Javadoc)
	 * @see com.quasavio.ejb.dcm.interaction.IIPSystemComponentProxy#applyRoutingTable(int, java.lang.Integer, int, int, boolean)
	 */
	public Integer applyRoutingTable(int deviceId, Integer operatingSystemId, int routingTableId, int networkInterfaceId, boolean removeExistingRoutes) throws DcmInteractionException {
		// operatingSystemId is forwarded, but the bean drops it.
		return bean.applyRoutingTable(deviceId, operatingSystemId, routingTableId, networkInterfaceId, removeExistingRoutes);
	}
	/* (non-Javadoc)
	 * @see com.quasavio.ejb.dcm.interaction.IIPSystemComponentProxy#removeNetworkInterface(int, int)
	 */
	public Integer removeNetworkInterface(int deviceId, int networkInterfaceId) throws DcmInteractionException {
		// The call is forwarded to the bean without any change.
		return bean.removeNetworkInterface(deviceId, networkInterfaceId);
	}
}
