/*
 * Turns each IPSystem call into a deployment request. Each method fills a fresh
 * DERequestParameters with its arguments under fixed names. It then passes the device id, an
 * operation name of the form IPSystem.<Operation> and those parameters to the inherited
 * createDeploymentRequest, and returns that call's Integer. Calls share only the static logger and
 * the name constants, so they need no set order. Runtime exceptions are logged and rethrown
 * unchanged.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * Implementation of the IPSystem component.
 * Builds the deployment request parameters and submits a deployment
 * request for the matching IPSystem operation.
 */
public class IPSystemComponentBean extends BaseComponent{
	
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    

	/**
	 * Static, so every instance shares it; the methods write to it only in their catch blocks,
	 * just before rethrowing.
	 */
	private static TIOLogger log = TIOLogger.getTIOLogger(IPSystemComponentBean.class);
	
	// Names of the deployment parameters used by this component
    private static final String DEVICE_ID_PARAM_NAME = "DeviceID"; //$NON-NLS-1$	

    private static final String NIC_ID_PARAM_NAME = "NICID"; //$NON-NLS-1$	

    private static final String DEST_SUBNET_ID_PARAM_NAME = "DestinationSubnetworkID"; //$NON-NLS-1$	

    private static final String IP_ADDRESS_PARAM_NAME = "IPAddress"; //$NON-NLS-1$	

    private static final String NET_ITF_NAME_PARAM_NAME = "NetworkInterfaceName"; //$NON-NLS-1$
    
    private static final String GATEWAY_PARAM_NAME = "DefaultGateway"; //$NON-NLS-1$	

    private static final String IS_MANAGED_PARAM_NAME = "IsManaged"; //$NON-NLS-1$	
    
    private static final String ROUTING_TABLE_ID_PARAM_NAME = "RoutingTableID"; //$NON-NLS-1$	

    private static final String REMOVE_EXISTING_PARAM_NAME = "RemoveExistingRoutes"; //$NON-NLS-1$	
    
    /**
     * Shared by removeNetworkInterface and applyRoutingTable, so both send the interface id under
     * the same key.
     */
    private static final String NET_ITF_ID_PARAM_NAME = "NetworkInterfaceID"; //$NON-NLS-1$



    /**
     * Every argument becomes a parameter, and deviceId is also passed on its own to
     * createDeploymentRequest.
     */
    public Integer addNetworkInterface(int deviceId, Integer nicId, int destinationSubnetworkId,
    		String networkInterfaceName, String ipAddress,
    		String defaultGateway, boolean isManaged) throws DcmInteractionException
    {
    	try {
    		// A new parameter set per call keeps one request's values from leaking into another.
    		DERequestParameters params = new DERequestParameters();
    		params.put(DEVICE_ID_PARAM_NAME, deviceId);
    		// nicId is an Integer, so a null from the caller reaches put as is.
    		params.put(NIC_ID_PARAM_NAME, nicId);
    		params.put(DEST_SUBNET_ID_PARAM_NAME, destinationSubnetworkId);
    		params.put(IP_ADDRESS_PARAM_NAME, ipAddress);
    		params.put(NET_ITF_NAME_PARAM_NAME, networkInterfaceName);
    		params.put(GATEWAY_PARAM_NAME, defaultGateway);
    		params.put(IS_MANAGED_PARAM_NAME, isManaged);

    		// The operation name picks what is run, and the Integer from createDeploymentRequest
    		// is returned unchanged.
    		return createDeploymentRequest(deviceId, "IPSystem.AddNetworkInterface", params); //$NON-NLS-1$
    	}
    	catch (RuntimeException ex) {
    		// Only unchecked exceptions reach this clause. Logging and then rethrowing records the
    		// failure here while the caller still gets the same exception object.
    		log.errorMessage(ex);
    		throw ex;
    	}
    }

    public Integer removeNetworkInterface(int deviceId, int networkInterfaceId) throws DcmInteractionException {
    	try {
    		DERequestParameters params = new DERequestParameters();
    		params.put(DEVICE_ID_PARAM_NAME, deviceId);
    		params.put(NET_ITF_ID_PARAM_NAME, networkInterfaceId);

    		return createDeploymentRequest(deviceId, "IPSystem.RemoveNetworkInterface", params); //$NON-NLS-1$
    	}
    	catch (RuntimeException ex) {
    		log.errorMessage(ex);
    		throw ex;
    	}
    }

    public Integer applyRoutingTable(int deviceId, Integer operatingSystemId, int routingTableId, int networkInterfaceId, boolean removeExistingRoutes) throws DcmInteractionException {
    	try {
    		DERequestParameters params = new DERequestParameters();
    		params.put(DEVICE_ID_PARAM_NAME, deviceId);
    		params.put(ROUTING_TABLE_ID_PARAM_NAME, routingTableId);
    		params.put(NET_ITF_ID_PARAM_NAME, networkInterfaceId);
    		// The flag goes in as a boolean next to the routing table and interface ids.
    		params.put(REMOVE_EXISTING_PARAM_NAME, removeExistingRoutes);

    		return createDeploymentRequest(deviceId, "IPSystem.ApplyRoutingTable", params); //$NON-NLS-1$
    	}
    	catch (RuntimeException ex) {
    		log.errorMessage(ex);
    		throw ex;
    	}
    }    
}
