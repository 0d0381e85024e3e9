/*
 * Callback contract for being told, through a WorkflowEvent holding the request id, when a
 * workflow run starts, is cancelled or finishes.
 */
package com.ibm.tivoli.orchestrator.de.engine;

public interface WorkflowEventListener {
    
    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor";
    
    public void start(WorkflowEvent workflowEvent);
    public void cancelled(WorkflowEvent workflowEvent);
    public void finished(WorkflowEvent workflowEvent);
    
}
