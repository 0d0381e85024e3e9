/*
 * Lists access-control list requests on a firewall device, each keyed by device id and returning
 * an Integer or reporting DcmInteractionException.
 */
package com.quasavio.ejb.dcm.interaction;

public interface IFirewallComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * The three int parameters after deviceId differ between disableACL and enableACL, so the two
     * are not symmetric in their arguments.
     */
    public abstract Integer disableACL(int deviceId, int superRequestId, int type)
            throws DcmInteractionException;

    public abstract Integer enableACL(int deviceId, int portId, int affectId,
            int type) throws DcmInteractionException;

    /**
     * addACL and removeACL take the same two ids in the same order.
     */
    public abstract Integer addACL(int deviceId, int requestId)
            throws DcmInteractionException;

    public abstract Integer removeACL(int deviceId, int requestId)
            throws DcmInteractionException;

}
