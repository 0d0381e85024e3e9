package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * Component Bean for interacting with software distribution applications.
 */
public class SoftwareDistributionApplicationComponentBean 
	extends BaseComponent 
{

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
    private static TIOLogger log = 
		TIOLogger.getTIOLogger(
			SoftwareDistributionApplicationComponentBean.class
		);
    
    /**
     * Name of the software distribution application ID parameter.
     */
    private static final String SOFTWARE_DISTRIBUTION_APPLICATION_PARAM_NAME = "SoftwareDistributionApplicationID";
    
    /**
     * Name of the third-party software package ID parameter.
     */
    private static final String THIRDPARTY_SOFTWARE_PACKAGE_PARAM_NAME = "ThirdPartySoftwarePackageID";

    /**
     * Register the software package with the software distribution application.
     * @param applicationID the id of the software distribution application.
     * @param packageID the id of the third-party software package.
     * @return the id for the new request.
     * @throws DcmInteractionException if an error occurs during the call.
     */
    public Integer registerSoftwarePackage(int applicationID, int packageID) throws DcmInteractionException {
		// Only runtime exceptions are logged here, then rethrown unchanged; a
		// DcmInteractionException from createDeploymentRequest passes through without this log
		// entry.
		try {
			DERequestParameters parameters = new DERequestParameters();

			// The parameter names must match the names the deployment request reads, so renaming
			// the constants changes what the request receives.
			parameters.put(SOFTWARE_DISTRIBUTION_APPLICATION_PARAM_NAME, applicationID);
			parameters.put(THIRDPARTY_SOFTWARE_PACKAGE_PARAM_NAME, packageID);

			// The first argument to createDeploymentRequest is the application ID, not the package
			// ID, so the application selects which request runs under this partial name.
			final String PARTIAL_REQUEST_NAME = "SoftwareDistributionApplication.RegisterSoftwarePackage";
			// The returned Integer is the ID of the new request, as produced by
			// createDeploymentRequest.
			return createDeploymentRequest(applicationID, PARTIAL_REQUEST_NAME, parameters);
		} catch (RuntimeException e) {
			log.errorMessage(e);
			throw e;
		}
    }
    
    /**
     * Unregister the software package from the software distribution application.
     * @param applicationID the id of the software distribution application.
     * @param packageID the id of the third-party software package.
     * @return the id for the new request.
     * @throws DcmInteractionException if an error occurs during the call.
     */
    public Integer unregisterSoftwarePackage(int applicationID, int packageID) throws DcmInteractionException {
		// Same pattern as registration: runtime failures are logged once and rethrown, and checked
		// exceptions propagate without logging.
		try {
			DERequestParameters parameters = new DERequestParameters();

			parameters.put(SOFTWARE_DISTRIBUTION_APPLICATION_PARAM_NAME, applicationID);
			parameters.put(THIRDPARTY_SOFTWARE_PACKAGE_PARAM_NAME, packageID);

			// Only this partial request name differs from registration; both parameters and the
			// application ID as the target stay the same.
			final String PARTIAL_REQUEST_NAME = "SoftwareDistributionApplication.UnregisterSoftwarePackage";
			return createDeploymentRequest(applicationID, PARTIAL_REQUEST_NAME, parameters);
		} catch (RuntimeException e) {
			log.errorMessage(e);
			throw e;
		}
    }
}
