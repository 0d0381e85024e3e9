package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the Router component.
 */
public interface IRouterComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    	
	
	
	/**
	 * The gateway is passed as a string, while the destination is given as an id.
	 */
	public Integer createRoute(int deviceId, int networkInterfaceId, int destinationId, String gateway) throws DcmInteractionException;
	/**
	 * A route is removed by its id, not by its destination.
	 */
	public Integer removeRoute(int deviceId, int routeId) throws DcmInteractionException;
}
