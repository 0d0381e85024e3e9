/*
 * Deployment exception standing for an exception thrown by a workflow, holding the workflow's own
 * exception type and message. Both are passed to the superclass as error-code parameters at
 * construction. The setters change only the fields, not those parameters. The source position is
 * handed to the superclass through setSourcePosition.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

public class WorkflowThrownException extends DeploymentException {

    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor";
    
    private String exceptionType;
    private String exceptionMessage;

    public WorkflowThrownException(String exceptionType, String exceptionMessage, WorkflowSourceCodePosition sourcePosition) {
        super(DEErrorCode.COPDEX123EworkflowThrownException, new String[] {exceptionType, exceptionMessage});
        this.exceptionType = exceptionType;
        this.exceptionMessage = exceptionMessage;
        // sourcePosition must not be null; its line and column are copied as ints, so later
        // changes to that object do not affect this exception.
        setSourcePosition(sourcePosition.line, sourcePosition.column);
    }
    
    public WorkflowThrownException(String exceptionType, String exceptionMessage) {
        this(exceptionType, exceptionMessage, new WorkflowSourceCodePosition(0, 0));
    }

    public String getExceptionType() {
        return exceptionType;
    }
    
    public void setExceptionType(String type) {
        this.exceptionType = type;
    }
    
    public String getExceptionMessage() {
        return exceptionMessage;
    }
    
    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

}
