/*
 * Lists cluster membership and upgrade requests. Each is keyed by a cluster id, takes one more id,
 * and returns an Integer or reports DcmInteractionException.
 */
package com.quasavio.ejb.dcm.interaction;

public interface IClusterComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * addServer, rollingUpgrade, liveUpgrade and removeServer take their second id as a boxed
     * Integer that may be null.
     */
    public abstract Integer addServer(int clusterId, Integer newServerId)
            throws DcmInteractionException;

    public abstract Integer rollingUpgrade(int clusterId, Integer upgradeId)
            throws DcmInteractionException;

    public abstract Integer liveUpgrade(int clusterId, Integer upgradeId)
            throws DcmInteractionException;

    public abstract Integer removeServer(int clusterId, Integer oldServerId)
            throws DcmInteractionException;

    /**
     * addRepairedServer and removeFailedServer take a primitive int instead, so null cannot be
     * passed to them.
     */
    public abstract Integer addRepairedServer(int clusterId, int newServerId) throws DcmInteractionException;

    public abstract Integer removeFailedServer(int clusterId, int oldServerId)
            throws DcmInteractionException;

}
