package com.ibm.tivoli.orchestrator.de.engine;

/**
 * This class represents the value of an array variable.
 */
public class ArrayValue {
    // --------------------[ Property: IBM_COPYRIGHT ]--------------------

    /**
     * The IBM copyright statement.
     */
    public static final String IBM_COPYRIGHT
            = "Licensed Materials - Property of IBM\n" +
            "5724-F75\n" +
            "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
            "All Rights Reserved\n" +
            "US Government Users Restricted Rights -" +
            "Use, duplication or \n" +
            "disclosure restricted by GSA ADP Schedule Contract with " +
            "IBM Corp.";
}
