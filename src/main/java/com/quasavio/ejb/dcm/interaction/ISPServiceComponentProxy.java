/*
 * Declares service-order requests on a device: provision, modify, deprovision and reserve a
 * service for an order, and process an order. Each method returns an Integer and throws
 * DcmInteractionException on failure.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the SPService component.
 */
public interface ISPServiceComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    	
	
	public Integer provision(int deviceId, int serviceId, int orderId) throws DcmInteractionException;
	public Integer modify(int deviceId, int serviceId, int orderId) throws DcmInteractionException;
	/**
	 * orderId2 is a String, unlike the int orderId before it, so it can carry a non-numeric value
	 * or null.
	 */
	public Integer deprovision(int deviceId, int serviceId, int orderId, String orderId2) throws DcmInteractionException;
	public Integer reserve(int deviceId, int serviceId, int orderId) throws DcmInteractionException;
	public Integer processOrder(int deviceId, int orderId, int orderId2, String orderId3) throws DcmInteractionException;
}
