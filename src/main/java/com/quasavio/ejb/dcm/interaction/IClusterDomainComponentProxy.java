/*
 * Lists requests on a cluster domain and its nodes and resources. Every method takes the domain id
 * first and returns an Integer or reports DcmInteractionException.
 */
package com.quasavio.ejb.dcm.interaction;

public interface IClusterDomainComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Takes thirteen arguments, with long runs of adjacent String parameters (user, password,
     * keystore path and pass, listen port, bundle). The compiler cannot catch a swap among them,
     * so argument order must be checked by hand. connectionType is boxed and may be null.
     */
    public abstract Integer config(int domainId, int domainStatusId,
            String domainName, boolean trustedFlag, Integer connectionType,
            String rmiRegPort, boolean globalSecurityFlag,
            String user, String password, String keystorePath,
            String keystorePass, String jsrListenPort, String resBundle)
            throws DcmInteractionException;

    public abstract Integer start(int domainId) throws DcmInteractionException;

    public abstract Integer stop(int domainId) throws DcmInteractionException;

    public abstract Integer remove(int domainId) throws DcmInteractionException;

    /**
     * requestId and typeId are boxed and may be null. The resource is described by three String
     * arrays plus a single name and type, so the arrays and the single strings must not be
     * confused.
     */
    public abstract Integer createResource(int domainId, Integer requestId,
            Integer typeId, String[] Names, String name, String resType,
            String[] values, String[] paramTypes)
            throws DcmInteractionException;

    /**
     * Node operations name a node by nodeStatusId; only addNode also takes the node, host and cell
     * names.
     */
    public abstract Integer addNode(int domainId, int nodeStatusId,
            String nodeName, String hostName, String cellName)
            throws DcmInteractionException;

    public abstract Integer removeNode(int domainId, int nodeStatusId)
            throws DcmInteractionException;

    public abstract Integer startNode(int domainId, int nodeStatusId)
            throws DcmInteractionException;

    public abstract Integer stopNode(int domainId, int nodeStatusId)
            throws DcmInteractionException;

    public abstract Integer updateNodeStatus(int domainId, int nodeStatusId)
            throws DcmInteractionException;

    public abstract Integer updateDomainStatus(int domainId)
            throws DcmInteractionException;

    /**
     * id and reqId are boxed and may be null; resNames lists the group's member resources by name.
     */
    public abstract Integer createResourceGroup(int domainId, String grpType,
            Integer id, Integer reqId, String[] resNames)
            throws DcmInteractionException;

}
