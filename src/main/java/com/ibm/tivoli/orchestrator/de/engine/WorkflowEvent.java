/*
 * Immutable event that carries only the deployment request id it refers to; it is what
 * WorkflowEventListener callbacks receive.
 */
package com.ibm.tivoli.orchestrator.de.engine;

public class WorkflowEvent {
    
    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor";
    
    private long requestid;
    
    public WorkflowEvent(long requestid) {
        this.requestid = requestid;
    }

    public long getRequestid() {
        return requestid;
    }
    
}
