/*
 * Plain mutable holder that pairs a deployment request id with an optional instruction id and a
 * last log position. It has no logic beyond its accessors.
 */
package com.ibm.tivoli.orchestrator.de.dto;

/**
 * Workflow execution thread field definitions
 */
public class WorkflowExecutionThread
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Sample Vendor Ltd.\n5724-F75\n(C) Copyright Sample Vendor Ltd.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

	/**
	 * Constructor
	 */
	public WorkflowExecutionThread(){
	}

    /**
     * Sets only the two ids, so lastLogPosition keeps its initial -1.
     */
    public WorkflowExecutionThread(long deploymentRequestId, Long instructionId){
        this.deploymentRequestId = deploymentRequestId;
        this.instructionId = instructionId;
    }
		
    /** The instructionId field */
    private Long instructionId = null;
    /**
     * This may return null, either after the no-argument constructor or when null was passed in.
     * Unboxing the result to long without a check would throw NullPointerException.
     */
    public Long getInstructionId() {
        return this.instructionId;
    }
    public void setInstructionId(Long instructionId) {
       this.instructionId = instructionId;
    }

    /** The deploymentRequestId field */
    private long deploymentRequestId;
    public long getDeploymentRequestId() {
        return this.deploymentRequestId;
    }
    public void setDeploymentRequestId(long deploymentRequestId) {
       this.deploymentRequestId = deploymentRequestId;
    }
    
    /** The lastLogPosition field */
    private int lastLogPosition = -1;
    /**
     * lastLogPosition starts at -1, one below FIRST_LOG_POSITION, so a new object holds a value
     * that no position from 0 upward can equal.
     */
    public static final int FIRST_LOG_POSITION = 0;
    public int getLastLogPosition() {
        return this.lastLogPosition;
    }
    public void setLastLogPosition(int lastLogPosition) {
       this.lastLogPosition = lastLogPosition;
    }

}
