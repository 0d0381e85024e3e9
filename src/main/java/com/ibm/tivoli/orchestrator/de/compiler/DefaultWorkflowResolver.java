/*
 * Fallback workflow loader that needs only a database connection. It gives init no manifest
 * reader, returns no reader for any workflow location, and lets every workflow pass the dependency
 * check.
 */
package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.quasavio.kanaha.util.exception.KanahaIllegalArgumentException;

import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;

import org.jdom.JDOMException;

public class DefaultWorkflowResolver extends AbstractWorkflowLoader {

    /**
     * Constructor.
     */
    public DefaultWorkflowResolver(Connection conn) {
        // init gets a null reader and the connection. JDOMException and IOException from it both
        // become a KanahaIllegalArgumentException with DEErrorCode.COPDEX185EwlcInvalidManifest
        // and the label default, so construction fails unchecked.
        try {
            init(null, conn);
        } catch (JDOMException e) {
            throw new KanahaIllegalArgumentException(
                DEErrorCode.COPDEX185EwlcInvalidManifest, "default", e);
        } catch (IOException e) {
            throw new KanahaIllegalArgumentException(
                DEErrorCode.COPDEX185EwlcInvalidManifest, "default", e);
        }
    }

    /**
     * Returns null for every location, so no workflow text is read through this loader.
     */
    protected Reader getWorkflowReader(String location) {
        return null;
    }

    /**
     * Every workflow passes.
     */
    protected boolean checkDependency(Workflow workflow) {
        return true;
    }


    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of IBM\n"
        + "5724-F75\n"
        + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -"
        + "Use, duplication or \n"
        + "disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";
}
