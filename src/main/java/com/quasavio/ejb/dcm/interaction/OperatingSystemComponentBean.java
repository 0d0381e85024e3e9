/*
 * Turns operating-system operations into deployment requests: network interfaces, routing tables,
 * software reboots and physical volumes. Each method creates a DERequestParameters map, sets
 * OperatingSystemID to the OS computer-system id first, adds the operation's own keys, and passes
 * the map with an OperatingSystem workflow name to the inherited createDeploymentRequest,
 * returning its Integer. The OS id thus serves both as the request target and as a parameter. No
 * method here opens a connection or reads the data model. A RuntimeException is logged through the
 * static logger and rethrown unchanged, while other exceptions pass through unlogged.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

public class OperatingSystemComponentBean extends BaseComponent {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                               "5724-F75\n" +
                                               "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
                                               "All Rights Reserved\n" +
                                               "US Government Users Restricted Rights -" +
                                               "Use, duplication or \n" +
                                               "disclosure restricted by GSA ADP " +
                                               "Schedule Contract with IBM Corp.";

    /**
     * Static and shared by all instances; every catch block below writes to it before rethrowing.
     */
    private static TIOLogger log = TIOLogger.getTIOLogger(OperatingSystemComponentBean.class);

    // Names of the parameters that get passed into the interim workflows.
    private static final String DEVICE_ID_PARAM_NAME = "DeviceID";
    /**
     * Key for the interface id in addNetworkInterface only; removeNetworkInterface and
     * applyRoutingTable use NetworkInterfaceID, so the key a workflow reads depends on which
     * method built the request.
     */
    private static final String NIC_ID_PARAM_NAME = "NICID";
    private static final String DEST_SUBNET_ID_PARAM_NAME = "DestinationSubnetworkID";
    private static final String IP_ADDRESS_PARAM_NAME = "IPAddress";
    private static final String NET_ITF_NAME_PARAM_NAME = "NetworkInterfaceName";
    private static final String GATEWAY_PARAM_NAME = "DefaultGateway";
    /**
     * Carries the isManaged flag from addNetworkInterface; RemoveExistingRoutes likewise carries
     * applyRoutingTable's flag.
     */
    private static final String IS_MANAGED_PARAM_NAME = "IsManaged";
    private static final String ROUTING_TABLE_ID_PARAM_NAME = "RoutingTableID";
    private static final String REMOVE_EXISTING_PARAM_NAME = "RemoveExistingRoutes";
    private static final String OPERATING_SYSTEM_ID_PARAM_NAME = "OperatingSystemID";
    private static final String NET_ITF_ID_PARAM_NAME = "NetworkInterfaceID";
    /**
     * Set by both physical-volume creation methods; removePhysicalVolume does not send a server
     * id.
     */
    private static final String SERVER_ID_PARAM_NAME = "ServerID";
    private static final String PHYSICAL_VOLUME_ID_PARAM_NAME = "PhysicalVolumeID";
    /**
     * PhysicalVolumeSettingsID is used only for DASD volumes, while DataPathSettingsID and
     * StorageVolumeID are used only for SAN volumes.
     */
    private static final String PHYSICAL_VOLUME_SETTINGS_ID_PARAM_NAME = "PhysicalVolumeSettingsID";
    private static final String DATA_PATH_SETTINGS_ID_PARAM_NAME = "DataPathSettingsID";
    private static final String STORAGE_VOLUME_ID_PARAM_NAME = "StorageVolumeID";

