/*
 * Boots the deployment engine and shuts it down. main first runs a pending master update workflow
 * through tcdriverInstallUpdate, and only then builds the engine. The constructor starts a daemon
 * heartbeat timer and a shutdown hook that leaves a marker file. start() then brings up, in order,
 * the request dispatcher with its three event listeners, the force-cancel killer thread and the
 * scheduler. stop() takes them down in reverse order, so it relies on start() having set those
 * fields first.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.dao.WorkflowDAOBean;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.notification.TpmNotificationProducer;
import com.ibm.tivoli.orchestrator.de.task.TaskStatusUpdater;
import com.ibm.tivoli.orchestrator.scheduler.TpmScheduler;
import com.ibm.tivoli.orchestrator.scheduler.TpmSchedulerFactory;
import com.quasavio.ejb.deadaptor.DEAdaptorProxy;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.GenericConfig;
import com.quasavio.kanaha.util.PathHelper;
import com.quasavio.kanaha.util.heartbeat.HeartBeatTimerTask;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.util.Date;
import java.util.Timer;

/**
 * <p>The <code>DeploymentEngine</code> class represents the entry point to
 * the deployment engine.</p>
 */
public class DeploymentEngine {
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

    /**
     * Property name of the master update workflow checksum.
     */
    public static final String MASTER_UPDATE_WORKFLOW_CHECK_SUM = "__master_tcdriver_update_wkf_checksum";

    /**
     * Master workflow name for update
     */
    public static final String MASTER_UPDATE_WORKFLOW = "__master_tcdriver_update_";

    // --------------------[ Attributes: log ]--------------------

    /**
     * The logger.
     */
    static TIOLogger log
            = TIOLogger.getTIOLogger(DeploymentEngine.class);

    // --------------------[ Attributes: heartBeat ]--------------------

    /**
     * The heart beat timer.
     */
    private Timer heartBeat = null;

    /**
     * The heart beat interval
     */
    private static final int HEART_BEAT_INTERVAL = 5000;

    /**
     * Name of the core tcdriver.
     */
    public final static String CORE_TCDRIVER = "core";

    /**
     * The <code>RequestDispatcher</code>.
     */
    private RequestDispatcher requestDispatcher = null;

    /**
     * The <code>DeploymentRequestKiller</code>.
     */
    private DeploymentRequestKiller requestKiller = null;

    /**
     * The <code>TpmScheduler</code>.
     */
    private TpmScheduler tpmScheduler = null;

    // --------------------[ Constructor: DeploymentEngine() ]--------------------

