package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * Component Bean for interacting with software stacks.
 */
public class SoftwareStackComponentBean extends BaseComponent {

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
    private static TIOLogger log = TIOLogger.getTIOLogger(SoftwareStackComponentBean.class);
    
    /**
     * Name of the Software Stack ID parameter.
     */
    private static final String SOFTWARE_STACK_ID_PARAM_NAME = "SoftwareStackID";
    
    /**
     * Name of the device ID parameter.
     */
    private static final String DEVICE_ID_PARAM_NAME = "DeviceID";


    /**
     * Creates a deployment request that installs the software stack on the device.
     */
    public Integer install(int softwareStackID, int deviceID) throws DcmInteractionException {
    	// Runtime exceptions are logged and rethrown as they are; a DcmInteractionException is not
    	// logged here.
    	try {
    		DERequestParameters parameters = new DERequestParameters();

    		// These parameter names are what the request receives, so they must stay in step with
    		// the names the request expects.
    		parameters.put(SOFTWARE_STACK_ID_PARAM_NAME, softwareStackID);
    		parameters.put(DEVICE_ID_PARAM_NAME, deviceID);

    		final String PARTIAL_REQUEST_NAME = "SoftwareStack.Install";
    		// The software stack ID, not the device ID, is passed as the target, so the stack
    		// decides which request runs for this partial name.
    		return createDeploymentRequest(softwareStackID, PARTIAL_REQUEST_NAME, parameters);
    	} catch (RuntimeException e) {
    		log.errorMessage(e);
    		throw e;
    	}
    }
    
    /**
     * Creates a deployment request that uninstalls the software stack from the device.
     */
    public Integer uninstall(int softwareStackID, int deviceID) throws DcmInteractionException {
    	// Mirrors install with the same parameters and target; only the partial request name
    	// differs.
    	try {
    		DERequestParameters parameters = new DERequestParameters();

    		parameters.put(SOFTWARE_STACK_ID_PARAM_NAME, softwareStackID);
    		parameters.put(DEVICE_ID_PARAM_NAME, deviceID);

    		final String PARTIAL_REQUEST_NAME = "SoftwareStack.Uninstall";
    		// The returned Integer is the new request's ID.
    		return createDeploymentRequest(softwareStackID, PARTIAL_REQUEST_NAME, parameters);
    	} catch (RuntimeException e) {
    		log.errorMessage(e);
    		throw e;
    	}
    }
}
