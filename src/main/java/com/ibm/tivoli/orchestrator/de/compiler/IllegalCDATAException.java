/*
 * SAX exception whose message is the node name it was built with. Its package-private constructor
 * means only code in this package can create it.
 */
package com.ibm.tivoli.orchestrator.de.compiler;

import org.xml.sax.SAXException;

public class IllegalCDATAException extends SAXException {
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
     * The node name becomes the exception message.
     */
    IllegalCDATAException(String nodeName) {
        super(nodeName);
    }
}
