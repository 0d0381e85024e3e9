/*
 * Finds the name of the workflow that implements a logical operation for a DCM object. It searches
 * three places in turn: the object's own workflow associations, then those of its device model,
 * then the associations stored under object id 1. All methods are static and share one DTO factory
 * for workflow lookups. The overload that takes no connection borrows a pooled connection for the
 * whole search and closes it afterwards.
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.DCMObjectWorkflowAssoc;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

public class WorkflowResolver
{
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software Ltd.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    private static DTOFactory dtos = new DTOFactoryImpl();

    /**
     * Returns the first association, in collection order, whose workflow's
     * implementsLogicalOperation exactly equals the requested name. A null name returns null at
     * once. Associations whose workflow cannot be found are skipped. An SQLException is wrapped in
     * PersistentStateException, which must be unchecked because this method declares no throws.
     */
    private static DCMObjectWorkflowAssoc getDCMObjectWorkflowAssoc(Connection conn, int dcmObjectId, String logicalOperationName) {
        if (logicalOperationName == null) return null;

        try {
            Collection assocs = DcmObject.getDCMObjectWorkflowAssociations(conn, dcmObjectId);
            for (Iterator iterAssoc = assocs.iterator(); iterAssoc.hasNext();)
            {
                DCMObjectWorkflowAssoc assoc = (DCMObjectWorkflowAssoc) iterAssoc.next();
                // get workflow name
                String workflowName = assoc.getWorkflowName();
                // get details from workflow table or its cache
                Workflow workflow = dtos.getWorkflowDto().findByName(conn, workflowName);
                //  check if workflow implements target logical operation
                if (workflow == null) continue;
                if (workflow.getImplementsLogicalOperation()==null) continue;
                if (!logicalOperationName.equals(workflow.getImplementsLogicalOperation())) continue; 
                // found the workflow implementing the logical operation
                return assoc;
            }
        } catch(SQLException ex) {
            throw new com.ibm.tivoli.orchestrator.de.dao.PersistentStateException(ex);
        }
        return null;
    }
    
    public static String getWorkflowName(Connection conn, int dcmObjectId, String logicalOperationName) throws DeploymentException
    {
        // A missing object raises DeploymentException, with "Unknown" and the id as message
        // arguments. A found object with no matching workflow instead yields null.
        DcmObject dcmObject = DcmObject.findDcmObjectById(conn, false, dcmObjectId);
        if (dcmObject == null)
        {
            throw new DeploymentException(
                ErrorCode.COPJEE031EdcmObjectNotFound,
                new String[] { "Unknown", dcmObjectId + "" });
        }
        DCMObjectWorkflowAssoc assoc = getDCMObjectWorkflowAssoc(conn, dcmObjectId, logicalOperationName);
        if (assoc == null) {
            // try in type
            Integer deviceModelId = dcmObject.getDeviceModelId();
            // If the object has no device model, the search goes straight to the id 1 fallback.
            if(deviceModelId != null) {
                assoc = getDCMObjectWorkflowAssoc(conn, deviceModelId.intValue(), logicalOperationName);
            } 
            // if still not found
            if(assoc == null){
                // now try with default
                assoc = getDCMObjectWorkflowAssoc(conn, 1, logicalOperationName);
            }
        }
        if(assoc != null){
            return assoc.getWorkflowName();
        }
        return null;
    }
    
    /**
     * This is the same lookup as above, but on its own connection; the finally block returns that
     * connection even when a DeploymentException is thrown.
     */
    public static String getWorkflowName(int dcmObjectId, String logicalOperationName) throws DeploymentException {
        Connection conn = getConnection();
        try {
            return getWorkflowName(conn, dcmObjectId, logicalOperationName);
        }
        finally {
            closeConnection(conn);
        }
    }

    private static Connection getConnection() {
        return ConnectionManager.getConnection();
    }

    /**
     * The null guard lets the method be called whatever the connection value.
     */
    private static void closeConnection(Connection connection) {
        if (connection == null)
        {
            return;
        }
        ConnectionManager.closeConnection(connection);
    }

}
