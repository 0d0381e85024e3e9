/*
 * Deployment error for a device that has no default execute SAP, identified by the device id.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class NoDefaultExecuteSAPException extends DeploymentException {
    
    public NoDefaultExecuteSAPException(int deviceID) {
        // The numeric device id is turned into text by concatenation and passed as the only
        // message parameter. For example 42 becomes "42".
        super(DEErrorCode.COPDEX016EwiNoDefaultExecuteSAP,deviceID+"");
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
