/*
 * Abstract base for workflow interpreter errors that adds no state of its own. Its protected
 * constructors pass an error code, together with message parameters, a message key, a cause, or a
 * key and a cause, straight to KanahaSystemException, so only subclasses can be created.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

public abstract class WorkflowInterpreterException extends KanahaSystemException {
    
    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor";
    
    protected WorkflowInterpreterException(ErrorCode exceptionErrorCode, String[] params) {
        super(exceptionErrorCode, params);
    }

    protected WorkflowInterpreterException(ErrorCode exceptionErrorCode, String msgKey) {
        super(exceptionErrorCode, msgKey);
    }

    protected WorkflowInterpreterException(ErrorCode exceptionErrorCode, String msgKey, Throwable t) {
        super(exceptionErrorCode, msgKey, t);
    }

    protected WorkflowInterpreterException(ErrorCode exceptionErrorCode, Throwable throwable) {
        super(exceptionErrorCode, throwable);
    }
    
}
