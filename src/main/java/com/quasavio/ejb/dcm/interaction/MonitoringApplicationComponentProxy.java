/*
 * Implements IMonitoringApplicationComponentProxy by forwarding each of its four calls, arguments
 * unchanged and in order, to one MonitoringApplicationComponentBean it creates itself. It does no
 * checking, logging or resource handling, so results and exceptions are exactly those of the bean.
 */
package com.quasavio.ejb.dcm.interaction;

public class MonitoringApplicationComponentProxy implements IMonitoringApplicationComponentProxy {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                               "5724-F75\n" +
                                               "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
                                               "All Rights Reserved\n" +
                                               "US Government Users Restricted Rights -" +
                                               "Use, duplication or \n" +
                                               "disclosure restricted by GSA ADP " +
                                               "Schedule Contract with IBM Corp.";

    /**
     * One bean per proxy, built when the proxy is constructed and kept for its lifetime.
     */
    private MonitoringApplicationComponentBean bean = new MonitoringApplicationComponentBean();

    public Integer startMonitoring(int monitoringApplicationComputerSystemId,
                                   int resourceComputerSystemId)
            throws DcmInteractionException {
        // Start, stop and remove pass the same two ids; the bean chooses the workflow by which of
        // its methods is called.
        return bean.startMonitoring(monitoringApplicationComputerSystemId, resourceComputerSystemId);
    }

    public Integer stopMonitoring(int monitoringApplicationComputerSystemId,
                                  int resourceComputerSystemId)
            throws DcmInteractionException {
        return bean.stopMonitoring(monitoringApplicationComputerSystemId, resourceComputerSystemId);
    }

    public Integer removeMonitoring(int monitoringApplicationComputerSystemId,
                                    int resourceComputerSystemId)
            throws DcmInteractionException {
        return bean.removeMonitoring(monitoringApplicationComputerSystemId, resourceComputerSystemId);
    }

    public Integer configureMonitoring(int monitoringApplicationComputerSystemId,
                                       int resourceComputerSystemId,
                                       int monitoringConfigId)
            throws DcmInteractionException {
        // The config id is forwarded as the third argument, matching the bean's parameter order.
        return bean.configureMonitoring(monitoringApplicationComputerSystemId,
                                        resourceComputerSystemId,			
                                        monitoringConfigId);
    }
}
