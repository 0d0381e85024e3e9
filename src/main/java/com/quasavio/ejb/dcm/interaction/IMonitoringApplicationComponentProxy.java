package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to monitoring requests on the MonitoringApplication component.
 */
public interface IMonitoringApplicationComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    	
	
	
	/**
	 * Configures monitoring on a device
	 * @param deviceId Id of the device to configure the monitor
	 * @param monitorId Id of the monitor to configure
	 * @param monitorInterval Monitoring interval
	 * @return a Deployment Id if the task could be successfully scheduled
	 * @throws DcmInteractionException if the call could not be successfully scheduled
	 */
	public Integer configureMonitoring(int deviceId, int monitorId, int monitorInterval) throws DcmInteractionException;
	
	/**
	 * Starts monitoring on a device
	 * @param deviceId Id of the device to start the monitor
	 * @param monitorId Id of the monitor to start
	 * @return a Deployment Id if the task could be successfully scheduled
	 * @throws DcmInteractionException if the call could not be successfully scheduled
	 */
	public Integer startMonitoring(int deviceId, int monitorId) throws DcmInteractionException;
	
	/**
	 * Removes monitoring from a device
	 * @param deviceId Id of the device to remove monitor 
	 * @param monitorId Id of the monitor to remove
	 * @return a Deployment Id if the task could be successfully scheduled
	 * @throws DcmInteractionException if the call could not be successfully scheduled
	 */
	public Integer removeMonitoring(int deviceId, int monitorId) throws DcmInteractionException;
	
	/**
	 * Stops monitoring on a device
	 * @param deviceId Id of the device to stop the monitor
	 * @param monitorId Id of the monitor to stop
	 * @return a Deployment Id if the task could be successfully scheduled
	 * @throws DcmInteractionException if the call could not be successfully scheduled
	 */
	public Integer stopMonitoring(int deviceId, int monitorId) throws DcmInteractionException;	
}
