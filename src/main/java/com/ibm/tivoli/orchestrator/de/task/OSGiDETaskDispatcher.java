package com.ibm.tivoli.orchestrator.de.task;

import com.ibm.tivoli.tpm.task.manager.BatchTaskDispatcher;
import com.ibm.tivoli.tpm.task.model.instance.TaskInstance;

/**
 * A batch dispatcher that hands its targets to a DETaskExecutor bound to the same infrastructure
 * name.
 */
public class OSGiDETaskDispatcher extends BatchTaskDispatcher {
    
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    
    /**
     * Creates a dispatcher that runs the targets through a DETaskExecutor.
     */
    protected OSGiDETaskDispatcher(String infrastructure, TaskInstance instance) {
        super(infrastructure, instance);
        executor = new DETaskExecutor(infrastructure);
        // A batch size of 1 makes each batch a single target. The executor itself still applies
        // the concurrency limit.
        batchSize = 1; // we are running one at a time, it will loop the batch until
                       // all targets in the batch are submitted
    }
}
