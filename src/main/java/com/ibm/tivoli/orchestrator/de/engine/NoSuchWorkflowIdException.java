/*
 * Wraps a workflow id in a DeploymentException under error code COPDEX052EwiNoSuchWorkflowId.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class NoSuchWorkflowIdException extends DeploymentException {

    public static final String IBM_COPYRIGHT =
"Licensed Materials - Property of IBM\n" +
"5724-F75\n" +
"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
"All Rights Reserved\n" +
"US Government Users Restricted Rights -Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public NoSuchWorkflowIdException(long wfid) {
        // The long id becomes its decimal text by concatenation with an empty string, so 42
        // becomes "42" and goes to the superclass as the one String argument.
        super(DEErrorCode.COPDEX052EwiNoSuchWorkflowId, wfid + "");
    }
}
