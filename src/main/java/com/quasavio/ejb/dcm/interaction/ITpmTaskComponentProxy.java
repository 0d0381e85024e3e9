/*
 * Declares how to run or cancel a task given its integer id, with the caller supplying the JDBC
 * Connection that both operations work through.
 */
package com.quasavio.ejb.dcm.interaction;

import java.sql.Connection;

public interface ITpmTaskComponentProxy {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                               "5724-F75\n" +
                                               "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
                                               "All Rights Reserved\n" +
                                               "US Government Users Restricted Rights -" +
                                               "Use, duplication or \n" +
                                               "disclosure restricted by GSA ADP " +
                                               "Schedule Contract with IBM Corp.";

    /**
     * The caller owns conn: the interface gives no way to open or close it, so the caller must
     * keep it open for the call and close it afterward.
     */
    public Integer execute(Connection conn, int taskId) throws DcmInteractionException;
    public Integer cancelInProgress(Connection conn, int taskId) throws DcmInteractionException;
}
