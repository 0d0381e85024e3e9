/*
 * Declares load-balancer requests on a virtual IP: create it on a device, attach and detach real
 * IPs, and remove it. Every method returns an Integer and throws DcmInteractionException on
 * failure.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the LoadBalancer component.
 */
public interface ILoadBalancerComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    
	
	public Integer createVirtualIP(int deviceId, Integer operatingSystemId, String virtualIPAddress, String name, int port, int protocol, int mode, String description) throws DcmInteractionException;
	/**
	 * Takes the real IP both as an id and as an address string, plus a double weight, a port and a
	 * timeout for that member.
	 */
	public Integer addRealIPToVirtualIP(int deviceId, int virtualIPId, int realIPId, String realIPAddress, double weight, int port, int timeout) throws DcmInteractionException;
	/**
	 * Unlike the other three methods, this one takes no deviceId, only the two ids.
	 */
	public Integer removeRealIPFromVirtualIP(int virtualIPId, int realIPId) throws DcmInteractionException;
	public Integer removeVirtualIP(int deviceId, int virtualIPId) throws DcmInteractionException;
}
