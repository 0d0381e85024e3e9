/*
 * Lists discovery requests and event handlers, each keyed by discovery id and returning an Integer
 * or reporting DcmInteractionException. Some also take a driver id, a device id, a device name or
 * an array of event strings.
 */
package com.quasavio.ejb.dcm.interaction;

public interface IDiscoveryComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    public abstract Integer start(int discoveryId) throws DcmInteractionException;

    public abstract Integer stop(int discoveryId) throws DcmInteractionException;

    public abstract Integer discover(int discoveryId)
            throws DcmInteractionException;

    /**
     * drift and update take a driver id as their second argument; onDevice and updateDcm take a
     * device id there instead.
     */
    public abstract Integer drift(int discoveryId, int driverId)
            throws DcmInteractionException;

    public abstract Integer onDevice(int discoveryId, int deviceId)
            throws DcmInteractionException;

    public abstract Integer update(int discoveryId, int driverId)
            throws DcmInteractionException;

    /**
     * Events are passed as a String array alongside a single device; onDevices and
     * onNewDevicesUpdateDcm take the array without a device.
     */
    public abstract Integer updateDcm(int discoveryId, int deviceId, String[] events)
            throws DcmInteractionException;

    public abstract Integer checkStatus(int discoveryId)
            throws DcmInteractionException;

    public abstract Integer onDevices(int discoveryId, String[] events)
            throws DcmInteractionException;

    public abstract Integer onNewDevicesUpdateDcm(int discoveryId, String[] events)
            throws DcmInteractionException;

    /**
     * The three device-event handlers share one signature; only onDeviceChangedEvent names its
     * string newDeviceName.
     */
    public abstract Integer onDeviceUpdatedEvent(int discoveryId, int deviceId,
            String deviceName) throws DcmInteractionException;

    public abstract Integer onDeviceChangedEvent(int discoveryId, int deviceId,
            String newDeviceName) throws DcmInteractionException;

    public abstract Integer onDeviceRemovedEvent(int discoveryId, int deviceId,
            String deviceName) throws DcmInteractionException;

}
