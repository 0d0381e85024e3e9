package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the PowerUnit component.
 */
public interface IPowerUnitComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    
	
	
	/**
	 * The outlet is named by a string, not by an id. As with every method here, the result is the
	 * id of a deployment request.
	 */
	public Integer turnOutletOn(int deviceId, String outletName) throws DcmInteractionException;
	public Integer turnOutletOff(int deviceId, String outletName) throws DcmInteractionException;
	/**
	 * The duration is given in seconds, as the parameter name states.
	 */
	public Integer cycleOutlet(int deviceId, String outletName, int durationSec) throws DcmInteractionException;
}
