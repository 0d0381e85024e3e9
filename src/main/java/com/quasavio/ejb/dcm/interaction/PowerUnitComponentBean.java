package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * Each method builds a named parameter set and submits a deployment request keyed on the power
 * unit id. The request id comes back to the caller.
 */
public class PowerUnitComponentBean extends BaseComponent {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Example Systems\n" +
        "5724-F75\n" +
        "(C) Copyright Example Systems Inc.  2003, 2004, 2005, 2006\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";

    /**
     * reference to the TIOLogger class used to write to the logging facility.
     */

    private static TIOLogger log = TIOLogger.getTIOLogger(PowerUnitComponentBean.class);

    /**
     * Constants for the power unit interaction parameter names
     */
    private static final String POWER_UNIT_ID_PARAM_NAME = "PowerUnitID";
    /**
     * The parameter names are the keys the workflow reads. Renaming one changes what the receiving
     * side sees, not just this class.
     */
    private static final String OUTLET_PARAM_NAME = "Outlet";
    private static final String DELAY_PARAM_NAME = "DelayBetweenOffOn";

   /**
    * Submits a deployment request that turns the given outlet of the power unit off.
    * 
    * @param powerUnitId the power unit id
    * @param outlet the outlet to turn off
    * @return the deployment request id.
    * @throws DcmInteractionException if the request cannot be created
    */
    public java.lang.Integer turnOutletOff( int powerUnitId, String outlet)
        throws   DcmInteractionException {
        // Runtime exceptions are logged here and then rethrown unchanged, so callers still see
        // them. DcmInteractionException passes through without being logged by this method.
        try {
            DERequestParameters params = new DERequestParameters();
            params.put(POWER_UNIT_ID_PARAM_NAME, powerUnitId);
            params.put(OUTLET_PARAM_NAME, outlet);
            return  createDeploymentRequest (powerUnitId, "PowerUnit.TurnOutletOFF", params);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Submits a deployment request that turns the given outlet of the power unit on. It mirrors
     * turnOutletOff apart from the request name.
     */
    public java.lang.Integer turnOutletOn( int powerUnitId, String outlet)
        throws   DcmInteractionException {
        try {
            DERequestParameters params = new DERequestParameters();
            params.put(POWER_UNIT_ID_PARAM_NAME, powerUnitId);
            params.put(OUTLET_PARAM_NAME, outlet);
            return  createDeploymentRequest (powerUnitId, "PowerUnit.TurnOutletON", params);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Submits a request to cycle the outlet. The delay is passed through as given with no range
     * check, so zero or negative values reach the request unchanged.
     */
    public java.lang.Integer cycleOutlet(int power_unit_ID, java.lang.String outlet, int delayBetweenOffOnTime)
        throws   DcmInteractionException {
        try {
            DERequestParameters params = new DERequestParameters();
            params.put(POWER_UNIT_ID_PARAM_NAME, power_unit_ID);
            params.put(OUTLET_PARAM_NAME, outlet);
            params.put(DELAY_PARAM_NAME, delayBetweenOffOnTime);
            return  createDeploymentRequest (power_unit_ID, "PowerUnit.CycleOutlet", params);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

}
