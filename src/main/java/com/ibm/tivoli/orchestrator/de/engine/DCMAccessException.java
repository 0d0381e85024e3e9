package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.expressionevaluator.ExpressionEvaluationException;
import com.ibm.tivoli.tpm.ql.DcmQueryEngineException;
import com.quasavio.kanaha.de.DeploymentException;

/**
 * This class represents the DCM access exception.
 */
public class DCMAccessException extends DeploymentException {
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

    // --------------------[ Constructor: DCMAccessException(DcmQueryEngineException, WorkflowSourceCodePosition) ]--------------------

    /**
     * Construct the exception with the cause and workflow code position.
     *
     * @param exception      the cause.
     * @param sourceLocation the source code location.
     */
    public DCMAccessException(
            DcmQueryEngineException exception,
            WorkflowSourceCodePosition sourceLocation) {
        // The query engine failure is kept as the cause, and the workflow position is attached so
        // the error points at the source line.
        super(exception);

        // sourceLocation must not be null, or this throws NullPointerException.
        setSourcePosition(sourceLocation.line, sourceLocation.column);
    }

    // --------------------[ Constructor: DCMAccessException(ExpressionEvaluationException, WorkflowSourceCodePosition) ]--------------------

    /**
     * Construct the exception with the cause and workflow code position.
     *
     * @param exception      the cause.
     * @param sourceLocation the source code location.
     */
    public DCMAccessException(ExpressionEvaluationException exception,
                              WorkflowSourceCodePosition sourceLocation) {
        // Same as above for expression evaluation failures.
        super(exception);

        setSourcePosition(sourceLocation.line, sourceLocation.column);
    }


}
