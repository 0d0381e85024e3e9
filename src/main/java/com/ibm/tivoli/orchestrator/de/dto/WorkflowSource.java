/*
 * Workflow subtype that adds the workflow's source text. getSource loads that record for an
 * existing Workflow by its id and turns any SQLException into an unchecked
 * DataCenterSystemException.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Workflow source code field definitions
 */
public class WorkflowSource extends Workflow {
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Sample Vendor Ltd.\n5724-F75\n(C) Copyright Sample Vendor Ltd.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

    /** The sourceCode field */
    private String sourceCode = null;
    public String getSourceCode() {
        return this.sourceCode;
    }
    public void setSourceCode(String sourceCode) {
       this.sourceCode = sourceCode;
    }

	/**
	 * A new DTOFactoryImpl is built on each call, and w must be non-null because w.getId() is read
	 * first. Callers need no throws clause since the SQLException is wrapped.
	 */
	public static WorkflowSource getSource(Connection con, Workflow w) {
	    DTOFactory dtos = new DTOFactoryImpl();
        try {
            return dtos.getWorkflowSourceDto().findByPrimaryKey(con, w.getId());
        }
        catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
	}

    
}
