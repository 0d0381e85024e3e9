package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * Builds deployment requests for router route changes. Each request is keyed on the router id.
 */
public class RouterComponentBean extends BaseComponent {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Example Systems\n" +
        "5724-F75\n" +
        "(C) Copyright Example Systems Inc.  2003, 2004, 2005, 2006\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";

    /**
     * reference to the TIOLogger class used to write to the logging facility.
     */

    private static TIOLogger log = TIOLogger.getTIOLogger(RouterComponentBean.class);

        
    /**
     * Constants for the router interaction parameter names
     */
    private static final String ROUTER_ID_PARAM_NAME = "RouterID";
    /**
     * These names are the keys the workflow looks up. Changing one breaks the link to what the
     * receiving side expects.
     */
    private static final String ROUTE_ID_PARAM_NAME = "RouteID";
    private static final String NET_ITF_ID_PARAM_NAME = "NetworkInterfaceID";
    private static final String SUBNET_ID_PARAM_NAME = "SubnetworkID";
    private static final String GATEWAY_PARAM_NAME = "Gateway";

    /**
     * Submits a deployment request that creates a route on the router.
     * 
     * @param routerId the router id
     * @param networkInterfaceId the network interface of the route
     * @param subnetworkId the destination subnetwork
     * @param gateway the gateway of the route
     * @return the deployment request id.
     * @throws DcmInteractionException if the request cannot be created
     */
    public java.lang.Integer createRoute(int routerId, int networkInterfaceId, int subnetworkId, java.lang.String gateway)
    throws   DcmInteractionException {
        // Runtime exceptions are logged and rethrown. Checked exceptions from
        // createDeploymentRequest propagate without logging.
        try {
            DERequestParameters params = new DERequestParameters();

            params.put(ROUTER_ID_PARAM_NAME, routerId);

            params.put(NET_ITF_ID_PARAM_NAME, networkInterfaceId);

            params.put(SUBNET_ID_PARAM_NAME, subnetworkId);

            params.put(GATEWAY_PARAM_NAME, gateway);

            return createDeploymentRequest(routerId, "Router.CreateRoute", params);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Submits a deployment request that removes the given route from the router. The route id is
     * passed without checking that it exists.
     */
    public java.lang.Integer removeRoute( int router_ID, int route_ID)
        throws   DcmInteractionException{
        try {
            DERequestParameters params = new DERequestParameters();

            params.put(ROUTER_ID_PARAM_NAME, router_ID);

            params.put(ROUTE_ID_PARAM_NAME, route_ID);

            return createDeploymentRequest(router_ID, "Router.RemoveRoute", params);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

}
