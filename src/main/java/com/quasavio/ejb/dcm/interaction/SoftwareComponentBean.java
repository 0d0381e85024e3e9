/*
 * Turns software actions on a device into deployment requests: status check, install, start, stop
 * and uninstall. Each method puts softwareId and deviceId into a fresh DERequestParameters, then
 * passes softwareId, a Software.* workflow name and the map to the inherited
 * createDeploymentRequest, returning its Integer. Runtime exceptions are logged through the shared
 * static logger and rethrown, and DcmInteractionException is not caught.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

public class SoftwareComponentBean extends BaseComponent {
    
    /**
     * Only these two keys are used, so every request map from this class holds SoftwareID and
     * DeviceID.
     */
    private static final String SOFTWARE_ID_PARAM_NAME = "SoftwareID";
    private static final String DEVICE_ID_PARAM_NAME = "DeviceID";


    private static TIOLogger log = TIOLogger.getTIOLogger(SoftwareComponentBean.class);
    
    public SoftwareComponentBean() {
    }

    /**
     * No check is made that the software and device ids are related or positive; both go into the
     * map as given.
     */
    public Integer checkStatus(int softwareId, int deviceId)
            throws DcmInteractionException {
        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SOFTWARE_ID_PARAM_NAME, softwareId);
            parms.put(DEVICE_ID_PARAM_NAME, deviceId);
                    
            // softwareId, not deviceId, is the id passed to createDeploymentRequest, and deviceId
            // travels only inside the map. For example, softwareId 7 with deviceId 42 calls
            // createDeploymentRequest with 7.
            return createDeploymentRequest(
                softwareId,
                "Software.CheckSatus",
                parms);

        } catch (RuntimeException ex) {
            // The exception is logged and then rethrown as the same object, so callers see the
            // original failure.
            log.errorMessage(ex);
            throw ex;
        }

    }

    public Integer install(int softwareId, int deviceId)
            throws DcmInteractionException {
        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SOFTWARE_ID_PARAM_NAME, softwareId);
            parms.put(DEVICE_ID_PARAM_NAME, deviceId);
                    
            return createDeploymentRequest(
                softwareId,
                "Software.Install",
                parms);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }

    }

    /**
     * Same shape as install: both ids go into a fresh map, and only the workflow name differs.
     */
    public Integer start(int softwareId, int deviceId)
            throws DcmInteractionException {
        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SOFTWARE_ID_PARAM_NAME, softwareId);
            parms.put(DEVICE_ID_PARAM_NAME, deviceId);
                    
            return createDeploymentRequest(
                softwareId,
                "Software.Start",
                parms);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }

    }

    public Integer stop(int softwareId, int deviceId)
            throws DcmInteractionException {
        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SOFTWARE_ID_PARAM_NAME, softwareId);
            parms.put(DEVICE_ID_PARAM_NAME, deviceId);
                    
            return createDeploymentRequest(
                softwareId,
                "Software.Stop",
                parms);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }

    }

    /**
     * Last lifecycle action. Like the others, it differs from its siblings only in the workflow
     * name passed on.
     */
    public Integer uninstall(int softwareId, int deviceId)
            throws DcmInteractionException {
        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SOFTWARE_ID_PARAM_NAME, softwareId);
            parms.put(DEVICE_ID_PARAM_NAME, deviceId);
                    
            return createDeploymentRequest(
                softwareId,
                "Software.Uninstall",
                parms);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }

    }

}
