/*
 * Lists requests that get, put and remove files in a repository, each keyed by repository id and
 * returning an Integer or reporting DcmInteractionException.
 */
package com.quasavio.ejb.dcm.interaction;

public interface IFileRepositoryComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * getFile takes an int type between path and id; putFile takes no type but adds a serverId
     * after the repository.
     */
    public abstract Integer getFile(int repositoryId, String filename,
            String path, int type, String id, String group)
            throws DcmInteractionException;

    public abstract Integer putFile(int repositoryId, int serverId, String filename,
            String path, String id, String group)
            throws DcmInteractionException;

    /**
     * Names the file by filename and path only.
     */
    public abstract Integer removeFile(int repositoryId, String filename,
            String path) throws DcmInteractionException;

}
