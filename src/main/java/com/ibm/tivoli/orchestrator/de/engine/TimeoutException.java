/*
 * Reports a timeout as a DeploymentException under error code COPDEX053EwiOperationTimeout,
 * carrying the limit in seconds.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class TimeoutException extends DeploymentException {

    public static final String IBM_COPYRIGHT =
"Licensed Materials - Property of IBM\n" +
"5724-F75\n" +
"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
"All Rights Reserved\n" +
"US Government Users Restricted Rights -Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public TimeoutException(double timeoutInSeconds) {
        // The double is formatted by string concatenation, so 30 becomes "30.0" and 0.5 stays
        // "0.5".
        super(DEErrorCode.COPDEX053EwiOperationTimeout, 
                timeoutInSeconds + "");
    }
}
