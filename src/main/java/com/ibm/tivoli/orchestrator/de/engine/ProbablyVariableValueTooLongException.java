/*
 * Turns an SQLException met while handling a named variable into a DeploymentException with error
 * code COPDEX015EwiProbablyVarValueTooLong.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.SQLException;

public class ProbablyVariableValueTooLongException extends DeploymentException {

    public static final String IBM_COPYRIGHT =
"Licensed Materials - Property of IBM\n" +
"5724-F75\n" +
"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
"All Rights Reserved\n" +
"US Government Users Restricted Rights -Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public ProbablyVariableValueTooLongException(String varName, SQLException exc) {
        // Both the variable name and the original SQLException are passed on, so the database
        // error stays attached next to the name.
        super(DEErrorCode.COPDEX015EwiProbablyVarValueTooLong, varName, exc);
    }
}
