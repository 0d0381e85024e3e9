package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * <code>DeploymentInterruptedException</code> is thrown when the
 * workflow interpretation has been interrupted.
 */
public class DeploymentInterruptedException extends WorkflowInterpreterException {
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
     * Constructs a new instance with the specified cause.
     *
     * @param cause the interruption that stopped the deployment.
     */
    public DeploymentInterruptedException(final InterruptedException cause) {
        super(DEErrorCode.COPDEX161EDeploymentInterrupted, cause);
    }

}
