/*
 * Carries the state of one deployment request: its id, progress and success flags, attempt count,
 * cancellation, pending action and error information. getStatus turns the flags into one of five
 * status strings. setErrorInfo accepts any exception, wraps it as a KanahaException when needed,
 * and fills the error code, message and detail. The message setter caps the stored text at 4000
 * characters. The class is Serializable, so its fields can travel between processes as plain
 * values.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import com.ibm.tivoli.orchestrator.de.engine.UnexpectedDeploymentEngineException;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.util.exception.KanahaException;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class DeploymentRequest implements Serializable {
	
    private static TIOLogger log = TIOLogger.getTIOLogger(DeploymentRequest.class);

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Every new request starts with this id of -1 until setId assigns a real one.
     */
    public static final long NEW_OBJECT_ID = -1L;

    public static final String STATUS_SUCCESS = "success";

    public static final String STATUS_IN_PROGRESS = "in-progress";
    
    public static final String STATUS_CANCELLED = "cancelled";
    
    public static final String STATUS_FAILED = "failed";
    
    public static final String STATUS_CREATED = "created";
    
    public static final String PENDING_ACTION_CANCEL = "Cancel";
    
    public static final String PENDING_ACTION_FORCE_CANCEL = "ForceCancel";
    
    private long id = NEW_OBJECT_ID;

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    private String errorCode = null;

    public String getErrorCode() {
        return errorCode;
    }
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Example: a 5000-character message keeps its first 3977 characters plus the 23-character
     * TRUNCATED_TEXT marker, which totals exactly 4000. A message of exactly 4000 characters is
     * stored unchanged.
     */
    private static final int MAX_ERROR_MESSAGE_LENGTH = 4000;
    
    static final String TRUNCATED_TEXT = "[TRUNCATED TO MAX SIZE]";

    private String errorMessage = null;

    public String getErrorMessage() {
        return errorMessage;
    }
    public void setErrorMessage(String errorMessage) {
    	if (errorMessage != null && errorMessage.length() > MAX_ERROR_MESSAGE_LENGTH) {
    		// The full message is written to the log before cutting, so the text lost from the
    		// stored field can still be found.
    		log.warn("DeploymentRequest.errorMessage truncated to " + MAX_ERROR_MESSAGE_LENGTH + 
    				" characters.\nUntruncated errorMessage:\n" + errorMessage);
    		this.errorMessage = 
    			errorMessage.substring(0, MAX_ERROR_MESSAGE_LENGTH - TRUNCATED_TEXT.length()) + 
    			TRUNCATED_TEXT;
    	} else {
    		this.errorMessage = errorMessage;
    	}
    }

    private String errorDetail = null;

    public String getErrorDetail() {
        return errorDetail;
    }
    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    private boolean inProgress = false;

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }
    
    private boolean successful = false;

    public boolean isSuccessful() {
        return successful;
    }
    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    /**
     * A new request with zero attempts is not finished even though it is not in progress.
     * Cancellation plays no part in this test.
     */
    public boolean isFinished() {
        return 
            ! isInProgress()
            && getAttempts() > 0;
    }
    
    private int attempts = 0;
    
    public int getAttempts() {
        return attempts;
    }
    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }
    
    /**
     * Null is ignored. Any other exception that is not a KanahaException is wrapped in
     * UnexpectedDeploymentEngineException. The call below has the static type KanahaException, so
     * it picks the other overload and does not recurse.
     */
    public void setErrorInfo(Exception e) {
        if (e == null) return;

        KanahaException kanahaException = null;

        // make sure e is a KanahaException instance
        // otherwise, wrap it into UnexpectedDeploymentEngineException
        if (e instanceof KanahaException) {
    		kanahaException = (KanahaException) e;
    	} else {
    		kanahaException = new UnexpectedDeploymentEngineException(e);
    	}
        
    	setErrorInfo(kanahaException);
    }

    /**
     * Only successful is cleared here; inProgress and attempts are left for the caller to set.
     */
    public void setErrorInfo(KanahaException e) {
        if (e == null) return;

        setSuccessful(false);

        setErrorCode(e.getErrorCode().getName());
        setErrorMessage(e.getMessage());

        // if DeploymentException, prefix the stack trace with the workflow
        // position and trace. Otherwise use the standard stack trace.
        
        if (e instanceof DeploymentException) {
            // For a DeploymentException the detail is built as: the workflow trace, a newline,
            // then "Workflow line: N" and a newline when a source position exists, then the stack
            // trace.
            String detail = e.getStackTraceAsString();
            DeploymentException deex = (DeploymentException)e;
        	if (deex.hasSourcePosition()) {
        		detail = 
        			"Workflow line: " + deex.getSourceLine() + '\n' + 
        			detail;
        	}	
        	detail = deex.getWkfTrace() + "\n" + detail;
        	setErrorDetail(detail);
        } else {
        	setErrorDetail(e.getStackTraceAsString());
        }
    }
    
    private String workflowName;
    
    public String getWorkflowName() {
    	return workflowName;
    }
    
    public void setWorkflowName(String wkfName) {
    	workflowName = wkfName;
    }
    
    private boolean cancelled = false;
    
    public boolean isCancelled() {
        return cancelled;
    }
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
    
    /**
     * Defaults to the time the object is constructed; loaders can overwrite it through
     * setCreateDatetime.
     */
    private Date createDatetime = new Date();

    public Date getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(Date cd) {
        this.createDatetime = cd;
    }    
    
    /**
     * Contains the name of the user  
     */
    public String createUserName;
    
    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }   
    
    /*
     * Derives the request status from the cancelled, successful,
     * in-progress and attempts fields.
     */
    public String getStatus() {
    	// The checks run in order, and cancelled beats everything. Example: successful with
    	// inProgress true gives in-progress. A negative attempt count with neither flag set
    	// matches no branch and falls through to created.
    	if (cancelled) {
    		return STATUS_CANCELLED;
    	} else if (!successful && !inProgress && attempts == 0) {
    		return STATUS_CREATED;
    	} else if (!successful && !inProgress && attempts > 0) {
    		return STATUS_FAILED;
    	} else if (successful && !inProgress) {
    		return STATUS_SUCCESS;
    	} else if (inProgress) {
    		return STATUS_IN_PROGRESS;
    	} else {
    		return STATUS_CREATED;
    	}
    }
    
    /**
     * Builds a new list on each call, holding all five status constants in a fixed order, so a
     * caller may change its copy freely.
     */
    public static Collection getAllDeploymentStates() {
        Collection result = new ArrayList();
        result.add(STATUS_SUCCESS);
        result.add(STATUS_IN_PROGRESS);
        result.add(STATUS_CANCELLED);
        result.add(STATUS_FAILED);
        result.add(STATUS_CREATED);
        return result;
    }
    
    private String pendingAction;

    public String getPendingAction() {
        return pendingAction;
    }

    public void setPendingAction(String pendingAction) {
        this.pendingAction = pendingAction;
    }
    
    /**
     * True for both Cancel and ForceCancel. equals is called on the constant, so a null
     * pendingAction gives false rather than an exception.
     */
    public boolean isPendingActionCancel() {
    	return 
	    	PENDING_ACTION_CANCEL.equals(pendingAction) ||
	    	PENDING_ACTION_FORCE_CANCEL.equals(pendingAction);
    }
    
}
