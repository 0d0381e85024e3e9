package com.ibm.tivoli.orchestrator.de.compiler;

import org.xml.sax.SAXException;

/**
 * The IllegalNodeException is a SAXException indicating that parsing has found
 * a nested XML element residing at an illegal position in the XML hierachy
 */
public class IllegalNodeException extends SAXException
{

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
          "5724-F75\n" + //$NON-NLS-1$
          "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$
          "All Rights Reserved\n" + //$NON-NLS-1$
          "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
          "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The message is the parent and child element names joined by a slash, for example
     * "workflow/foo", so the offending position reads like a path in the XML tree.
     */
    public IllegalNodeException(String parent, String child)
    {
        super(parent + "/" + child); //$NON-NLS-1$
    }

    /**
     * Same message as the two-argument form, with the underlying exception kept as the cause so
     * the original failure is not lost.
     */
    public IllegalNodeException(final String parent, final String child, final Exception cause)
    {
        super(parent + "/" + child, cause); //$NON-NLS-1$
    }
}
