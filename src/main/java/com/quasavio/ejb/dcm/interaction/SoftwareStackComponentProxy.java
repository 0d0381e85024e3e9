/*
 * Passes install and uninstall calls straight to a SoftwareStackComponentBean, which puts the
 * stack and device IDs into request parameters and creates a deployment request keyed by the stack
 * ID, returning its request ID.
 */
package com.quasavio.ejb.dcm.interaction;

public class SoftwareStackComponentProxy implements ISoftwareStackComponentProxy {
    
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n"
        + "5724-F75\n"
        + "(C) Copyright Example Vendor  2003, 2004, 2005, 2006\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -Use, duplication or \n"
        + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private SoftwareStackComponentBean bean = new SoftwareStackComponentBean();

    /**
     * @see com.quasavio.ejb.dcm.interaction.ISoftwareStackComponentProxy#install(int, int)
     */
    public Integer install(int softwareStackID, int deviceID) throws DcmInteractionException {
   	 // A RuntimeException is logged by the bean and rethrown; this method neither catches nor
   	 // wraps it.
   	 return bean.install(softwareStackID, deviceID);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.ISoftwareStackComponentProxy#uninstall(int, int)
     */
    public Integer uninstall(int softwareStackID, int deviceID) throws DcmInteractionException {
   	 return bean.uninstall(softwareStackID, deviceID);
    }
}
