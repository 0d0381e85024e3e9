/*
 * Turns each device operation into a deployment request. A method builds a new DERequestParameters
 * map and stores its arguments under the fixed parameter-name constants below. It then passes a
 * target id, the operation name (such as "Device.Reboot") and the map to the inherited
 * createDeploymentRequest, and returns the Integer that call yields. Calls share only the static
 * logger and constants, and need no set order. A RuntimeException is logged and rethrown as it is,
 * while a DcmInteractionException goes to the caller without being logged here.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

public class DeviceComponentBean extends BaseComponent {

    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n"
            + "5724-F75\n" + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Shared by all methods and used only in the catch blocks, to record a RuntimeException before
     * it is rethrown.
     */
    private static TIOLogger log = TIOLogger.getTIOLogger(DeviceComponentBean.class);

    // Full Parameter names
    private static final String DEVICE_ID_PARAM_NAME = "DeviceID";

    /**
     * Differs from DEVICE_ID_PARAM_NAME only in the case of its last letter, so the two are
     * separate keys. initialize, the reboot and power calls, createServiceAccessPoint,
     * removeServiceAccessPoint, discoverDrift, discover and rebuild store the id under "DeviceID".
     * executeCommand, getAttribute, setAttribute and ping store it under "DeviceId".
     */
    private static final String DEVICE_Id_PARAM_NAME = "DeviceId";

    private static final String EXECUTE_COMMAND_PARAM_NAME = "ExecuteCommand";

    private static final String WORKING_DIRECTORY_PARAM_NAME = "WorkingDirectory";

    private static final String CREDENTIALS_KEY_PARAM_NAME = "CredentialsKey";

    private static final String ATTRIBUTE_NAME_PARAM_NAME = "AttributeName";

    private static final String ATTRIBUTE_VALUE_PARAM_NAME = "AttributeValue";

    private static final String ATTRIBUTE_TYPE_PARAM_NAME = "AttributeType";

    private static final String IPADDRESS_PARAM_NAME = "IPAddress";

    /**
     * Used only by ping; executeCommand and copyFile put their timeouts under
     * TIMEOUT_IN_SECONDS_PARAM_NAME instead.
     */
    private static final String TIMEOUT_PARAM_NAME = "Timeout";

    private static final String DISCOVERY_ID_PARAM_NAME = "DiscoveryID";

    /**
     * The source and destination keys are set only by copyFile, which sets no "DeviceID" or
     * "DeviceId" entry.
     */
    private static final String SOURCE_DEVICE_ID = "SourceDeviceID";

    private static final String SOURCE_PATH = "SourcePath";

    private static final String SOURCE_FILE = "SourceFile";

    private static final String DESTINATION_DEVICE_ID = "DestinationDeviceID";

    private static final String DESTINATION_PATH = "DestinationPath";

    private static final String DESTINATION_FILE = "DestinationFile";

    private static final String CLIENT_CREDENTIALS_KEY = "ClientCredentialsKey";

    private static final String HOST_CREDENTIALS_KEY = "HostCredentialsKey";

    private static final String TIMEOUT_IN_SECONDS_PARAM_NAME = "TimeoutInSeconds";

    /**
     * Set only by executeCommand, from its treatTimeoutAs argument.
     */
    private static final String TREAT_TIMEOUT_AS = "TreatTimeoutAs";

    private static final String APP_PROTOCOL_ID_PARAM_NAME = "AppProtocolID";

    private static final String IS_HOST_PARAM_NAME = "IsHost";

    private static final String PORT_NUMBER_PARAM_NAME = "PortNumber";

    private static final String NAME_PARAM_NAME = "Name";

    private static final String PROTOCOL_TYPE_ID_PARAM_NAME = "ProtocolTypeID";

    private static final String USES_AUTHENTICATION_PARAM_NAME = "UsesAuthentication";

    private static final String DOMAIN_PARAM_NAME = "Domain";

    private static final String CONTEXT_PARAM_NAME = "Context";

    private static final String OTHER_TYPE_DESCRIPTION_PARAM_NAME = "OtherTypeDescription";

    private static final String DEFAULT_CREDENTIALS_ID_PARAM_NAME = "DefaultCredentialsID";

    /**
     * Used only by removeServiceAccessPoint; createServiceAccessPoint does not set this key.
     */
    private static final String SAP_ID_PARAM_NAME = "ServiceAccessPointID";

    private static final String LOCALE_PARAM_NAME = "Locale";

    /**
     * Holds no state of its own; the proxy classes create their bean through this constructor.
     */
    public DeviceComponentBean() {
    }

    /**
     * Device.Initialize
     */
    public Integer initialize(int deviceID) throws DcmInteractionException {
        // The try covers both the puts and createDeploymentRequest, so a RuntimeException from
        // either is logged before it leaves the method.
        try {
            // Each public method sends its own fixed "Device.*" operation name, and the request's
            // target and parameters go with that name.
            final String method = "Device.Initialize";

            // A new map on each call, so no parameters carry over from one request to the next.
            DERequestParameters request = new DERequestParameters();

            // The device id is both the only parameter, under "DeviceID", and the target passed to
            // createDeploymentRequest.
            request.put(DEVICE_ID_PARAM_NAME, deviceID);
            // The Integer from createDeploymentRequest is returned unchanged, and a
            // DcmInteractionException it throws is not caught here.
            return createDeploymentRequest(deviceID, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            // Rethrows the same exception object, so callers see its original type and stack
            // trace.
            throw ex;
        }

    }

    /**
     * Device.HardwareReboot
     */
    public Integer hardwareReboot(int deviceID) throws DcmInteractionException {
        try {
            final String method = "Device.HardwareReboot";

            DERequestParameters request = new DERequestParameters();

            // Same single-parameter shape as initialize; only the operation name differs.
            request.put(DEVICE_ID_PARAM_NAME, deviceID);
            return createDeploymentRequest(deviceID, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.Reboot
     */
    public Integer reboot(int deviceID) throws DcmInteractionException {
        try {
            final String method = "Device.Reboot";

            DERequestParameters request = new DERequestParameters();

            // Also "DeviceID", unlike the lower-case-d key used by executeCommand.
            request.put(DEVICE_ID_PARAM_NAME, deviceID);
            return createDeploymentRequest(deviceID, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.SoftwareRebootSync
     */
    public Integer softwareRebootSync(int deviceID) throws DcmInteractionException {
        try {
            // The Sync and Async reboot methods send the same parameters and differ only in the
            // operation name.
            final String method = "Device.SoftwareRebootSync";

            DERequestParameters request = new DERequestParameters();

            request.put(DEVICE_ID_PARAM_NAME, deviceID);
            return createDeploymentRequest(deviceID, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.SoftwareRebootAsync
     */
    public Integer softwareRebootAsync(int deviceID) throws DcmInteractionException {
        try {
            final String method = "Device.SoftwareRebootAsync";

            DERequestParameters request = new DERequestParameters();

            request.put(DEVICE_ID_PARAM_NAME, deviceID);
            return createDeploymentRequest(deviceID, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.PowerOff
     */
    public Integer powerOff(int deviceID) throws DcmInteractionException {
        try {
            final String method = "Device.PowerOff";

            DERequestParameters request = new DERequestParameters();

            // Power off and power on build identical maps; only "Device.PowerOff" versus
            // "Device.PowerOn" tells them apart.
            request.put(DEVICE_ID_PARAM_NAME, deviceID);
            return createDeploymentRequest(deviceID, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.PowerOn
     */
    public Integer powerOn(int deviceID) throws DcmInteractionException {
        try {
            final String method = "Device.PowerOn";

            DERequestParameters request = new DERequestParameters();

            request.put(DEVICE_ID_PARAM_NAME, deviceID);
            return createDeploymentRequest(deviceID, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.ExecuteCommand
     */
    public Integer executeCommand(int deviceId, String executeCommand, String workingDir,
            String credentialsKey, int timeoutInSeconds, String treatTimeoutAs)
            throws DcmInteractionException {

        try {
            final String method = "Device.ExecuteCommand";

            DERequestParameters request = new DERequestParameters();
            // This method uses "DeviceId" with a lower-case d, so code that reads "DeviceID" will
            // not find the id here.
            request.put(DEVICE_Id_PARAM_NAME, deviceId);
            request.put(EXECUTE_COMMAND_PARAM_NAME, executeCommand);
            // Strings are stored as given; no null or empty check is made on the command,
            // directory, credentials key or treatTimeoutAs.
            request.put(WORKING_DIRECTORY_PARAM_NAME, workingDir);
            request.put(CREDENTIALS_KEY_PARAM_NAME, credentialsKey);
            // No range check, so a timeout of zero or a negative count goes into the request
            // unchanged.
            request.put(TIMEOUT_IN_SECONDS_PARAM_NAME, timeoutInSeconds);
            request.put(TREAT_TIMEOUT_AS, treatTimeoutAs);

            return createDeploymentRequest(deviceId, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.GetAttribute
     */
    public Integer getAttribute(int deviceId, String attributeName, String credentialsKey)
            throws DcmInteractionException {
        try {
            final String method = "Device.GetAttribute";

            DERequestParameters request = new DERequestParameters();

            request.put(DEVICE_Id_PARAM_NAME, deviceId);
            request.put(ATTRIBUTE_NAME_PARAM_NAME, attributeName);
            // The same CredentialsKey key is used by getAttribute, setAttribute, ping and
            // executeCommand.
            request.put(CREDENTIALS_KEY_PARAM_NAME, credentialsKey);

            return createDeploymentRequest(deviceId, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.SetAttribute
     */
    public Integer setAttribute(int deviceId, String attributeName, String attributeValue,
            String attributeType, String credentialsKey) throws DcmInteractionException {
        try {
            final String method = "Device.SetAttribute";

            DERequestParameters request = new DERequestParameters();

            request.put(DEVICE_Id_PARAM_NAME, deviceId);
            request.put(ATTRIBUTE_NAME_PARAM_NAME, attributeName);
            // Value and type both go in as strings; the value is not converted or checked against
            // the type here.
            request.put(ATTRIBUTE_VALUE_PARAM_NAME, attributeValue);
            request.put(ATTRIBUTE_TYPE_PARAM_NAME, attributeType);
            request.put(CREDENTIALS_KEY_PARAM_NAME, credentialsKey);

            return createDeploymentRequest(deviceId, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.Ping
     */
    public Integer ping(int deviceId, String ipAddress, int timeout, String credentialsKey)
            throws DcmInteractionException {
        try {
            final String method = "Device.Ping";

            DERequestParameters request = new DERequestParameters();

            request.put(DEVICE_Id_PARAM_NAME, deviceId);
            // The IP address is a separate parameter from the device id, and both go into the
            // request.
            request.put(IPADDRESS_PARAM_NAME, ipAddress);
            // Stored under "Timeout" rather than "TimeoutInSeconds", unlike executeCommand and
            // copyFile.
            request.put(TIMEOUT_PARAM_NAME, timeout);
            request.put(CREDENTIALS_KEY_PARAM_NAME, credentialsKey);
            return createDeploymentRequest(deviceId, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.CopyFile
     */
    public Integer copyFile(int srcDeviceId, String srcPath, String srcFile, int destDeviceId,
            String destPath, String destFile, String clientCredentialsKey, String hostCredentialsKey,
            int timeoutInSeconds) throws DcmInteractionException {
        try {
            final String method = "Device.CopyFile";

            DERequestParameters request = new DERequestParameters();

            // The source and destination ids each get their own key.
            request.put(SOURCE_DEVICE_ID, srcDeviceId);
            request.put(SOURCE_PATH, srcPath);
            request.put(SOURCE_FILE, srcFile);
            request.put(DESTINATION_DEVICE_ID, destDeviceId);
            request.put(DESTINATION_PATH, destPath);
            request.put(DESTINATION_FILE, destFile);
            // The clientCredentialsKey argument is stored under "HostCredentialsKey", and
            // hostCredentialsKey under "ClientCredentialsKey".
            request.put(HOST_CREDENTIALS_KEY, clientCredentialsKey);
            request.put(CLIENT_CREDENTIALS_KEY, hostCredentialsKey);
            request.put(TIMEOUT_IN_SECONDS_PARAM_NAME, timeoutInSeconds);
            // The request targets the source device, and destDeviceId travels only inside the map.
            // For example, a copy from device 12 to device 40 calls createDeploymentRequest(12,
            // "Device.CopyFile", map) with DestinationDeviceID 40 in the map.
            return createDeploymentRequest(srcDeviceId, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.CreateServiceAccessPoint
     */
    public Integer createServiceAccessPoint(int deviceID, String name, int protocolTypeId,
            int appProtocolId, boolean usesAuthentication, int portNumber, String domain,
            String context, String otherTypeDescription, Integer defaultCredentialsId,
            boolean isHost, String locale) throws DcmInteractionException {
        try {
            final String method = "Device.CreateServiceAccessPoint";

            DERequestParameters request = new DERequestParameters();

            request.put(DEVICE_ID_PARAM_NAME, deviceID);
            request.put(APP_PROTOCOL_ID_PARAM_NAME, appProtocolId);
            // The two boolean flags, isHost and usesAuthentication, are put under their own keys
            // along with the other arguments.
            request.put(IS_HOST_PARAM_NAME, isHost);
            request.put(PORT_NUMBER_PARAM_NAME, portNumber);
            request.put(NAME_PARAM_NAME, name);
            request.put(PROTOCOL_TYPE_ID_PARAM_NAME, protocolTypeId);
            request.put(USES_AUTHENTICATION_PARAM_NAME, usesAuthentication);
            request.put(DOMAIN_PARAM_NAME, domain);
            request.put(CONTEXT_PARAM_NAME, context);
            request.put(OTHER_TYPE_DESCRIPTION_PARAM_NAME, otherTypeDescription);
            /* can be null */
            request.put(DEFAULT_CREDENTIALS_ID_PARAM_NAME, defaultCredentialsId);
            // Locale is set only by this method, and no default is applied when it is null.
            request.put(LOCALE_PARAM_NAME, locale);

            // The target is deviceID, the device the access point is created on.
            return createDeploymentRequest(deviceID, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.RemoveServiceAccessPoint
     */
    public Integer removeServiceAccessPoint(int deviceID, int serviceAccessPointId)
            throws DcmInteractionException {
        try {
            final String method = "Device.RemoveServiceAccessPoint";

            DERequestParameters request = new DERequestParameters();

            request.put(DEVICE_ID_PARAM_NAME, deviceID);
            // The access point id goes under "ServiceAccessPointID", while the request still
            // targets deviceID.
            request.put(SAP_ID_PARAM_NAME, serviceAccessPointId);
            return createDeploymentRequest(deviceID, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.DiscoverDrift
     */
    public Integer discoverDrift(int deviceID) throws DcmInteractionException {
        try {
            final String method = "Device.DiscoverDrift";

            DERequestParameters request = new DERequestParameters();

            // Only the device id is sent; drift discovery takes no other parameters here.
            request.put(DEVICE_ID_PARAM_NAME, deviceID);
            return createDeploymentRequest(deviceID, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.Discover
     */
    public Integer discover(int deviceID, int discoveryId) throws DcmInteractionException {
        try {
            final String method = "Device.Discover";

            DERequestParameters request = new DERequestParameters();

            request.put(DEVICE_ID_PARAM_NAME, deviceID);
            // The discovery id is a parameter only, and the request targets deviceID.
            request.put(DISCOVERY_ID_PARAM_NAME, discoveryId);
            return createDeploymentRequest(deviceID, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Device.Rebuild
     */
    public Integer rebuild(int deviceID) throws DcmInteractionException {
        try {
            final String method = "Device.Rebuild";

            DERequestParameters request = new DERequestParameters();

            // Rebuild, like initialize, carries the device id as its single parameter.
            request.put(DEVICE_ID_PARAM_NAME, deviceID);

            return createDeploymentRequest(deviceID, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }
}
