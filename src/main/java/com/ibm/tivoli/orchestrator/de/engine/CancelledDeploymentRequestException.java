package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

/**
 * <code>CancelledDeploymentRequestException</code> signals that a
 * deployment request was cancelled.
 * It gets a deployment request id as an argument.
 */
public class CancelledDeploymentRequestException extends DeploymentException {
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
     * Create exception
     *
     * @param deploymentRequestId the deployment request ID.
     * @param sourceLine          The source code line.
     * @param sourceColumn        The source code column.
     */
    public CancelledDeploymentRequestException(
            final long deploymentRequestId,
            final int sourceLine,
            final int sourceColumn) {
        // The request id is passed as text because the error code message takes string arguments.
        super(DEErrorCode.COPDEX130EwiCancelledDeploymentRequest,
                "" + deploymentRequestId);

        // Records where in the workflow source the cancellation was detected.
        this.setSourcePosition(sourceLine, sourceColumn);
    }

    /**
     * Constructs a new instance with the specified deployment request ID
     * and cause.
     *
     * @param deploymentRequestId the deployment request ID.
     * @param cause               the cause.
     */
    public CancelledDeploymentRequestException(
            final long deploymentRequestId,
            final Throwable cause) {
        // This form carries no source position, only the wrapped cause.
        super(DEErrorCode.COPDEX130EwiCancelledDeploymentRequest,
                "" + deploymentRequestId, cause);
    }
}
