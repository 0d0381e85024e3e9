/*
 * Implements ISANFabricComponentProxy by forwarding each zoning call to a SANFabricComponentBean
 * created in the constructor. Arguments, including the port id arrays, pass through untouched, and
 * the bean's Integer result is returned as is. Exceptions reach the caller without being caught
 * here.
 */
package com.quasavio.ejb.dcm.interaction;

public class SANFabricComponentProxy implements ISANFabricComponentProxy {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Example Systems\n" +
        "5724-F75\n" +
        "(C) Copyright Example Systems Inc.  2003, 2004, 2005, 2006\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";

    private SANFabricComponentBean sANFabricComponentBean;
    
    public SANFabricComponentProxy() {
        sANFabricComponentBean = new SANFabricComponentBean();
    }

    /**
     * A null or empty port array is not checked here or in the bean; it is placed in the request
     * parameters as given.
     */
    public java.lang.Integer createZone(int fCfabric_ID, java.lang.String zone_name, java.lang.String[] fCport_ID_Vector) throws DcmInteractionException {
        return sANFabricComponentBean.createZone(fCfabric_ID, zone_name, fCport_ID_Vector);
    }
    public java.lang.Integer addZoneMembers( int fCfabric_ID, int zone_ID, java.lang.String[] fCport_ID_Vector)    
    throws   DcmInteractionException {
        return sANFabricComponentBean.addZoneMembers(fCfabric_ID, zone_ID, fCport_ID_Vector);
    } 
    public java.lang.Integer removeZoneMembers( int fCfabric_ID, int zone_ID, java.lang.String[] fCport_ID_Vector )    
        throws   DcmInteractionException {
            return sANFabricComponentBean.removeZoneMembers(fCfabric_ID, zone_ID, fCport_ID_Vector);
    }
    public java.lang.Integer removeZone(int fCfabric_ID, int zone_ID) 
        throws   DcmInteractionException {
        return sANFabricComponentBean.removeZone(fCfabric_ID, zone_ID);
    }
}
