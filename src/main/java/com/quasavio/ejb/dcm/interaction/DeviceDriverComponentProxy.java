/*
 * Forwards association changes, unchanged, to a DeviceDriverComponentBean that the proxy owns, to
 * implement IDeviceDriverComponentProxy. Results and exceptions come back from the bean untouched.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * This class passes through to the Bean.
 */
public class DeviceDriverComponentProxy implements IDeviceDriverComponentProxy {

    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n"
            + "5724-F75\n" + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Created with the proxy and kept for its lifetime.
     */
    private DeviceDriverComponentBean bean = new DeviceDriverComponentBean();

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceDriverComponentProxy#associate(int,
     *      int)
     */
    public Integer associate(int deviceDriverId, int dcmObjectId) throws DcmInteractionException {
        // The arguments are forwarded in the same order; the bean makes the driver id the request
        // target.
        return bean.associate(deviceDriverId, dcmObjectId);
    }

    /**
     * @see com.quasavio.ejb.dcm.interaction.IDeviceDriverComponentProxy#dissociate(int,
     *      int)
     */
    public Integer dissociate(int deviceDriverId, int dcmObjectId) throws DcmInteractionException {
        return bean.dissociate(deviceDriverId, dcmObjectId);
    }

}
