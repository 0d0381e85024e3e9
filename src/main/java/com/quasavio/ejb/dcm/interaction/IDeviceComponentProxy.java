/*
 * Lists requests on a single device, covering power, reboot, command execution, file copy,
 * discovery, attributes and service access points. Every method takes the device id first and
 * returns an Integer or reports DcmInteractionException.
 */
package com.quasavio.ejb.dcm.interaction;

public interface IDeviceComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * The command, path, password and id are all Strings, so their order must be kept by hand;
     * type is an int.
     */
    public abstract Integer executeCommand(int deviceId, String command,
            String path, String password, int type, String id)
            throws DcmInteractionException;

    public abstract Integer powerOn(int deviceId) throws DcmInteractionException;

    public abstract Integer powerOff(int deviceId)
            throws DcmInteractionException;

    /**
     * softwareRebootSync and softwareRebootAsync share a signature and differ only in name, so
     * choosing the wrong one still compiles.
     */
    public abstract Integer softwareRebootSync(int deviceId)
            throws DcmInteractionException;

    public abstract Integer hardwareReboot(int deviceId)
            throws DcmInteractionException;

    public abstract Integer softwareRebootAsync(int deviceId)
            throws DcmInteractionException;

    /**
     * Takes an address, a count and a unit string in addition to the device id.
     */
    public abstract Integer ping(int deviceId, String address, int count,
            String unit) throws DcmInteractionException;

    public abstract Integer rebuild(int deviceId)
            throws DcmInteractionException;

    public abstract Integer reboot(int deviceId)
            throws DcmInteractionException;

    public abstract Integer initialize(int deviceId)
            throws DcmInteractionException;

    /**
     * Takes twelve arguments, several of them adjacent Strings such as the address, login id and
     * password. adminState is boxed and may be null, while the three flags are primitive booleans.
     */
    public abstract Integer createServiceAccessPoint(int deviceId, String name,
            int protocolId, int typeId, boolean secureFlag, int timeout,
            String serviceIpAddr, String loginId, String loginPassword,
            Integer adminState, boolean initial, String tracker)
            throws DcmInteractionException;

    public abstract Integer removeServiceAccessPoint(int deviceId, int requestId)
            throws DcmInteractionException;

    /**
     * The source is named by path and filename, and the target by a separate targetId plus path,
     * filename, user and password.
     */
    public abstract Integer copyFile(int deviceId,
            String sourcePath, String sourceFilename, int targetId,
            String targetPath, String targetFilename, String targetUser,
            String targetPassword, int type) throws DcmInteractionException;

    public abstract Integer discover(int deviceId, int type)
            throws DcmInteractionException;

    public abstract Integer discoverDrift(int deviceId)
            throws DcmInteractionException;

    public abstract Integer setAttribute(int deviceId, String value,
            String path, String attribute, String id)
            throws DcmInteractionException;

    /**
     * Takes value and path Strings just as setAttribute does, but without the attribute name and
     * id.
     */
    public abstract Integer getAttribute(int deviceId, String value, String path)
            throws DcmInteractionException;

}
