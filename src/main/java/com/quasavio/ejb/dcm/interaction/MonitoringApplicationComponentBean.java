/*
 * Turns monitoring operations into deployment requests on a monitoring application. Each method
 * builds a DERequestParameters map with the application id and the resource id, adding a
 * MonitoringConfigID only when configuring. It passes the map with a MonitoringApplication
 * workflow name to the inherited createDeploymentRequest and returns its Integer. A
 * RuntimeException is logged through the shared static logger and rethrown unchanged; other
 * exceptions pass through unlogged.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * Creates monitoring deployment requests; runtime errors are logged and rethrown.
 */
public class MonitoringApplicationComponentBean extends BaseComponent {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                               "5724-F75\n" +
                                               "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
                                               "All Rights Reserved\n" +
                                               "US Government Users Restricted Rights -" +
                                               "Use, duplication or \n" +
                                               "disclosure restricted by GSA ADP " +
                                               "Schedule Contract with IBM Corp.";

    /**
     * Static and shared by every instance; each catch block logs to it before rethrowing.
     */
    private static TIOLogger log = TIOLogger.getTIOLogger(MonitoringApplicationComponentBean.class);

    // Names of the parameters that get passed into the interim workflows.
    private static final String MONITORING_APPLICATION_ID_PARAM_NAME = "MonitoringApplicationID";
    private static final String RESOURCE_ID_PARAM_NAME = "ResourceID";
    /**
     * Only configureMonitoring sets this key; the other three workflows receive just the
     * application and resource ids.
     */
    private static final String MONITORING_CONFIG_ID_PARAM_NAME = "MonitoringConfigID";


    //---------------------------------------------------------------------------------

    /**
     * Start monitoring of specified Resource (OS, Application, etc.)
     */
    public Integer startMonitoring(int monitoringApplicationComputerSystemId,
                                   int resourceComputerSystemId)
            throws DcmInteractionException {

        // For example startMonitoring(5, 9) builds {MonitoringApplicationID=5, ResourceID=9} and
        // targets the request at system 5, so the first argument serves both as target and as
        // parameter.
        try {
            DERequestParameters paramsDB = new DERequestParameters();
            paramsDB.put(MONITORING_APPLICATION_ID_PARAM_NAME, monitoringApplicationComputerSystemId);
            paramsDB.put(RESOURCE_ID_PARAM_NAME, resourceComputerSystemId);

            // The request targets the monitoring application, not the resource being monitored.
            return createDeploymentRequest(monitoringApplicationComputerSystemId,
                                           "MonitoringApplication.StartMonitoring",
                                           paramsDB);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * stop monitoring of specified Resource (OS, Application, etc.)
     */
    public Integer stopMonitoring(int monitoringApplicationComputerSystemId,
                                  int resourceComputerSystemId)
            throws DcmInteractionException {

        // Builds exactly the same map as startMonitoring; only the workflow name passed on
        // differs, so the two calls are told apart by that name alone.
        try {
            DERequestParameters paramsDB = new DERequestParameters();
            paramsDB.put(MONITORING_APPLICATION_ID_PARAM_NAME, monitoringApplicationComputerSystemId);
            paramsDB.put(RESOURCE_ID_PARAM_NAME, resourceComputerSystemId);

            return createDeploymentRequest(monitoringApplicationComputerSystemId,
                                           "MonitoringApplication.StopMonitoring",
                                           paramsDB);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * remove monitoring of specified Resource (OS, Application, etc.)
     */
    public Integer removeMonitoring(int monitoringApplicationComputerSystemId,
                                    int resourceComputerSystemId)
            throws DcmInteractionException {

        // Same two ids as start and stop, sent to the RemoveMonitoring workflow; nothing here
        // checks whether monitoring was started first.
        try {
            DERequestParameters paramsDB = new DERequestParameters();
            paramsDB.put(MONITORING_APPLICATION_ID_PARAM_NAME, monitoringApplicationComputerSystemId);
            paramsDB.put(RESOURCE_ID_PARAM_NAME, resourceComputerSystemId);

            return createDeploymentRequest(monitoringApplicationComputerSystemId,
                                           "MonitoringApplication.RemoveMonitoring",
                                           paramsDB);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * configure monitoring of specified Resource (OS, Application, etc.)
     */
    public Integer configureMonitoring(int monitoringApplicationComputerSystemId,
                                       int resourceComputerSystemId,
                                       int monitoringConfigId)
            throws DcmInteractionException {

        // monitoringConfigId is added as a third key; the application and resource ids are set
        // exactly as in the other three methods.
        try {
            DERequestParameters paramsDB = new DERequestParameters();
            paramsDB.put(MONITORING_APPLICATION_ID_PARAM_NAME, monitoringApplicationComputerSystemId);
            paramsDB.put(RESOURCE_ID_PARAM_NAME, resourceComputerSystemId);
            paramsDB.put(MONITORING_CONFIG_ID_PARAM_NAME, monitoringConfigId);

            return createDeploymentRequest(monitoringApplicationComputerSystemId,
                                           "MonitoringApplication.ConfigureMonitoring",
                                           paramsDB);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }
}
