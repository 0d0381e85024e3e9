/*
 * Builds host-platform deployment requests. Each public method puts its arguments into a new
 * DERequestParameters under fixed key names, writes a debug trace of the call, and passes three
 * things to the inherited createDeploymentRequest: the host platform id, a "HostPlatform.*"
 * operation name and the parameters. It returns whatever Integer that call yields. The class keeps
 * no per-call instance state, so the methods can be called in any order. All six public methods
 * share only the static logger and the cached Class object it is built from, and each rethrows
 * runtime exceptions after logging them.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

public class HostPlatformComponentBean extends BaseComponent {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Holds this class's Class object once it has been resolved. It is null until the logger
     * initializer below fills it, so the ternary loads the class only while this is still null.
     */
    static Class beanClass;
    /**
     * Runs once, during class initialization. At that point beanClass is null, so loadClass
     * resolves the class by its fully qualified name and stores it in beanClass before the logger
     * is created for it.
     */
    private static TIOLogger log = TIOLogger.getTIOLogger(beanClass == null ? (beanClass = loadClass("com.quasavio.ejb.dcm.interaction.HostPlatformComponentBean"))
            : beanClass);
    /**
     * These strings are the keys each request carries. Every method puts HostPlatformID first, and
     * renaming a constant changes the key that is sent.
     */
    private static final String HOST_PLATFORM_ID_PARAM_NAME = "HostPlatformID";
    private static final String SERVER_TEMPLATE_ID_PARAM_NAME = "ServerTemplateID";
    private static final String NAME_PARAM_NAME = "Name";
    private static final String SERVER_ID_PARAM_NAME = "ServerID";
    private static final String RESOURCE_REQUIREMENT_ID_PARAM_NAME = "ResourceRequirementID";
    private static final String RESOURCE_ALLOCATION_ID_PARAM_NAME = "ResourceAllocationID";
    /**
     * HowMany and Size are put only by the expand and reduce methods, with Size stored as a
     * double.
     */
    private static final String HOW_MANY_PARAM_NAME = "HowMany";
    private static final String SIZE_PARAM_NAME = "Size";

    /**
     * The host platform id is used twice: as the first argument of createDeploymentRequest and
     * under the HostPlatformID key. For example, (3, 12, "web01") gives HostPlatformID=3,
     * ServerTemplateID=12 and Name="web01" for the operation HostPlatform.CreateVirtualServer.
     */
    public Integer createVirtualServer(int hostPlatformId, int serverTemplateId,
           String name) throws DcmInteractionException {
        try {
            DERequestParameters params = new DERequestParameters();
            params.put(HOST_PLATFORM_ID_PARAM_NAME, hostPlatformId);
            params.put(SERVER_TEMPLATE_ID_PARAM_NAME, serverTemplateId);
            // The name is stored as given, including null or empty, because nothing here checks
            // it.
            params.put(NAME_PARAM_NAME, name);
            log.debug("createVirtualServer(" + hostPlatformId + "," + serverTemplateId + 
            	"," + name + ")");
            // The Integer from createDeploymentRequest is returned unchanged; its meaning is set
            // by that method.
            return createDeploymentRequest(hostPlatformId, "HostPlatform.CreateVirtualServer", params);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Follows the same flow as createVirtualServer, but refers to an existing server by ServerID
     * and uses HostPlatform.DestroyVirtualServer.
     */
    public Integer destroyVirtualServer(int hostPlatformId, int serverId)
            throws DcmInteractionException {
        try {
            DERequestParameters params = new DERequestParameters();
            params.put(HOST_PLATFORM_ID_PARAM_NAME, hostPlatformId);
            params.put(SERVER_ID_PARAM_NAME, serverId);
            log.debug("destroyVirtualServer(" + hostPlatformId + "," + serverId + ")");
            return createDeploymentRequest(hostPlatformId, "HostPlatform.DestroyVirtualServer", params);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Sends three integer keys: the host platform, the target server and the resource requirement
     * to allocate for that server.
     */
    public Integer allocateVirtualResource(int hostPlatformId, int serverId,
            int resourceRequirementId) throws DcmInteractionException {
        try {
            DERequestParameters params = new DERequestParameters();
            params.put(HOST_PLATFORM_ID_PARAM_NAME, hostPlatformId);
            params.put(SERVER_ID_PARAM_NAME, serverId);
            params.put(RESOURCE_REQUIREMENT_ID_PARAM_NAME, resourceRequirementId);
            log.debug("allocateVirtualResource(" + hostPlatformId + "," + serverId + "," + 
            	resourceRequirementId + ")");
            return createDeploymentRequest(hostPlatformId, "HostPlatform.AllocateVirtualResource", params);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Refers to the allocation only by ResourceAllocationID; no server id is sent.
     */
    public Integer deallocateVirtualResource(int hostPlatformId, int resourceAllocationId)
            throws DcmInteractionException {
        try {
            DERequestParameters params = new DERequestParameters();
            params.put(HOST_PLATFORM_ID_PARAM_NAME, hostPlatformId);
            params.put(RESOURCE_ALLOCATION_ID_PARAM_NAME, resourceAllocationId);
            log.debug("deallocateVirtualResource(" + hostPlatformId + "," + resourceAllocationId + ")");
            return createDeploymentRequest(hostPlatformId, "HostPlatform.DeallocateVirtualResource", params);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }
    
    /**
     * No range check is made, so a zero or negative howMany or size is forwarded as it is. For
     * example, (3, 40, 2, 1.5) gives HostPlatformID=3, ResourceAllocationID=40, HowMany=2 and
     * Size=1.5.
     */
    public Integer expandResourceAllocation(int hostPlatformId, int resourceAllocationId,
            int howMany, double size) throws DcmInteractionException {
        try {
            DERequestParameters params = new DERequestParameters();
            params.put(HOST_PLATFORM_ID_PARAM_NAME, hostPlatformId);
            params.put(RESOURCE_ALLOCATION_ID_PARAM_NAME, resourceAllocationId);
            params.put(HOW_MANY_PARAM_NAME, howMany);
            params.put(SIZE_PARAM_NAME, size);
            log.debug("expandResourceAllocation(" + hostPlatformId + "," + resourceAllocationId + "," + 
            	howMany + "," + size + ")");
            return createDeploymentRequest(hostPlatformId, "HostPlatform.ExpandResourceAllocation", params);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Builds the same four-key parameter set as expandResourceAllocation; only the operation name,
     * HostPlatform.ReduceResourceAllocation, differs.
     */
    public Integer reduceResourceAllocation(int hostPlatformId, int resourceAllocationId,
            int howMany, double size) throws DcmInteractionException {
        try {
            DERequestParameters params = new DERequestParameters();
            params.put(HOST_PLATFORM_ID_PARAM_NAME, hostPlatformId);
            params.put(RESOURCE_ALLOCATION_ID_PARAM_NAME, resourceAllocationId);
            params.put(HOW_MANY_PARAM_NAME, howMany);
            params.put(SIZE_PARAM_NAME, size);
            log.debug("reduceResourceAllocation(" + hostPlatformId + "," + resourceAllocationId + "," + 
            	howMany + "," + size + ")");
            return createDeploymentRequest(hostPlatformId, "HostPlatform.ReduceResourceAllocation", params);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Used only by the logger initializer. A missing class becomes a NoClassDefFoundError carrying
     * the original message, and because that is an Error, class initialization fails with it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
