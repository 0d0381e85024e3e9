/*
 * Offers a single request that deploys a plan by id and returns an Integer or reports
 * DcmInteractionException.
 */
package com.quasavio.ejb.dcm.interaction;

public interface IDeploymentPlanComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    public abstract Integer deploy(int planId) throws DcmInteractionException;

}
