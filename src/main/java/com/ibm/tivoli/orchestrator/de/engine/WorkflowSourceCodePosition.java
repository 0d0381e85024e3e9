/*
 * Mutable line-and-column pair with public fields, which WorkflowThrownException uses to mark
 * where in the workflow source an exception was raised.
 */
package com.ibm.tivoli.orchestrator.de.engine;

public class WorkflowSourceCodePosition {

    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor";
    
    public int line;
    public int column;
    
    public WorkflowSourceCodePosition(int line, int column) {
        this.line = line;
        this.column = column;
    }
    
}
