/*
 * Builds a DeploymentException under error code COPDEX137ENoWorkflowForLogicalDeviceOperation from
 * a logical operation name and a device kind.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class NoWorkflowForLogicalDeviceOperationException extends DeploymentException {

    public static final String IBM_COPYRIGHT =
"Licensed Materials - Property of IBM\n" +
"5724-F75\n" +
"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
"All Rights Reserved\n" +
"US Government Users Restricted Rights -Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public NoWorkflowForLogicalDeviceOperationException(String logicalOperation, String deviceKind) {
        // Both values go into one array in a fixed order, operation first and then device kind, so
        // swapping the arguments swaps their places in the array handed to the superclass.
        super(DEErrorCode.COPDEX137ENoWorkflowForLogicalDeviceOperation, 
               new String[] {logicalOperation, deviceKind});
   }
}