//---------------------------------------------------------------------------------

    /**
     * Configure the specified interfaceId for the server with the settings
     * that have been requested (ipAddress, etc)
     */
    public Integer addNetworkInterface(int osComputerSystemId,
                                       int deviceId,
                                       Integer networkInterfaceId,
                                       int destinationSubnetworkId,
                                       String networkInterfaceName,
                                       String ipAddress,
				       String defaultGateway,
				       boolean isManaged)
            throws DcmInteractionException {

        // networkInterfaceId is an Integer rather than an int, so unlike the other ids it may be
        // null.
        try {
            DERequestParameters paramsDB = new DERequestParameters();

            paramsDB.put(OPERATING_SYSTEM_ID_PARAM_NAME, osComputerSystemId);
            paramsDB.put(DEVICE_ID_PARAM_NAME, deviceId);
            // Stored under NICID, not NetworkInterfaceID, so the AddNetworkInterface workflow sees
            // the id under a different key than the remove workflow does.
            paramsDB.put(NIC_ID_PARAM_NAME, networkInterfaceId);
            paramsDB.put(DEST_SUBNET_ID_PARAM_NAME, destinationSubnetworkId);
            // The address, name and gateway strings are stored without any format check here.
            paramsDB.put(IP_ADDRESS_PARAM_NAME, ipAddress);
            paramsDB.put(NET_ITF_NAME_PARAM_NAME, networkInterfaceName);
            paramsDB.put(GATEWAY_PARAM_NAME, defaultGateway);
            paramsDB.put(IS_MANAGED_PARAM_NAME, isManaged);

            // osComputerSystemId is also the request target, so the same value appears twice in
            // what createDeploymentRequest receives.
            return createDeploymentRequest(osComputerSystemId,
                                         "OperatingSystem.AddNetworkInterface",
                                         paramsDB);

        } catch (RuntimeException ex) {
            // Rethrows the same exception object, so callers still see the original type and stack
            // trace.
            log.errorMessage(ex);
            throw ex;
        }
    }

