/*
 * Implements ILoadBalancerComponentProxy by forwarding each call, with its arguments in the same
 * order, to a LoadBalancerComponentBean held per proxy. It adds no checks, logging or connection
 * handling of its own, so the returned Integer and any exception come straight from the bean,
 * including the refusal of a duplicate real IP.
 */
package com.quasavio.ejb.dcm.interaction;

public class LoadBalancerComponentProxy implements ILoadBalancerComponentProxy {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                               "5724-F75\n" +
                                               "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
                                               "All Rights Reserved\n" +
                                               "US Government Users Restricted Rights -" +
                                               "Use, duplication or \n" +
                                               "disclosure restricted by GSA ADP " +
                                               "Schedule Contract with IBM Corp.";

    /**
     * Created when the proxy is constructed and never replaced; the bean's logger is static, so
     * many proxies still share one.
     */
    private LoadBalancerComponentBean bean = new LoadBalancerComponentBean();

    public Integer addRealIPToVirtualIP(int loadBalancerComputerSystemId,
                                        int networkInterfaceId,
                                        int port,
                                        String protocol,
                                        double weight,
                                        int maxConnections,
                                        int virtualIPId) throws DcmInteractionException {
        // virtualIPId travels last, after the real IP settings, matching the bean's parameter
        // order.
        return bean.addRealIPToVirtualIP(loadBalancerComputerSystemId, networkInterfaceId,
                                         port, protocol, weight, maxConnections, virtualIPId);
    }

    public Integer createVirtualIP(int loadBalancerComputerSystemId,
                                   Integer clusterId,
                                   String vipName,
                                   String virtualIPAddr,
                                   int inPortFirst,
                                   int inPortLast,
                                   int outPort,
                                   String algorithm)
            throws DcmInteractionException {
        // clusterId stays an Integer, so a null from the caller reaches the bean unchanged.
        return bean.createVirtualIP(loadBalancerComputerSystemId, clusterId, vipName,
                                    virtualIPAddr, inPortFirst, inPortLast, outPort, algorithm);
    }

    public Integer removeRealIPFromVirtualIP(int loadBalancerComputerSystemId, int realIPId)
            throws DcmInteractionException {
        // Only the real IP id is needed; the virtual IP it belonged to is not passed.
        return bean.removeRealIPFromVirtualIP(loadBalancerComputerSystemId, realIPId);
    }

    public Integer removeVirtualIP(int loadBalancerComputerSystemId,
                                   int vipId)
            throws DcmInteractionException {
        return bean.removeVirtualIP(loadBalancerComputerSystemId, vipId);
    }
}
