/*
 * Turns device-driver association changes into deployment requests. Each method puts the driver id
 * and a DCM object id into a new DERequestParameters map. It then calls the inherited
 * createDeploymentRequest with the driver id as target, and returns its Integer. A
 * RuntimeException is logged and rethrown, and a DcmInteractionException passes through unlogged.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

public class DeviceDriverComponentBean extends BaseComponent {

    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n"
            + "5724-F75\n" + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Used only to log a RuntimeException before it is rethrown.
     */
    private static TIOLogger log = TIOLogger.getTIOLogger(DeviceDriverComponentBean.class);

    // Full Parameter names
    private static final String DEVICE_DRIVER_ID_PARAM_NAME = "DeviceDriverID";

    /**
     * Holds the id of the object the driver is attached to or detached from.
     */
    private static final String DCMOBJECT_ID_PARAM_NAME = "DCMObjectID";

    public DeviceDriverComponentBean() {
    }

    /**
     * DeviceDriver.Associate
     */
    public Integer associate(int deviceDriverId, int dcmObjectId) throws DcmInteractionException {
        try {
            final String method = "DeviceDriver.Associate";

            DERequestParameters request = new DERequestParameters();

            request.put(DEVICE_DRIVER_ID_PARAM_NAME, deviceDriverId);
            request.put(DCMOBJECT_ID_PARAM_NAME, dcmObjectId);

            // The target is the driver id, and dcmObjectId travels only inside the map.
            return createDeploymentRequest(deviceDriverId, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            // Rethrows the same exception object after logging it.
            throw ex;
        }
    }

    /**
     * DeviceDriver.Dissociate
     */
    public Integer dissociate(int deviceDriverId, int dcmObjectId) throws DcmInteractionException {
        try {
            final String method = "DeviceDriver.Dissociate";

            DERequestParameters request = new DERequestParameters();

            request.put(DEVICE_DRIVER_ID_PARAM_NAME, deviceDriverId);
            request.put(DCMOBJECT_ID_PARAM_NAME, dcmObjectId);

            // Dissociate sends the same two parameters as associate; only the operation name
            // differs.
            return createDeploymentRequest(deviceDriverId, method, request);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }
}
