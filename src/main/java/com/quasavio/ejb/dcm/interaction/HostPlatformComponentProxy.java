/*
 * Implements IHostPlatformComponentProxy by forwarding each call to a private
 * HostPlatformComponentBean and returning the bean's Integer. Arguments go across in the same
 * order they arrive. Nothing is added, checked or caught here, so logging and exceptions all come
 * from the bean.
 */
package com.quasavio.ejb.dcm.interaction;

public class HostPlatformComponentProxy implements IHostPlatformComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Each proxy owns one bean, created when the proxy is constructed and never replaced.
     */
    private HostPlatformComponentBean bean = new HostPlatformComponentBean();

    /**
     * The bean field initializer runs before this empty body, so the proxy is ready to use as soon
     * as it is constructed.
     */
    public HostPlatformComponentProxy() {
    }

    /* (non-Javadoc)
     * @see com.quasavio.ejb.dcm.interaction.IHostPlatformComponentProxy#createVirtualServer(int, int, java.lang.String)
    */
    public Integer createVirtualServer(int hostPlatformId, int serverTemplateId, String name)
            throws DcmInteractionException {
        return bean.createVirtualServer(hostPlatformId, serverTemplateId, name);
    }

    /* (non-Javadoc)
     * @see com.quasavio.ejb.dcm.interaction.IHostPlatformComponentProxy#destroyVirtualServer(int, int)
    */
    public Integer destroyVirtualServer(int hostPlatformId, int serverId)
            throws DcmInteractionException {
        return bean.destroyVirtualServer(hostPlatformId, serverId);
    }

    /* (non-Javadoc)
     * @see com.quasavio.ejb.dcm.interaction.IHostPlatformComponentProxy#allocateVirtualResource(int, int, int)
    */
    public Integer allocateVirtualResource(int hostPlatformId, int serverId,
            int resourceRequirementId) throws DcmInteractionException {
        return bean.allocateVirtualResource(hostPlatformId, serverId, resourceRequirementId);
    }

    /* (non-Javadoc)
     * @see com.quasavio.ejb.dcm.interaction.IHostPlatformComponentProxy#deallocateVirtualResource(int, int)
    */
    public Integer deallocateVirtualResource(int hostPlatformId, int resourceAllocationId)
            throws DcmInteractionException {
        // The interface names the second parameter resourceId; it reaches the bean as
        // resourceAllocationId and is sent under the ResourceAllocationID key.
        return bean.deallocateVirtualResource(hostPlatformId, resourceAllocationId);
    }
    
    /* (non-Javadoc)
     * @see com.quasavio.ejb.dcm.interaction.IHostPlatformComponentProxy#expandResourceAllocation(int, int, int, double)
    */
    public Integer expandResourceAllocation(int hostPlatformId, int resourceAllocationId,
            int howMany, double size) throws DcmInteractionException {
        // Arguments are matched by position only. The interface's requestId, resourceId and
        // oldResourceId arrive in the bean as resourceAllocationId, howMany and size, and are sent
        // under those keys.
        return bean.expandResourceAllocation(hostPlatformId, resourceAllocationId, howMany, size);
    }

    /* (non-Javadoc)
     * @see com.quasavio.ejb.dcm.interaction.IHostPlatformComponentProxy#reduceResourceAllocation(int, int, int, double)
    */
    public Integer reduceResourceAllocation(int hostPlatformId, int resourceAllocationId,
            int howMany, double size) throws DcmInteractionException {
        // Uses the same positional mapping as expandResourceAllocation, so the double fourth
        // argument is sent as Size.
        return bean.reduceResourceAllocation(hostPlatformId, resourceAllocationId, howMany, size);
    }

}
