/*
 * Lists the host-platform requests that HostPlatformComponentProxy implements by forwarding to
 * HostPlatformComponentBean. Each takes the host platform id first and returns an Integer or
 * reports DcmInteractionException.
 */
package com.quasavio.ejb.dcm.interaction;

public interface IHostPlatformComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    public abstract Integer createVirtualServer(int hostPlatformId, int serverTemplateId,
            String name) throws DcmInteractionException;

    public abstract Integer destroyVirtualServer(int hostPlatformId, int serverId)
            throws DcmInteractionException;

    public abstract Integer allocateVirtualResource(int hostPlatformId, int serverId,
            int resourceRequirementId) throws DcmInteractionException;

    /**
     * The bean receives resourceId as resourceAllocationId.
     */
    public abstract Integer deallocateVirtualResource(int hostPlatformId, int resourceId)
            throws DcmInteractionException;

    /**
     * The arguments are passed by position, so in the bean requestId is used as the allocation id,
     * resourceId as the count, and the double oldResourceId is sent as Size.
     */
    public abstract Integer expandResourceAllocation(int hostPlatformId, int requestId,
            int resourceId, double oldResourceId) throws DcmInteractionException;

    public abstract Integer reduceResourceAllocation(int hostPlatformId, int requestId,
            int resourceId, double oldResourceId) throws DcmInteractionException;

}
