/*
 * Runs as a background thread that, once a second, finds deployment requests whose pending action
 * is "ForceCancel" and asks RequestDispatcher to interrupt each one. Request ids it has already
 * interrupted are kept in a map with the time of the kill. This stops a request whose pending
 * action still reads ForceCancel from being interrupted again on every poll. Entries older than
 * five minutes are purged. shutdown() interrupts the thread and waits for the loop to exit.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class DeploymentRequestKiller extends Thread {

    // --------------------[ Property: IBM_COPYRIGHT ]--------------------

    /**
     * The IBM copyright statement.
     */
    public static final String IBM_COPYRIGHT
            = "Licensed Materials - Property of IBM\n" +
            "5724-F75\n" +
            "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
            "All Rights Reserved\n" +
            "US Government Users Restricted Rights -" +
            "Use, duplication or \n" +
            "disclosure restricted by GSA ADP Schedule Contract with " +
            "IBM Corp.";

    private static TIOLogger log = TIOLogger.getTIOLogger(DeploymentRequestKiller.class);

    private static final long ONE_SECOND = 1000L;

    private static final long FIVE_MINUTES = 5 *  60 * 1000L;

    DeploymentRequestKiller() {
        this.setName("DeploymentRequestKiller Thread");
    }

    private DTOFactory dtos = new DTOFactoryImpl();

    public void shutdown() throws InterruptedException {
        // The interrupt ends the loop at its next sleep. If it arrives during database work, the
        // interrupt flag stays set and the following Thread.sleep throws at once.
        interrupt();

        join();
    }

    public void run() {
        try {
            // MAIN EVENT LOOP
            long lastClean = System.currentTimeMillis();
            // Keys are request ids turned into strings; values are the Date of the successful
            // interrupt. Only this thread touches the map.
            Map killedRequests = new HashMap();
            // Polls for force-cancel requests once a second; the loop ends
            // when the sleep is interrupted by shutdown().
            while (true) {
                try {
                    Connection connection = ConnectionManager.getConnection();
                    try {
                        Collection requestToKill = dtos.getDeploymentRequestDto().findByPendingAction(connection, "ForceCancel");
                        Iterator iterator = requestToKill.iterator();
                        while (iterator.hasNext()) {
                            DeploymentRequest request = (DeploymentRequest) iterator.next();

                            // A request already interrupted is skipped until its entry is purged.
                            if (killedRequests.containsKey("" + request.getId()))
                                continue;

                            // Only a request the dispatcher reports as interrupted is recorded; a
                            // false result leaves it to be tried again one second later.
                            boolean killed = RequestDispatcher.interruptDeploymentRequest(request.getId());
                            if (killed) {
                                killedRequests.put("" + request.getId(), new Date());
                            }
                        }

                    } finally {
                        ConnectionManager.closeConnection(connection);
                    }
                } catch (SQLException e) {
                    // Database failures are logged and the loop keeps polling.
                    log.error(e.getMessage(), e);
                } catch (DataCenterSystemException e) {
                    log.error(e.getMessage(), e);
                }

                try {
                    Thread.sleep(ONE_SECOND);
                } catch (InterruptedException stop) {
                    // Asked to do so
                    log.debug("Ignored exception:", stop);
                    // An interrupted sleep is how shutdown() stops the thread, so it is treated as
                    // a normal exit.
                    break;
                }

                // cleanup killed requests
                if (System.currentTimeMillis() - lastClean > FIVE_MINUTES) {
                    // Once more than five minutes have passed since lastClean, each entry older
                    // than now minus 300000 ms is removed through the iterator. For example, a
                    // request killed at t=0 is dropped at the first pass after t=300000 ms.
                    Date five_minutes_ago = new Date(System.currentTimeMillis() - FIVE_MINUTES);
                    Iterator iter = killedRequests.keySet().iterator();
                    while (iter.hasNext()) {
                        Date date = (Date)killedRequests.get(iter.next());
                        if (date.before(five_minutes_ago))
                            iter.remove();
                    }
                }
            }
        } catch (RuntimeException ex) {
            // A RuntimeException is logged and ends the thread without being rethrown; an Error is
            // rethrown after logging.
            log.errorMessage(ex);
        } catch (Error ex) {
            ex.printStackTrace();
            log.error(ex.getMessage(), ex);
            throw ex;
        }
    }
}
