package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * Component Bean for interacting with spare pools.
 */
public class SparePoolComponentBean extends BaseComponent {

    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n"
        + "5724-F75\n"
        + "(C) Copyright Example Vendor  2003, 2004, 2005, 2006\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -Use, duplication or \n"
        + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Logger to trace state of the bean.
     */
    private static TIOLogger log = TIOLogger.getTIOLogger(SparePoolComponentBean.class);
    
    /**
     * Name of the Spare pool ID parameter.
     */
    private static final String POOL_ID_PARAM_NAME = "SparePoolID";
    
    /**
     * Name of the server ID parameter.
     */
    private static final String SERVER_ID_PARAM_NAME = "ServerID";


    /**
     * Creates a deployment request that initializes the server in the spare pool.
     */
    public Integer initializeServer(int sparePoolID, int serverID) throws DcmInteractionException {
    	// Runtime exceptions are logged and rethrown unchanged; checked exceptions propagate
    	// without logging.
    	try {
    		DERequestParameters parameters = new DERequestParameters();

    		// The key is "SparePoolID", not the constant's name, and it must match what the
    		// request reads.
    		parameters.put(POOL_ID_PARAM_NAME, sparePoolID);
    		parameters.put(SERVER_ID_PARAM_NAME, serverID);

    		final String PARTIAL_REQUEST_NAME = "SparePool.InitializeServer";
    		// The spare pool ID is the target, so the pool, not the server, decides which request
    		// runs for this partial name.
    		return createDeploymentRequest(sparePoolID, PARTIAL_REQUEST_NAME, parameters);
    	} catch (RuntimeException e) {
    		log.errorMessage(e);
    		throw e;
    	}
    }
    
    /**
     * Creates a deployment request that cleans up the server in the spare pool.
     */
    public Integer cleanupServer(int sparePoolID, int serverID) throws DcmInteractionException {
    	// Same structure as initializeServer; only the partial request name differs.
    	try {
    		DERequestParameters parameters = new DERequestParameters();

    		parameters.put(POOL_ID_PARAM_NAME, sparePoolID);
    		parameters.put(SERVER_ID_PARAM_NAME, serverID);

    		final String PARTIAL_REQUEST_NAME = "SparePool.CleanupServer";
    		// The returned Integer identifies the newly created request.
    		return createDeploymentRequest(sparePoolID, PARTIAL_REQUEST_NAME, parameters);
    	} catch (RuntimeException e) {
    		log.errorMessage(e);
    		throw e;
    	}
    }
}
