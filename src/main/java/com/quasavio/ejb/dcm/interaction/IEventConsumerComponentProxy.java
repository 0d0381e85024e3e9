/*
 * Offers one request that passes an event to a consumer and returns an Integer or reports
 * DcmInteractionException.
 */
package com.quasavio.ejb.dcm.interaction;

public interface IEventConsumerComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * associatedDeviceId is a String, unlike the int ids used elsewhere in these interfaces.
     */
    public abstract Integer onEvent(int consumerId, int eventConsumerId,
            String associatedDeviceId) throws DcmInteractionException;

}
