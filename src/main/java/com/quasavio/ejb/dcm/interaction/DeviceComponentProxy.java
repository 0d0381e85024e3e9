/*
 * Forwards each device operation, unchanged, to a DeviceComponentBean that the proxy owns, to
 * implement IDeviceComponentProxy. Each proxy creates its bean when it is created and keeps it for
 * its lifetime. Every method passes its arguments in the same order and returns the bean's Integer
 * as is. Exceptions from the bean, checked or runtime, propagate without being caught or logged
 * here.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * This class implements pass through to the Bean.
 */
public class DeviceComponentProxy implements IDeviceComponentProxy {

    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n"
            + "5724-F75\n" + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Created with the proxy and never reassigned. The bean builds a new parameter map on each
     * call, so one instance serves every call.
     */
    private DeviceComponentBean bean = new DeviceComponentBean();

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#copyFile(int, java.lang.String, java.lang.String,
     *      int, java.lang.String, java.lang.String, java.lang.String, java.lang.String, int)
     */
    public Integer copyFile(int srcDeviceId, String srcPath, String srcFile, int destDeviceId,
            String destPath, String destFile, String clientCredentialsKey,
            String hostCredentialsKey, int timeoutInSeconds) throws DcmInteractionException {
        // The two credentials keys are forwarded in the order received, so the client/host key
        // placement is decided inside the bean's copyFile.
        return bean.copyFile(srcDeviceId, srcPath, srcFile, destDeviceId, destPath, destFile,
                clientCredentialsKey, hostCredentialsKey, timeoutInSeconds);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#createServiceAccessPoint(int,
     *      java.lang.String, int, int, boolean, int, java.lang.String, java.lang.String,
     *      java.lang.String, java.lang.Integer, boolean, java.lang.String)
     */
    public Integer createServiceAccessPoint(int deviceID, String name, int protocolTypeId,
            int appProtocolId, boolean usesAuthentication, int portNumber, String domain,
            String context, String otherTypeDescription, Integer defaultCredentialsId,
            boolean isHost, String locale) throws DcmInteractionException {
        // defaultCredentialsId may be null and is passed on as it is; no argument is checked or
        // defaulted here.
        return bean.createServiceAccessPoint(deviceID, name, protocolTypeId, appProtocolId,
                usesAuthentication, portNumber, domain, context, otherTypeDescription,
                defaultCredentialsId, isHost, locale);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#discover(int,
     *      int)
     */
    public Integer discover(int deviceID, int discoveryId) throws DcmInteractionException {
        // Forwarded directly; the bean puts the discovery id into the parameters and targets
        // deviceID.
        return bean.discover(deviceID, discoveryId);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#discoverDrift(int)
     */
    public Integer discoverDrift(int deviceID) throws DcmInteractionException {
        return bean.discoverDrift(deviceID);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#executeCommand(int,
     *      java.lang.String, java.lang.String, java.lang.String, int, java.lang.String)
     */
    public Integer executeCommand(int deviceId, String executeCommand, String workingDir,
            String credentialsKey, int timeoutInSeconds, String treatTimeoutAs)
            throws DcmInteractionException {
        // The timeout and treatTimeoutAs go through unchanged, with no range or null checks at
        // this layer.
        return bean.executeCommand(deviceId, executeCommand, workingDir, credentialsKey,
                timeoutInSeconds, treatTimeoutAs);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#getAttribute(int,
     *      java.lang.String, java.lang.String)
     */
    public Integer getAttribute(int deviceId, String attributeName, String credentialsKey)
            throws DcmInteractionException {
        return bean.getAttribute(deviceId, attributeName, credentialsKey);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#hardwareReboot(int)
     */
    public Integer hardwareReboot(int deviceID) throws DcmInteractionException {
        // Each single-id method here forwards only the device id and returns the bean's result.
        return bean.hardwareReboot(deviceID);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#initialize(int)
     */
    public Integer initialize(int deviceID) throws DcmInteractionException {
        return bean.initialize(deviceID);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#ping(int,
     *      java.lang.String, int, java.lang.String)
     */
    public Integer ping(int deviceId, String ipAddress, int timeout, String credentialsKey)
            throws DcmInteractionException {
        // The timeout argument is forwarded as given; the bean stores it under "Timeout".
        return bean.ping(deviceId, ipAddress, timeout, credentialsKey);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#powerOff(int)
     */
    public Integer powerOff(int deviceID) throws DcmInteractionException {
        return bean.powerOff(deviceID);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#powerOn(int)
     */
    public Integer powerOn(int deviceID) throws DcmInteractionException {
        return bean.powerOn(deviceID);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#reboot(int)
     */
    public Integer reboot(int deviceID) throws DcmInteractionException {
        return bean.reboot(deviceID);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#rebuild(int)
     */
    public Integer rebuild(int deviceID) throws DcmInteractionException {
        return bean.rebuild(deviceID);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#removeServiceAccessPoint(int,
     *      int)
     */
    public Integer removeServiceAccessPoint(int deviceID, int serviceAccessPointId)
            throws DcmInteractionException {
        // The access point id is forwarded unchanged along with the device it belongs to.
        return bean.removeServiceAccessPoint(deviceID, serviceAccessPointId);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#setAttribute(int,
     *      java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public Integer setAttribute(int deviceId, String attributeName, String attributeValue,
            String attributeType, String credentialsKey) throws DcmInteractionException {
        // The attribute value and type stay strings all the way to the bean.
        return bean.setAttribute(deviceId, attributeName, attributeValue, attributeType,
                credentialsKey);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#softwareRebootAsync(int)
     */
    public Integer softwareRebootAsync(int deviceID) throws DcmInteractionException {
        // The Sync and Async variants forward identically; the difference lies only in the
        // operation name the bean sends.
        return bean.softwareRebootAsync(deviceID);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceComponentProxy#softwareRebootSync(int)
     */
    public Integer softwareRebootSync(int deviceID) throws DcmInteractionException {
        return bean.softwareRebootSync(deviceID);
    }

}
