/*
 * Lists the application operations a proxy offers. Four request methods return an Integer and
 * report DcmInteractionException; two setters return nothing and report DataCenterException
 * instead.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.datacentermodel.DataCenterException;

public interface IApplicationComponentProxy {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n"
            + "5724-F75\n" + "(C) Copyright Northwind Systems  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    public abstract Integer deploy(int applicationId) throws DcmInteractionException;

    public abstract Integer unDeploy(int applicationId) throws DcmInteractionException;

    /**
     * newApplicationId is a boxed Integer here and in nonDisruptiveUpgrade, so callers can pass
     * null; how null is handled is left to each implementation.
     */
    public abstract Integer disruptiveUpgrade(int applicationId, Integer newApplicationId)
            throws DcmInteractionException;

    public abstract Integer nonDisruptiveUpgrade(int applicationId, Integer newApplicationId)
            throws DcmInteractionException;

    /**
     * Both setters differ from the request methods in return type and in exception type, so
     * callers must handle DataCenterException separately.
     */
    public abstract void setLogicalApplicationStructure(int applicationId, int id)
            throws DataCenterException;

    public abstract void setApplicationDeploymentTemplate(int applicationId, int id)
            throws DataCenterException;

}
