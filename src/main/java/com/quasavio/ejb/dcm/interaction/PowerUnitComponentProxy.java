/*
 * Implements IPowerUnitComponentProxy by forwarding each outlet operation to a
 * PowerUnitComponentBean created in the constructor. The bean builds a parameter set and returns
 * the Integer from createDeploymentRequest, and the proxy returns that value unchanged. Exceptions
 * propagate to the caller, including runtime ones that the bean logs and rethrows.
 */
package com.quasavio.ejb.dcm.interaction;

public class PowerUnitComponentProxy implements IPowerUnitComponentProxy {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Systems\n" +
    "5724-F75\n" +
    "(C) Copyright Example Systems Inc.  2003, 2004, 2005, 2006\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";

    private PowerUnitComponentBean powerUnitComponentBean;

    public PowerUnitComponentProxy() {
        powerUnitComponentBean = new PowerUnitComponentBean();
    }

    /**
     * delayBetweenOffOnTime is forwarded as given and ends up in the bean's DelayBetweenOffOn
     * parameter; no range check happens on either side.
     */
    public java.lang.Integer cycleOutlet( int power_unit_ID, java.lang.String outlet, int delayBetweenOffOnTime)
        throws   DcmInteractionException {
        return powerUnitComponentBean.cycleOutlet(power_unit_ID, outlet, delayBetweenOffOnTime);
    }

    public java.lang.Integer turnOutletOff( int power_unit_ID, java.lang.String outlet)
        throws   DcmInteractionException {
        return powerUnitComponentBean.turnOutletOff(power_unit_ID, outlet);
    }

    public java.lang.Integer turnOutletOn( int power_unit_ID, java.lang.String outlet)
        throws   DcmInteractionException {
        return powerUnitComponentBean.turnOutletOn(power_unit_ID, outlet);
    }

}
