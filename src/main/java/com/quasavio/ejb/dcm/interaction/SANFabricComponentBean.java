/*
 * Turns SAN fabric zoning operations into requests. Each method fills a fresh DERequestParameters
 * with the fabric id, the zone name or zone id, and the port id array where one is taken. It then
 * returns the Integer from the inherited createDeploymentRequest, called with the fabric id and an
 * operation name such as SANFabric.CreateZone. Runtime exceptions are written to the class logger
 * and rethrown unchanged, while DcmInteractionException passes through without being logged here.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

public class SANFabricComponentBean extends BaseComponent {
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

    private static TIOLogger log = TIOLogger.getTIOLogger(SANFabricComponentBean.class);

        
    /**
     * Constants for the SAN fabric interaction parameter names
     */
    private static final String FC_FABRIC_ID_PARAM_NAME = "SANFabricID";
    private static final String ZONE_NAME_PARAM_NAME = "ZoneName";
    /**
     * One key carries the port id array for create, add and remove, so the three methods that take
     * ports fill it the same way.
     */
    private static final String FC_PORT_ID_ARRAY_PARAM_NAME = "SANPortIDs";
    private static final String ZONE_ID_PARAM_NAME = "ZoneID";

    /**
     * createZone identifies the zone by name, while the other three methods identify it by
     * zone_ID, so ZoneName and ZoneID never appear in the same request.
     */
    public java.lang.Integer createZone(int fCfabric_ID, java.lang.String zone_name, java.lang.String[] fCport_ID_Vector) throws DcmInteractionException {
        try {
            DERequestParameters params = new DERequestParameters();
            params.put(FC_FABRIC_ID_PARAM_NAME, fCfabric_ID);
            params.put(ZONE_NAME_PARAM_NAME, zone_name);
            params.put(FC_PORT_ID_ARRAY_PARAM_NAME, fCport_ID_Vector);
            return createDeploymentRequest(fCfabric_ID, "SANFabric.CreateZone", params);

        } catch (RuntimeException ex) {
            // Only RuntimeException is caught; it is logged and the same object is rethrown, so
            // callers see the original type and stack trace.
            log.errorMessage(ex);
            throw ex;
        }
    }
    
    public java.lang.Integer addZoneMembers( int fCfabric_ID, int zone_ID, java.lang.String[] fCport_ID_Vector )    
     throws   DcmInteractionException {
        try {
            DERequestParameters params = new DERequestParameters();
            params.put(FC_FABRIC_ID_PARAM_NAME, fCfabric_ID);
            params.put(ZONE_ID_PARAM_NAME, zone_ID);
            params.put(FC_PORT_ID_ARRAY_PARAM_NAME, fCport_ID_Vector);
            return createDeploymentRequest(fCfabric_ID, "SANFabric.AddZoneMembers", params);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    } 
    
    public java.lang.Integer removeZoneMembers( int fCfabric_ID, int zone_ID, java.lang.String[] fCport_ID_Vector )    
        throws   DcmInteractionException {
            try {
                DERequestParameters params = new DERequestParameters();
                params.put(FC_FABRIC_ID_PARAM_NAME, fCfabric_ID);
                params.put(ZONE_ID_PARAM_NAME, zone_ID);
                params.put(FC_PORT_ID_ARRAY_PARAM_NAME, fCport_ID_Vector);
                return createDeploymentRequest(fCfabric_ID, "SANFabric.RemoveZoneMembers", params);

            } catch (RuntimeException ex) {
                log.errorMessage(ex);
                throw ex;
            }
    }
    
    /**
     * removeZone sends no port array; only the fabric and zone ids go into the request.
     */
    public java.lang.Integer removeZone(int fCfabric_ID, int zone_ID) 
        throws   DcmInteractionException {
        try {
            DERequestParameters params = new DERequestParameters();
            params.put(FC_FABRIC_ID_PARAM_NAME, fCfabric_ID);
            params.put(ZONE_ID_PARAM_NAME, zone_ID );
            return createDeploymentRequest(fCfabric_ID, "SANFabric.RemoveZone", params);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

}