//---------------------------------------------------------------------------------

    /**
     * Remove the given interfaceId from being managed
     */
    public Integer removeNetworkInterface(int osComputerSystemId,
					  int networkInterfaceId)
            throws DcmInteractionException {

        // Needs only the OS id and the interface id; device, subnet and address are not sent.
        try {
            DERequestParameters paramsDB = new DERequestParameters();

            paramsDB.put(OPERATING_SYSTEM_ID_PARAM_NAME, osComputerSystemId);
            paramsDB.put(NET_ITF_ID_PARAM_NAME, networkInterfaceId);

            return createDeploymentRequest(osComputerSystemId,
                                         "OperatingSystem.RemoveNetworkInterface",
                                         paramsDB);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

//---------------------------------------------------------------------------------

    /**
     * Configure the specified routing table for the server
     */
    public Integer applyRoutingTable(int osComputerSystemId,
				     int deviceId,
				     int routingTableId,
				     int networkInterfaceId,
				     boolean removeExistingRoutes)
            throws DcmInteractionException {

        // removeExistingRoutes is handed to the workflow as is; this method itself reads and
        // removes no routes.
        try {
            DERequestParameters paramsDB = new DERequestParameters();

            paramsDB.put(OPERATING_SYSTEM_ID_PARAM_NAME, osComputerSystemId);
            paramsDB.put(DEVICE_ID_PARAM_NAME, deviceId);
            paramsDB.put(ROUTING_TABLE_ID_PARAM_NAME, routingTableId);
            // Same NetworkInterfaceID key as removeNetworkInterface, unlike the NICID key of
            // addNetworkInterface.
            paramsDB.put(NET_ITF_ID_PARAM_NAME, networkInterfaceId);
            paramsDB.put(REMOVE_EXISTING_PARAM_NAME, removeExistingRoutes);

            return createDeploymentRequest(osComputerSystemId,
                                         "OperatingSystem.ApplyRoutingTable",
                                         paramsDB);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

//---------------------------------------------------------------------------------

    /**
     * Request a synchronous software reboot of the server.
     */
    public Integer softwareRebootSync(int osComputerSystemId,
				      int deviceId)
            throws DcmInteractionException {

        // Builds the same OperatingSystemID and DeviceID map as softwareRebootAsync; only the
        // workflow name passed on differs.
        try {
            DERequestParameters paramsDB = new DERequestParameters();

            paramsDB.put(OPERATING_SYSTEM_ID_PARAM_NAME, osComputerSystemId);
            // No operating-system state is read before the request; the device id is sent
            // alongside the OS id.
            paramsDB.put(DEVICE_ID_PARAM_NAME, deviceId);

            return createDeploymentRequest(osComputerSystemId,
                                           "OperatingSystem.SoftwareRebootSync",
                                           paramsDB);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Request an asynchronous software reboot of the server.
     */
    public Integer softwareRebootAsync(int osComputerSystemId,
					  int deviceId)
            throws DcmInteractionException {

        // Identical to softwareRebootSync apart from the workflow name, so a change to the
        // parameters of one needs the same change in the other to keep them alike.
        try {
            DERequestParameters paramsDB = new DERequestParameters();

            paramsDB.put(OPERATING_SYSTEM_ID_PARAM_NAME, osComputerSystemId);
            paramsDB.put(DEVICE_ID_PARAM_NAME, deviceId);

            return createDeploymentRequest(osComputerSystemId,
                                           "OperatingSystem.SoftwareRebootAsync",
                                           paramsDB);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

//---------------------------------------------------------------------------------

    /**
     * Create a new DAS physical volume on the OsComputerSystem
     * @return id of the request being run
     * @throws DcmInteractionException if the request cannot be created
     */
    public Integer createDASDPhysicalVolume(int osComputerSystemId,
                                            int serverId,
                                            int physicalVolumeSettingsId) throws DcmInteractionException {

        // Describes the new volume by a settings id rather than by a storage volume, in contrast
        // with createSANPhysicalVolume.
        try {
            DERequestParameters paramsDB = new DERequestParameters();

            paramsDB.put(OPERATING_SYSTEM_ID_PARAM_NAME, osComputerSystemId);
            paramsDB.put(SERVER_ID_PARAM_NAME, serverId);
            paramsDB.put(PHYSICAL_VOLUME_SETTINGS_ID_PARAM_NAME, physicalVolumeSettingsId);

            return createDeploymentRequest(osComputerSystemId,
                                           "OperatingSystem.CreateDASDPhysicalVolume",
                                           paramsDB);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Create a new SAN physical volume on the OsComputerSystem
     */
    public Integer createSANPhysicalVolume(int osComputerSystemId,
                                           int serverId,
                                           int dataPathSettingsId,
                                           int storageVolumeId) throws DcmInteractionException {
        // Sends a data path settings id and a storage volume id, alongside the same OS and server
        // ids as the DASD case.
        try {
            DERequestParameters paramsDB = new DERequestParameters();

            paramsDB.put(OPERATING_SYSTEM_ID_PARAM_NAME, osComputerSystemId);
            paramsDB.put(SERVER_ID_PARAM_NAME, serverId);
            paramsDB.put(DATA_PATH_SETTINGS_ID_PARAM_NAME, dataPathSettingsId);
            paramsDB.put(STORAGE_VOLUME_ID_PARAM_NAME, storageVolumeId);

            return createDeploymentRequest(osComputerSystemId,
                                      "OperatingSystem.CreateSANPhysicalVolume",
                                      paramsDB);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Remove a physical volume on the OsComputerSystem
     * @throws DcmInteractionException
     */
    public Integer removePhysicalVolume(int osComputerSystemId,
                                        int physicalVolumeId) throws DcmInteractionException {
        // Removal needs only the OS id and the physical volume id; neither server nor settings ids
        // are sent.
        try {
            DERequestParameters paramsDB = new DERequestParameters();

            paramsDB.put(OPERATING_SYSTEM_ID_PARAM_NAME, osComputerSystemId);
            paramsDB.put(PHYSICAL_VOLUME_ID_PARAM_NAME, physicalVolumeId);

            return createDeploymentRequest(osComputerSystemId,
                                         "OperatingSystem.RemovePhysicalVolume",
                                         paramsDB);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }
}
