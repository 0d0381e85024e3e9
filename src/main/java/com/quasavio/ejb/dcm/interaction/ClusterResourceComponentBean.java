/*
 * Turns each cluster resource operation into a deployment request. Every public method builds a
 * fresh DERequestParameters and stores its arguments under the fixed key names declared below. It
 * then hands an ID, an operation name of the form ClusterResource.<Action> and the parameters to
 * createDeploymentRequest inherited from BaseComponent, and returns that call's Integer result.
 * The static logger is the only state the methods share, so they can be called in any order. Each
 * method catches only RuntimeException, logs it and rethrows the same instance, so the caller
 * still sees the original failure.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

public class ClusterResourceComponentBean extends BaseComponent {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    static Class class$com$quasavio$ejb$dcm$interaction$ClusterResourceComponentBean;
    /**
     * Resolved once when the class is initialised: the cached Class field is still null then, so
     * class$ loads the class by name and stores it before the logger is created for it.
     */
    private static TIOLogger log = TIOLogger.getTIOLogger( class$com$quasavio$ejb$dcm$interaction$ClusterResourceComponentBean == null ? ( class$com$quasavio$ejb$dcm$interaction$ClusterResourceComponentBean = class$( "com.quasavio.ejb.dcm.interaction.ClusterResourceComponentBean" ) ) : class$com$quasavio$ejb$dcm$interaction$ClusterResourceComponentBean );

	/**
	 * Instantiate this bean
	 */
    public ClusterResourceComponentBean() {
    	super();
    }

    /**
     * Key names under which arguments are stored in DERequestParameters; changing one of these
     * strings changes the key that every request built here carries.
     */
    private static final String CLUSTER_RESOURCE_ID_PARAM_NAME = "ClusterResourceID";
    private static final String CLUSTER_RESOURCE_GROUP_ID_PARAM_NAME = "ClusterResourceGroupID";
    private static final String NEW_RESOURCE_ATTRIBUTE_NAMES_PARAM_NAME = "NewResourceAttributeNames";
    private static final String NEW_RESOURCE_ATTRIBUTE_VALUES_PARAM_NAME = "NewResourceAttributeValues";
    private static final String TARGET_CLUSTER_RESOURCE_ID_PARAM_NAME = "TargetClusterResourceID";
    private static final String DEPENDENCY_NAME_PARAM_NAME = "DependencyName";
    private static final String DEPENDENCY_PARAM_NAME = "Dependency";
    private static final String RESOURCE_GROUP_ID_PARAM_NAME = "ResourceGroupID";
    private static final String AGGREGATE_MEMBER_ID_PARAM_NAME = "AggregateMemberID";
    private static final String DEPENDENCY_ID_PARAM_NAME = "DependencyID";
    private static final String CLUSTER_NODES_IDS_PARAM_NAME = "ClusterNodeIDs";


      /**
       * 
       * @ejb.interface-method
       */
	public Integer start( int clusterResourceID ) throws DcmInteractionException {

		try {
			// A new parameter set for each call, so no entries carry over from one request to the
			// next.
			DERequestParameters params = new DERequestParameters();
			
			// The int argument resolves to put(Object, int), which stores its decimal text, so an
			// ID of 42 is held as the string 42.
			params.put( CLUSTER_RESOURCE_ID_PARAM_NAME, clusterResourceID );

			// The same ID is passed both as the first argument and inside params; only the
			// operation name tells the start, stop and remove variants apart.
			return createDeploymentRequest( clusterResourceID, "ClusterResource.Start", params );
		}
		catch ( RuntimeException ex ) {
			// Only unchecked exceptions are caught and logged here; rethrowing the same instance
			// keeps its type and stack trace for the caller.
			log.errorMessage( ex );
			throw ex;
		}
	}
    /**
     * 
     * @ejb.interface-method
     */
	public Integer stop( int clusterResourceID ) throws DcmInteractionException {

		try {
			DERequestParameters params = new DERequestParameters();
			
			params.put( CLUSTER_RESOURCE_ID_PARAM_NAME, clusterResourceID );

			return createDeploymentRequest( clusterResourceID, "ClusterResource.Stop", params );
		}
		catch ( RuntimeException ex ) {
			log.errorMessage( ex );
			throw ex;
		}
	}
    /**
     * 
     * @ejb.interface-method
     */
	public Integer startResourceGroup( int clusterResourceGroupID ) throws DcmInteractionException {

		try {
			DERequestParameters params = new DERequestParameters();
			
			params.put( CLUSTER_RESOURCE_GROUP_ID_PARAM_NAME, clusterResourceGroupID );

			return createDeploymentRequest( clusterResourceGroupID, "ClusterResource.StartResourceGroup", params );
		}
		catch ( RuntimeException ex ) {
			log.errorMessage( ex );
			throw ex;
		}
	}
    /**
     * 
     * @ejb.interface-method
     */
	public Integer stopResourceGroup( int clusterResourceGroupID ) throws DcmInteractionException {

		try {
			DERequestParameters params = new DERequestParameters();
			
			params.put( CLUSTER_RESOURCE_GROUP_ID_PARAM_NAME, clusterResourceGroupID );

			return createDeploymentRequest( clusterResourceGroupID, "ClusterResource.StopResourceGroup", params );
		}
		catch ( RuntimeException ex ) {
			log.errorMessage( ex );
			throw ex;
		}
	}
    /**
     * 
     * @ejb.interface-method
     */
	public Integer addGroupMember( int resourceGroupID, int aggregateMemberID ) throws DcmInteractionException {

		try {
			DERequestParameters params = new DERequestParameters();
			
			params.put( RESOURCE_GROUP_ID_PARAM_NAME, resourceGroupID );
			params.put( AGGREGATE_MEMBER_ID_PARAM_NAME, aggregateMemberID );

			// The group ID, not the member ID, is passed as the first argument of the request.
			return createDeploymentRequest( resourceGroupID, "ClusterResource.AddGroupMember", params );
		}
		catch ( RuntimeException ex ) {
			log.errorMessage( ex );
			throw ex;
		}
	}
    /**
     * 
     * @ejb.interface-method
     */
	public Integer removeResource( int clusterResourceID ) throws DcmInteractionException {

		try {
			DERequestParameters params = new DERequestParameters();
			
			params.put( CLUSTER_RESOURCE_ID_PARAM_NAME, clusterResourceID );

			return createDeploymentRequest( clusterResourceID, "ClusterResource.RemoveResource", params );
		}
		catch ( RuntimeException ex ) {
			log.errorMessage( ex );
			throw ex;
		}
	}
    /**
     * 
     * @ejb.interface-method
     */
	public Integer removeResourceGroup( int clusterResourceGroupID ) throws DcmInteractionException {

		try {
			DERequestParameters params = new DERequestParameters();
			
			params.put( CLUSTER_RESOURCE_GROUP_ID_PARAM_NAME, clusterResourceGroupID );

			return createDeploymentRequest( clusterResourceGroupID, "ClusterResource.RemoveResourceGroup", params );
		}
		catch ( RuntimeException ex ) {
			log.errorMessage( ex );
			throw ex;
		}
	}
    /**
     * 
     * @ejb.interface-method
     */
	public Integer update( int clusterResourceID,Integer clusterResourceGroupID, String[] newResourceAttributeNames, String[] newResourceAttributeValues ) throws DcmInteractionException {
		try {
			DERequestParameters params = new DERequestParameters();
			
			params.put( CLUSTER_RESOURCE_ID_PARAM_NAME, clusterResourceID );
			// An Integer resolves to put(Object, Object), which skips null, so a null group ID
			// leaves this key out of the request; a value of 7 is stored as the text 7.
			params.put( CLUSTER_RESOURCE_GROUP_ID_PARAM_NAME, clusterResourceGroupID );
			// String arrays also resolve to put(Object, Object) and are stored as the array
			// itself, not as text; a null array is skipped, leaving the key absent.
			params.put( NEW_RESOURCE_ATTRIBUTE_NAMES_PARAM_NAME, newResourceAttributeNames );
			params.put( NEW_RESOURCE_ATTRIBUTE_VALUES_PARAM_NAME, newResourceAttributeValues );

			return createDeploymentRequest( clusterResourceID, "ClusterResource.Update", params );
		}
		catch ( RuntimeException ex ) {
			log.errorMessage( ex );
			throw ex;
		}
	}
    /**
     * 
     * @ejb.interface-method
     */
	public Integer updateResourceGroup( int clusterResourceGroupID, String[] clusterNodeIDs, String[] newResourceAttributeNames, String[] newResourceAttributeValues ) throws DcmInteractionException {

		try {
			DERequestParameters params = new DERequestParameters();
			
			params.put( CLUSTER_RESOURCE_GROUP_ID_PARAM_NAME, clusterResourceGroupID );
			// Node IDs arrive as strings and are stored as an array, in the same way as the
			// attribute arrays below.
			params.put( CLUSTER_NODES_IDS_PARAM_NAME, clusterNodeIDs );
			params.put( NEW_RESOURCE_ATTRIBUTE_NAMES_PARAM_NAME, newResourceAttributeNames );
			params.put( NEW_RESOURCE_ATTRIBUTE_VALUES_PARAM_NAME, newResourceAttributeValues );

			return createDeploymentRequest( clusterResourceGroupID, "ClusterResource.UpdateResourceGroup", params );
		}
		catch ( RuntimeException ex ) {
			log.errorMessage( ex );
			throw ex;
		}
	}
    /**
     * 
     * @ejb.interface-method
     */
	public Integer createDependency( int clusterResourceID, int targetClusterResourceID, String dependencyName, String dependency ) throws DcmInteractionException {

		try {
			DERequestParameters params = new DERequestParameters();
			
			params.put( CLUSTER_RESOURCE_ID_PARAM_NAME, clusterResourceID );
			params.put( TARGET_CLUSTER_RESOURCE_ID_PARAM_NAME, targetClusterResourceID );
			// Strings resolve to put(Object, String); a null dependency name or dependency is
			// dropped rather than stored.
			params.put( DEPENDENCY_NAME_PARAM_NAME, dependencyName );
			params.put( DEPENDENCY_PARAM_NAME, dependency );

			return createDeploymentRequest( clusterResourceID, "ClusterResource.CreateDependency", params );
		}
		catch ( RuntimeException ex ) {
			log.errorMessage( ex );
			throw ex;
		}
	}
    /**
     * 
     * @ejb.interface-method
     */
	public Integer removeDependency( int clusterResourceID, int dependencyID ) throws DcmInteractionException {

		try {
			DERequestParameters params = new DERequestParameters();
			
			params.put( CLUSTER_RESOURCE_ID_PARAM_NAME, clusterResourceID );
			// Both IDs become decimal strings; the resource ID, not the dependency ID, is the
			// first argument of the request.
			params.put( DEPENDENCY_ID_PARAM_NAME, dependencyID );

			return createDeploymentRequest( clusterResourceID, "ClusterResource.RemoveDependency", params );
		}
		catch ( RuntimeException ex ) {
			log.errorMessage( ex );
			throw ex;
		}
	}
/**
 * Looks up a class by its fully qualified name for the logger field and turns
 * ClassNotFoundException into NoClassDefFoundError with the same message, since a static
 * initialiser cannot throw a checked exception.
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
