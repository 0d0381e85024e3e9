/*
 * Offers two requests that link a driver to a device and unlink it, each returning an Integer or
 * reporting DcmInteractionException.
 */
package com.quasavio.ejb.dcm.interaction;

public interface IDeviceDriverComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    public abstract Integer associate(int driverId, int deviceId)
            throws DcmInteractionException;

    /**
     * Takes the same two ids in the same order as associate.
     */
    public abstract Integer dissociate(int driverId, int deviceId)
            throws DcmInteractionException;

}
