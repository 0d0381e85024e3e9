/*
 * Implements IRouterComponentProxy by delegating createRoute and removeRoute to a
 * RouterComponentBean built in the constructor, returning the bean's Integer result and passing
 * exceptions through unchanged.
 */
package com.quasavio.ejb.dcm.interaction;

public class RouterComponentProxy implements IRouterComponentProxy {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Example Systems\n" +
        "5724-F75\n" +
        "(C) Copyright Example Systems Inc.  2003, 2004, 2005, 2006\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";

    private RouterComponentBean routerComponentBean;
    
    public RouterComponentProxy() {
        routerComponentBean = new RouterComponentBean();
    }

    /**
     * gateway is forwarded as given, including null, and the bean stores it under the Gateway
     * parameter without validation.
     */
    public java.lang.Integer createRoute(int routerId, int networkInterfaceId, int subnetworkId, String gateway)
    throws DcmInteractionException {
        return routerComponentBean.createRoute(routerId, networkInterfaceId, subnetworkId, gateway);
    }
    
    public java.lang.Integer removeRoute( int router_ID, int route_ID)
        throws   DcmInteractionException {
        return routerComponentBean.removeRoute(router_ID, route_ID);
    }
}
