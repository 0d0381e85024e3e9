/*
 * Compilation error that reports COPDEX008EwlcBreakInFinally at a given source line and column;
 * only the position varies between instances.
 */
package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

public class BreakInFinallyException extends WorkflowCompilationException {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n5724-F75\n(C) Copyright Example Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public BreakInFinallyException(int sourceLine, int sourceColumn) {
        super(DEErrorCode.COPDEX008EwlcBreakInFinally, sourceLine, sourceColumn);
    }
}
