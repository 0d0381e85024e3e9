/*
 * Lists requests on cluster resources, their dependencies and resource groups. Each returns an
 * Integer or reports DcmInteractionException. Single-resource calls take a resourceId, while group
 * calls take a requirementId.
 */
package com.quasavio.ejb.dcm.interaction;

public interface IClusterResourceComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * typeId is boxed and may be null; Names and values are passed as two separate arrays.
     */
    public abstract Integer update(int resourceId, Integer typeId,
            String[] Names, String[] values) throws DcmInteractionException;

    /**
     * Links a requirement to a resource. removeDependency undoes it with the same two ids in the
     * same order.
     */
    public abstract Integer createDependency(int requirementId,
            int resourceId, String type, String name)
            throws DcmInteractionException;

    public abstract Integer start(int resourceId) throws DcmInteractionException;

    public abstract Integer stop(int resourceId) throws DcmInteractionException;

    public abstract Integer removeResource(int resourceId)
            throws DcmInteractionException;

    public abstract Integer removeDependency(int requirementId, int resourceId)
            throws DcmInteractionException;

    /**
     * Unlike createResourceGroup in the domain interface, the group type here is a String array
     * rather than a single String.
     */
    public abstract Integer updateResourceGroup(int requirementId,
            String[] grpType, String[] Names, String[] values)
            throws DcmInteractionException;

    public abstract Integer addGroupMember(int requirementId, int resourceId)
            throws DcmInteractionException;

    public abstract Integer startResourceGroup(int requirementId)
            throws DcmInteractionException;

    public abstract Integer stopResourceGroup(int requirementId)
            throws DcmInteractionException;

    public abstract Integer removeResourceGroup(int requirementId)
            throws DcmInteractionException;

}
