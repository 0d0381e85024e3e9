/*
 * Turns a deployment plan ID into a deployment request named DeploymentPlan.Deploy, following the
 * same pattern as ClusterResourceComponentBean. The ID is stored as decimal text under
 * DeploymentPlanID and is also passed directly to the inherited createDeploymentRequest, whose
 * Integer result is returned. Runtime failures are logged once here and then rethrown unchanged.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

public class DeploymentPlanComponentBean extends BaseComponent {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    static Class class$com$quasavio$ejb$dcm$interaction$DeploymentPlanComponentBean;
    /**
     * Initialised when the class loads: class$ resolves the class by name the first time and
     * caches it in the field above.
     */
    private static TIOLogger log = TIOLogger.getTIOLogger( class$com$quasavio$ejb$dcm$interaction$DeploymentPlanComponentBean == null ? ( class$com$quasavio$ejb$dcm$interaction$DeploymentPlanComponentBean = class$( "com.quasavio.ejb.dcm.interaction.DeploymentPlanComponentBean" ) ) : class$com$quasavio$ejb$dcm$interaction$DeploymentPlanComponentBean );
    
    
	/**
	 * Instantiate this bean
	 */
    public DeploymentPlanComponentBean() {
    	super();
    }


    private static final String DP_ID_PARAM_NAME = "DeploymentPlanID";



    /**
     * Creates a deployment request that deploys the plan with the supplied ID.
     * @param deploymentPlanId   a deployment plan ID to invoke
     * @return Integer           a deployment request ID
     */
    public Integer deploy(int deploymentPlanId) throws DcmInteractionException {
		try {
			DERequestParameters params = new DERequestParameters();
			
			// put(Object, int) stores the ID as text, so plan 15 appears as the string 15.
			params.put( DP_ID_PARAM_NAME, deploymentPlanId );

			return createDeploymentRequest( deploymentPlanId, "DeploymentPlan.Deploy", params );
		}
		catch ( RuntimeException ex ) {
			// The same exception instance is rethrown after logging, so the caller sees the
			// original type and stack trace.
			log.errorMessage( ex );
			throw ex;
		}
    }
/**
 * Resolves a class by name for the logger field and converts ClassNotFoundException into
 * NoClassDefFoundError, because a static initialiser cannot throw a checked exception.
 */
static Class class$( String className )
{
	try
	{
		return Class.forName( className );
	}
	catch ( ClassNotFoundException e )
	{
		throw new NoClassDefFoundError( e.getMessage() );
	}
}
}