    /**
     * Build the deployment engine.
     */
    public DeploymentEngine() {
        // Configuration is initialised before the timer and the hook are created, so both start
        // with config already loaded.
        GenericConfig.init();

        // The timer thread is a daemon, so it never keeps the JVM alive by itself. Its task first
        // runs at once (delay 0) and then every 5000 ms.
        this.heartBeat = new Timer(true);
        this.heartBeat.scheduleAtFixedRate(
                new HeartBeatTimerTask(
                        DEErrorCode.COPDEX190IdeploymentEngineHeartBeat),
                0,
                HEART_BEAT_INTERVAL);

        // The hook runs at JVM shutdown and creates an empty file whose only content is its name,
        // stamped with the shutdown time. It does nothing when the kanaha.logs property is unset
        // or blank.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                log.debug("DeploymentEngine is shutting down");

                String shutdownLogPath = System.getProperty("kanaha.logs");

                if (null != shutdownLogPath
                        && 0 != shutdownLogPath.trim().length()) {
                    String filename
                            = "DEShutdown_" + new Date();
                    // Spaces and colons from Date.toString() are replaced because they are awkward
                    // in file names; a time such as 12:30:00 becomes 12_30_00.
                    filename = filename.replaceAll(" ", "_");
                    filename = filename.replaceAll(":", "_");

                    // This ensures a trailing separator, so the file lands inside the log
                    // directory instead of being glued onto its name.
                    shutdownLogPath
                            = PathHelper.addEndSlash(shutdownLogPath);

                    filename = shutdownLogPath + filename;
                    try {
                        // The stream is opened only to create the file and is closed straight
                        // away. A failure is logged and does not block shutdown.
                        FileOutputStream fos
                                = new FileOutputStream(filename);
                        fos.close();
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                }
            }
        });
        log.debug("Shutdown hook activated");
    }

    // --------------------[ Method: start() ]--------------------

    /**
     * Start the deployment engine.
     */
    public synchronized void start() {
        log.info("Starting DeploymentEngine...");

        try {
            GenericConfig.printSystemProperties();

            this.requestDispatcher = RequestDispatcher.getRequestDispatcher();
            // All three listeners are registered before the dispatcher starts.
            RequestDispatcher.registerWorkflowEventListener(
                    new TaskStatusUpdater());
            RequestDispatcher.registerWorkflowEventListener(
                    new TpmNotificationProducer());
            RequestDispatcher.registerWorkflowEventListener(
                    new DEAdaptorProxy());
            this.requestDispatcher.start();
            // The killer thread depends on RequestDispatcher.interruptDeploymentRequest, so it is
            // started after the dispatcher.
            requestKiller = new DeploymentRequestKiller();
            requestKiller.start();
            tpmScheduler = TpmSchedulerFactory.getTpmScheduler();
            tpmScheduler.start();
        } catch (RuntimeException ex) {
            // The failure is logged and then rethrown, so main exits with status 1. Components
            // started before the failure are not stopped here.
            log.errorMessage(ex);
            throw ex;
        }
        log.info("DeploymentEngine was started successfully.");
    }

    // --------------------[ Method: stop() ]--------------------

    /**
     * Stop the deployment engine.
     *
     * @throws InterruptedException in case the join is interrupted.
     */
    public synchronized void stop() throws InterruptedException {

        log.info("Stopping DeploymentEngine...");
        try {
            // Shut everything down gracefully

            log.info("Stopping tpm scheduler...");
            // Components stop in reverse start order. The killer's shutdown interrupts it and
            // blocks in join until its loop ends.
            tpmScheduler.shutdown();

            log.info("Stopping request killer...");
            this.requestKiller.shutdown();

            log.info("Stopping request dispatcher...");
            this.requestDispatcher.shutdown();

            log.info("Stopping log config monitor...");

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        } finally {
            // The dispatcher reference is cleared even when a shutdown step throws.
            this.requestDispatcher = null;
        }
        log.info("DeploymentEngine was stopped successfully.");
    }

    // --------------------[ Method: main(String[]) ]--------------------

    /**
     * The main entry point to deployment engine.
     *
     * @param arguments The arguments.
     */
    public static void main(String[] arguments) {
        try {
            // The update workflow runs before the engine is built, so it runs without the
            // heartbeat, dispatcher, killer or scheduler active.
            tcdriverInstallUpdate();
            DeploymentEngine deploymentEngine
                    = new DeploymentEngine();
            deploymentEngine.start();
        } catch (Exception ex) {
            log.errorMessage(ex);
            System.exit(1);
        } catch (Error ex) {
            ex.printStackTrace();
            log.error(ex.getMessage(), ex);
            System.exit(1);
        }
    }

    /**
     * If there is a master update workflow whose source checksum changed,
     * execute it at startup and remove it after a successful run.
     *
     * @throws Exception if reading, running or removing the workflow fails.
     */
    private static void tcdriverInstallUpdate() throws Exception {
        Connection connection = ConnectionManager.getConnection();
        try {
            final DTOFactory dtos = new DTOFactoryImpl();
            // Returns at once when no master update workflow is stored, which is the normal case.
            Workflow workflow = dtos.getWorkflowDto().findByName(connection, MASTER_UPDATE_WORKFLOW);
            if (workflow == null)
                return;

            // The stored checksum is compared with a fresh hash of the workflow source. When no
            // checksum was ever stored the two never match, so the workflow runs on first sight.
            String checksum = DcmObject.getProperty(connection, KanahaComponent.DEPLOYMENT_ENGINE.getId(), DcmObjectId.KANAHA.getId(), MASTER_UPDATE_WORKFLOW_CHECK_SUM);
            String newCheckSum = generateChecksum(dtos.getWorkflowSourceDto().findByName(connection, MASTER_UPDATE_WORKFLOW).getSourceCode());
            if (newCheckSum != null && !newCheckSum.equals(checksum)) {
                // The connection is released before the workflow runs, and the reference is
                // cleared so the finally block does not close the same connection again.
                ConnectionManager.closeConnection(connection); // close before execution
                connection = null;

                DeploymentWorker worker = new DeploymentWorker(MASTER_UPDATE_WORKFLOW, null);
                worker.execute();

                connection = ConnectionManager.getConnection();
                // A fresh connection reads the request's outcome. Only a successful run records
                // the new checksum and deletes the workflow. A failed run changes neither, so the
                // workflow is tried again at the next startup.
                DeploymentRequest request = dtos.getDeploymentRequestDto().findByPrimaryKey(connection, false, worker.getDeploymentRequestId());
                if (request.isSuccessful()) {
                    DcmObject kanahaObj = DcmObject.findDcmObjectById(connection, true, DcmObjectId.KANAHA.getId());
                    kanahaObj.setProperty(connection, KanahaComponent.DEPLOYMENT_ENGINE.getId(), MASTER_UPDATE_WORKFLOW_CHECK_SUM, newCheckSum);

                    final WorkflowDAOBean dao = new WorkflowDAOBean();
                    dao.deleteWorkflow(connection, MASTER_UPDATE_WORKFLOW);

                    // The checksum update and the workflow deletion are committed together in one
                    // commit.
                    connection.commit();
                }
            }
        } finally {
            ConnectionManager.closeConnection(connection);
        }

    }

    private static String generateChecksum(String src) throws NoSuchAlgorithmException {
        // The JDK's "SHA" algorithm is SHA-1, giving 20 bytes; Base64 turns them into a
        // 28-character string, which is stored as the property value.
        MessageDigest sha1 = MessageDigest.getInstance("SHA");
        sha1.update(src.getBytes());
        return java.util.Base64.getEncoder().encodeToString(sha1.digest());
    }


}
