/*
 * Lists backup and restore requests. Each takes a backup id and a storage id, returns an Integer
 * and reports failures as DcmInteractionException.
 */
package com.quasavio.ejb.dcm.interaction;

public interface IBackupResourceComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    public abstract Integer backup(int backupId, int storageId)
            throws DcmInteractionException;

    /**
     * Takes the same two ids in the same order as backup.
     */
    public abstract Integer restore(int backupId, int storageId)
            throws DcmInteractionException;

}
