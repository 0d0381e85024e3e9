/*
 * Wraps a DcmQueryEngineException raised during compilation as a WorkflowCompilationException that
 * carries the source line and column where it happened.
 */
package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.tpm.ql.DcmQueryEngineException;

/**
 * Signals that an error occured when trying to access DCM.
 */
public class DCMAccessException extends WorkflowCompilationException {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n"
            + "5724-F75\n" + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n" + "US Government Users Restricted Rights -"
            + "Use, duplication or \n" + "disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    /**
     * The cause and the position go unchanged to the superclass.
     */
    public DCMAccessException(DcmQueryEngineException cause, int sourceLine, int sourceColumn) {
        super(cause, sourceLine, sourceColumn);
    }


}
