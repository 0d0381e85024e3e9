package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * Signals that a parameter permission used in the workflow has been used more than once. 
 */
public class DuplicateParameterPermissionException extends 
        WorkflowCompilationException {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of IBM\n"
        + "5724-F75\n"
        + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -"
        + "Use, duplication or \n"
        + "disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    /**
     * Constructor.
     * @param sourceLine the line in the source where the error occured.
     * @param sourceColumn the column in the source where the error occured.
     */
    public DuplicateParameterPermissionException(String param, String permission, int sourceLine, int sourceColumn) {
        // The message arguments are ordered permission first, then parameter, the reverse of the
        // constructor's parameters.
        super(DEErrorCode.COPDEX151EwlcDuplicateParameterPermission, 
                new String[]{permission, param}, 
                sourceLine, 
                sourceColumn);
    }



}
