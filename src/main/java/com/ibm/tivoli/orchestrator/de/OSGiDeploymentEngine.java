package com.ibm.tivoli.orchestrator.de;

import com.ibm.tivoli.orchestrator.de.engine.DeploymentEngine;

/**
 * This class is the OSGi wrapper for the Deployment Engine.  Therefore,
 * deployment engine startup will be delegated to DeploymentEngine.main().
 * 
 */
public class OSGiDeploymentEngine
{
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n5724-F75\n(C) Copyright Example Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * This class contains an execution loop that can be stopped by an OSGi interrupt.
     */
    private final static long   SLEEP_PERIOD = 1000;
    /**
     * Volatile, so a stop() call from another thread is seen by the loop in run() without extra
     * locking. The synchronized on stop() does not cover the read in run().
     */
    private volatile boolean    stop         = false;

    /**
     * Blocks the calling thread. The wait loop starts only after DeploymentEngine.main returns.
     * The method returns once stop() has been called or the thread is interrupted.
     */
    public void run(String[] args) throws Exception
    {
        // Startup DE
        DeploymentEngine.main(args);

        // Wait until stopped or interrupted.
        while (!this.stop) {
            try {
                // The flag is checked only between sleeps. After stop(), run() can keep waiting
                // for up to SLEEP_PERIOD (1000 ms, one second).
                Thread.sleep(SLEEP_PERIOD);
            } catch (InterruptedException e) {
                // Leave the loop when interrupted.
                break;
            }
        }
    }

    /**
     * OSGi interrupt signal.
     */
    public synchronized void stop() {
        this.stop = true;
    }
}
