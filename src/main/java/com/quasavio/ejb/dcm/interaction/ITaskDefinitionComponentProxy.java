/*
 * Declares one operation that runs a task definition picked by its integer id, returning an
 * Integer and reporting failure through DcmInteractionException.
 */
package com.quasavio.ejb.dcm.interaction;

public interface ITaskDefinitionComponentProxy {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                               "5724-F75\n" +
                                               "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
                                               "All Rights Reserved\n" +
                                               "US Government Users Restricted Rights -" +
                                               "Use, duplication or \n" +
                                               "disclosure restricted by GSA ADP " +
                                               "Schedule Contract with IBM Corp.";

    /**
     * No Connection is passed in, so the caller has no say over which connection or transaction is
     * used.
     */
    public Integer execute(int taskDefinitionId) throws DcmInteractionException;
}
