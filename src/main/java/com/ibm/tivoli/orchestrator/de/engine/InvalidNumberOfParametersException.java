/*
 * Deployment error for an operation called with the wrong number of parameters, reporting the
 * operation and both counts.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class InvalidNumberOfParametersException extends DeploymentException {		    
    public InvalidNumberOfParametersException(String operation, int expectedNumber, int actualNumber) {
        // The counts become strings in the order expected, then actual. For example ("add", 2, 3)
        // gives {"add", "2", "3"}.
        super(DEErrorCode.COPDEX145EwiInvalidNumberOfParameters, 
              new String[]{operation, expectedNumber + "", actualNumber + ""});
    }  
    
	public static final String IBM_COPYRIGHT =
	                            "Licensed Materials - Property of Example Vendor\n" +
				"5724-F75\n" +
				"(C) Copyright Example Vendor Inc.  2003, 2004, 2005, 2006\n" +
                "All Rights Reserved\n" + 
				"US Government Users Restricted Rights -" +
				"Use, duplication or \n" +
                "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
}
