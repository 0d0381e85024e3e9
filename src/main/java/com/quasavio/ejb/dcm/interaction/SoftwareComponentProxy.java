/*
 * Forwards each of the five software operations to a single SoftwareComponentBean created with the
 * proxy, passing softwareId and deviceId unchanged and returning the bean's Integer. No exceptions
 * are caught or logged here, so those from the bean reach the caller directly.
 */
package com.quasavio.ejb.dcm.interaction;

public class SoftwareComponentProxy implements ISoftwareComponentProxy {
    
    private SoftwareComponentBean bean = new SoftwareComponentBean();
    
    public SoftwareComponentProxy() {
    }

    public Integer checkStatus(int softwareId, int deviceId)
            throws DcmInteractionException {
        return bean.checkStatus(softwareId, deviceId);
    }

    public Integer install(int softwareId, int deviceId)
            throws DcmInteractionException {
        return bean.install(softwareId, deviceId);
    }

    public Integer start(int softwareId, int deviceId)
            throws DcmInteractionException {
        return bean.start(softwareId, deviceId);
    }

    public Integer stop(int softwareId, int deviceId)
            throws DcmInteractionException {
        return bean.stop(softwareId, deviceId);
    }

    public Integer uninstall(int softwareId, int deviceId)
            throws DcmInteractionException {
        return bean.uninstall(softwareId, deviceId);
    }

}
