/*
 * Forwards package register and unregister calls to a
 * SoftwareDistributionApplicationComponentBean, which puts both IDs into request parameters and
 * creates a deployment request keyed by the application ID. Results and exceptions pass through
 * unchanged.
 */
package com.quasavio.ejb.dcm.interaction;

public class SoftwareDistributionApplicationComponentProxy implements
        ISoftwareDistributionApplicationComponentProxy {
    
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n"
        + "5724-F75\n"
        + "(C) Copyright Example Vendor  2003, 2004, 2005, 2006\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -Use, duplication or \n"
        + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Built once per proxy; the bean keeps no state between calls, so all calls share it.
     */
    private SoftwareDistributionApplicationComponentBean bean = 
        new SoftwareDistributionApplicationComponentBean();

     
     /**
      * @see com.quasavio.ejb.dcm.interaction.ISoftwareDistributionApplicationComponentProxy#registerSoftwarePackage(int, int)
      */
     public Integer registerSoftwarePackage(int softwareDistributionApplicationID, int thirdPartySoftwarePackageID) throws DcmInteractionException {
    	 return bean.registerSoftwarePackage(softwareDistributionApplicationID, thirdPartySoftwarePackageID);
     }
     
     
     /**
      * @see com.quasavio.ejb.dcm.interaction.ISoftwareDistributionApplicationComponentProxy#unregisterSoftwarePackage(int, int)
      */
     public Integer unregisterSoftwarePackage(int softwareDistributionApplicationID, int thirdPartySoftwarePackageID) throws DcmInteractionException {
    	 // The application ID comes first here, matching the bean's parameter order; swapping the
    	 // two ints would still compile.
    	 return bean.unregisterSoftwarePackage(softwareDistributionApplicationID, thirdPartySoftwarePackageID);
     }
}
