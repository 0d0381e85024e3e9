/*
 * Lists image operations on a boot server. Every method is keyed by boot server id and device id,
 * and all but deleteImage also take a backup id. Each returns an Integer or reports
 * DcmInteractionException.
 */
package com.quasavio.ejb.dcm.interaction;

public interface IBootServerComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    public abstract Integer captureImage(int bootServerId, int deviceId,
            int backupId) throws DcmInteractionException;

    public abstract Integer captureBackupImage(int bootServerId, int deviceId,
            int backupId) throws DcmInteractionException;

    /**
     * This method and the two install variants after it add an interfaceId as a fourth int, while
     * captureImage, captureBackupImage and installImage stop at the backup id.
     */
    public abstract Integer restoreBackupImage(int bootServerId, int deviceId,
            int backupId, int interfaceId) throws DcmInteractionException;

    public abstract Integer installScriptedImage(int bootServerId, int deviceId,
            int backupId, int interfaceId) throws DcmInteractionException;

    public abstract Integer installGoldenMasterImage(int bootServerId,
            int deviceId, int backupId, int interfaceId)
            throws DcmInteractionException;

    public abstract Integer installImage(int bootServerId, int deviceId,
            int backupId) throws DcmInteractionException;

    /**
     * The widest signature here. It puts two adjacent String parameters and then a second type as
     * the int type2 after the ids, so the strings must be passed in declared order because the
     * compiler cannot tell them apart.
     */
    public abstract Integer replicateImage(int bootServerId, int deviceId,
            int backupId, int sourceStorageId,
            String type, String serverType, int type2)
            throws DcmInteractionException;

    /**
     * Takes only the boot server and device, with no backup id.
     */
    public abstract Integer deleteImage(int bootServerId, int deviceId)
            throws DcmInteractionException;

}
