/*
 * Relays spare pool server calls to a SparePoolComponentBean, which records the pool and server
 * IDs as request parameters and creates a deployment request keyed by the pool ID.
 */
package com.quasavio.ejb.dcm.interaction;

public class SparePoolComponentProxy implements ISparePoolComponentProxy {
    
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n"
        + "5724-F75\n"
        + "(C) Copyright Example Vendor  2003, 2004, 2005, 2006\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -Use, duplication or \n"
        + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * One bean per proxy, created with it; the bean holds only static fields, so calls do not
     * affect each other through it.
     */
    private SparePoolComponentBean bean = new SparePoolComponentBean();

    /**
     * @see com.quasavio.ejb.dcm.interaction.ISparePoolComponentProxy#cleanupServer(int, int)
     */
    public Integer cleanupServer(int sparePoolID, int serverID) throws DcmInteractionException {
    	 return bean.cleanupServer(sparePoolID, serverID);
    	
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.ISparePoolComponentProxy#initializeServer(int, int)
     */
    public Integer initializeServer(int sparePoolID, int serverID) throws DcmInteractionException {
    	 return bean.initializeServer(sparePoolID, serverID);
    
	}
}
