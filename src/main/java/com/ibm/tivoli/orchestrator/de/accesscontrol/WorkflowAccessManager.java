/*
 * Enforces instance-level access checks before a workflow runs. For each input parameter of the
 * named workflow, it loads the instance permissions attached to that parameter, parses the request
 * value for the parameter into integer object ids, and asserts each permission against each id
 * through AccessControlManager. Operations with no matching workflow row are skipped without any
 * check. The collection overload caches lookups and deduplicates assertions across targets within
 * one call, while the map overload checks a single request with no caching. Both rethrow
 * SQLException as PersistentStateException, and any exception from an assertion or from parameter
 * parsing propagates and ends the check.
 */
package com.ibm.tivoli.orchestrator.de.accesscontrol;

import com.ibm.tivoli.orchestrator.datacentermodel.accesscontrol.AccessControlManager;
import com.ibm.tivoli.orchestrator.datacentermodel.accesscontrol.InstancePermission;
import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.dao.PersistentStateException;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameterPermission;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.tpm.task.manager.TaskTargetVisitorData;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WorkflowAccessManager {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n5724-F75\n(C) Copyright Example Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Shared by both overloads for every DTO lookup, so one factory instance serves all calls.
     */
    static private DTOFactory dtos = new DTOFactoryImpl();
    
    public WorkflowAccessManager() {
    
    }
    
    /**
     * Each element supplies an operation name and its parameter map. The four maps live only for
     * this call, so lookups are shared across the targets of one collection but never between
     * calls.
     */
    public static void checkPermissions(Connection conn, Collection targetData) 
    {
    	// Maps an operation name to its formal parameters. Only operations that have a workflow
    	// row are stored, so an operation with none is looked up again for every element that
    	// names it.
    	Map paramCache = new HashMap();
		// Maps a formal parameter id to its permission links; the next map holds each permission
		// id's loaded InstancePermission.
		Map paramPermsCache = new HashMap();
		Map paramInstPermsCache = new HashMap();
		// Keys record pairs already asserted, e.g. permission 7 on object 42 gives "7 - 42". Only
		// the key's presence matters; the stored value is never read.
		Map checkedPerm = new HashMap();
		
		Iterator iter = targetData.iterator();
        while (iter.hasNext()) 
        {
            TaskTargetVisitorData element = (TaskTargetVisitorData)iter.next();
            
    		try {
    		    Collection formalParams = (Collection) paramCache.get(element.getOperation());
    		    if (formalParams == null)
    		    {
    		        Workflow ldo = dtos.getWorkflowDto().findByName(conn, element.getOperation());
    		        if (ldo == null)
    		        {
    		            // This is a normal workflow. We don't care.
    		            continue;
    		        }
    		        formalParams = dtos.getFormalParameterDto().findByWorkflowId (conn, ldo.getId());
    		        paramCache.put(element.getOperation(), formalParams);
    		    }
    		    
    			Iterator paramsIter = formalParams.iterator();
    			while (paramsIter.hasNext()) 
    			{
    				FormalParameter param = (FormalParameter) paramsIter.next();
    				// Only input parameters are checked; any other parameter's permissions are
    				// never loaded.
    				if (!param.isInput()) continue;
    				
    				Collection paramPerms = (Collection) paramPermsCache.get(new Long(param.getId()));
    				if (paramPerms == null)
    				{
    					paramPerms = dtos.getFormalParameterPermissionDto().findByFormalParameterId(conn, param.getId());
    					paramPermsCache.put(new Long(param.getId()), paramPerms);
    				}
    				Iterator paramPermsIter = paramPerms.iterator();
    				while (paramPermsIter.hasNext())
    				{
    					FormalParameterPermission paramPerm = (FormalParameterPermission) paramPermsIter.next();
    					InstancePermission perm = (InstancePermission) paramInstPermsCache.get(new Integer(paramPerm.getInstancePermissionId()));
    					if (perm == null)
    					{
    						perm = InstancePermission.findById (conn, paramPerm.getInstancePermissionId());
    						paramInstPermsCache.put(new Integer(paramPerm.getInstancePermissionId()), perm);
    					}
    
    					// The ids are parsed again for every permission of the same parameter.
    					// Null means the value was neither a String nor a String[], so this
    					// permission is skipped for this element.
    					int [] objectIds = paramAsId(element.getParams(), param);
    					if (objectIds == null)
    					    continue;
    					
    					for (int i = 0; i < objectIds.length; i++)
    					{
        					int objectId = objectIds[i];
        					
        					// Each permission/object pair is asserted only once
        					if (checkedPerm.get(perm.getInstancePermissionId() + " - " + objectId) == null)
        					{
	    						// A later element with the same pair skips the assertion, so two
	    						// targets naming object 42 under permission 7 cause only one call.
	    						AccessControlManager.assertPermission(conn, perm, objectId);
	    						checkedPerm.put(perm.getInstancePermissionId() + " - " + objectId, "true");
        					}
    					}						
    				}
    			}
    		} catch (SQLException e) {
    			// Rethrowing here ends the loop, so the remaining elements are not checked.
    			throw new PersistentStateException(e);
    		}
        }
    }

    /** 
     * Checks the permissions of the parameters for the WKF Call task with the input parameters passed
     * 
     * @param logicalOperationName
     *          The logical operation name to be executed
     * @param requestParameters
     *          The parameter values passed in the WKF Call task
     * @throws DeploymentException
     *          If a parameter's permissions aren't OK 
     */
    public static void checkPermissions(Connection conn, String logicalOperationName, Map requestParameters)
            throws DeploymentException
    {
        try {
            Workflow ldo = dtos.getWorkflowDto().findByName (conn, logicalOperationName);
            if (ldo == null)
            {
                // This is a normal workflow. We don't care.
                return;
            }
            
            // Everything is fetched fresh on each call. Unlike the collection overload, nothing is
            // cached, and a permission/object pair is asserted as often as it occurs.
            Iterator paramsIter = dtos.getFormalParameterDto ().findByWorkflowId (conn, ldo.getId()).iterator();
            while (paramsIter.hasNext()) {
                FormalParameter param = (FormalParameter) paramsIter.next();
                if (!param.isInput()) continue;

                Collection paramPerms = dtos.getFormalParameterPermissionDto ().findByFormalParameterId (conn, param.getId());
                Iterator paramPermsIter = paramPerms.iterator();
                while (paramPermsIter.hasNext())
                {
                    FormalParameterPermission paramPerm = (FormalParameterPermission) paramPermsIter.next();

                	InstancePermission perm = InstancePermission.findById (conn, paramPerm.getInstancePermissionId());

                    // A null result skips this permission, as in the collection overload.
                    int [] objectIds = paramAsId(requestParameters, param);
                    if (objectIds == null)
                        continue;
                    
                    for (int i = 0; i < objectIds.length; i++)
                    {
                    	int objectId = objectIds[i];
                    	AccessControlManager.assertPermission(conn, perm, objectId);						
                    }
                }
            }
        } catch (SQLException e) {
            throw new PersistentStateException(e);
        }
    }

    /**
     * Extracts the parameter from the passed Map and converts it to int ids
     * 
     * @param requestParameters
     *          The Map with the parameters
     * @param formal
     *          The formal parameter
     * @return 
     *          The array of parameters
     * @throws DeploymentException
     *          If the parameter in the Map couldn't be parsed
     *          If no parameter is found in the request Map
     */
    private static int [] paramAsId(Map requestParameters, FormalParameter formal) throws DeploymentException {
        // Holds the value being parsed so the NumberFormatException handler can report it; for a
        // String[] it holds the element that failed.
        String str = null;
        try {
            int [] idsInt = null;
            Object obj = requestParameters.get(formal.getName());
            // An absent key raises the missing-parameter error with the parameter's name.
            if (obj == null)
            {
                throw new DeploymentException(ErrorCode.COPJEE068EmissingRequestParameter,
                        formal.getName());
            }
            
            // Examples: "12" gives {12}, and {"3","5"} gives {3,5}. An empty string, or an empty
            // or null array element, raises the missing-parameter error.
            if (obj instanceof String)
            {
                str = (String) obj;
                if (str == null || str.length() == 0)
                {
                    throw new DeploymentException(ErrorCode.COPJEE068EmissingRequestParameter,
                            formal.getName());
                }
                idsInt = new int [] {Integer.parseInt((String) obj)};
            }
            else if (obj instanceof String[])
            {
                String [] strs = (String []) obj;
                idsInt = new int [strs.length];
                for (int i = 0; i < strs.length; i++)
                {
                    str = strs[i];
                    if (str == null || str.length() == 0)
                    {
                        throw new DeploymentException(ErrorCode.COPJEE068EmissingRequestParameter,
                                formal.getName());
                    }
                    idsInt[i] = Integer.parseInt(strs[i]);
                }
            }
            
            // Null when the value is any other type. An empty String[] yields an empty array, so
            // the caller asserts nothing for it.
            return idsInt;
        } catch (NumberFormatException e) {
            throw new DeploymentException(DEErrorCode.COPDEX035EdeInvalidIntValue, new String[]{
                    formal.getName(),
                    str});
        }
    }

}
