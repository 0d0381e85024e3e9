/*
 * Implements ISPServiceComponentProxy by delegating each service lifecycle call to an
 * SPServiceComponentBean that the constructor creates, one per proxy. Every method forwards its
 * arguments in the same order and returns the bean's Integer unchanged. The proxy adds no checks,
 * logging or exception handling, so runtime exceptions arrive already logged by the bean and
 * DcmInteractionException passes straight through.
 */
package com.quasavio.ejb.dcm.interaction;

public class SPServiceComponentProxy implements ISPServiceComponentProxy {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Example Systems\n" +
        "5724-F75\n" +
        "(C) Copyright Example Systems Inc.  2003, 2004, 2005, 2006\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";

    /**
     * Set once in the constructor and never reassigned, so every call goes to the same bean, which
     * has no instance fields of its own.
     */
    private SPServiceComponentBean sPServiceComponentBean;
    
    public SPServiceComponentProxy() {
        sPServiceComponentBean = new SPServiceComponentBean();
    }

    public java.lang.Integer deprovision(
                                         int sP_service_ID,
                                         int sP_service_instance_ID,
                                         int sP_Order_ID,
                                         java.lang.String autoDeprovisionOption_tskdata_ID)
        throws DcmInteractionException {
        return sPServiceComponentBean.deprovision(
                                                  sP_service_ID,
                                                  sP_service_instance_ID,
                                                  sP_Order_ID,
                                                  autoDeprovisionOption_tskdata_ID);
    }

    /**
     * modify delegates to the bean's modify, which sends the same operation name as provision, so
     * calling modify and provision with the same ids builds the same request content.
     */
    public java.lang.Integer modify(
                                    int sP_service_ID,
                                    int sP_service_instance_ID,
                                    int sP_Order_ID) throws DcmInteractionException {
        return sPServiceComponentBean.modify(sP_service_ID, sP_service_instance_ID, sP_Order_ID);
    }

    /**
     * processOrder and deprovision are the only calls that carry autoDeprovisionOption_tskdata_ID,
     * and it is forwarded without a null check.
     */
    public java.lang.Integer processOrder(
                                          int sP_service_ID,
                                          int sP_service_instance_ID,
                                          int sP_Order_ID,
                                          java.lang.String autoDeprovisionOption_tskdata_ID)
        throws DcmInteractionException {
        return sPServiceComponentBean.processOrder(
                                                   sP_service_ID,
                                                   sP_service_instance_ID,
                                                   sP_Order_ID,
                                                   autoDeprovisionOption_tskdata_ID);
    }

    public java.lang.Integer provision(
                                       int sP_service_ID,
                                       int sP_service_instance_ID,
                                       int sP_Order_ID) throws DcmInteractionException {
        return sPServiceComponentBean.provision(sP_service_ID, sP_service_instance_ID, sP_Order_ID);
    }

    /**
     * reserve forwards the three ids only; the bean adds no option entry for it.
     */
    public java.lang.Integer reserve(
                                     int sP_service_ID,
                                     int sP_service_instance_ID,
                                     int sP_Order_ID) throws DcmInteractionException {
        return sPServiceComponentBean.reserve(sP_service_ID, sP_service_instance_ID, sP_Order_ID);
    }

}
