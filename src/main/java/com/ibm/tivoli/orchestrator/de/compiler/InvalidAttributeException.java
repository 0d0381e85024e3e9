package com.ibm.tivoli.orchestrator.de.compiler;

import org.xml.sax.SAXException;

/**
 * The InvalidAttributeException is a SAXException indicating that parsing has
 * found a XML attribute assigned to a node that is not allowed to have such an
 * assigned
 */
public class InvalidAttributeException extends SAXException
{

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
          "5724-F75\n" + //$NON-NLS-1$
          "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
          "All Rights Reserved\n" + //$NON-NLS-1$
          "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
          "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Package-private, so only code in this compiler package can raise it. The message is
     * "name=value", for example "timeout=abc", naming the attribute and the value that was
     * rejected.
     */
    InvalidAttributeException(String name, String value)
    {
        super(name + "=" + value); //$NON-NLS-1$
    }
}
