/*
 * Exposes the discovery operations without an EJB container by forwarding every call, argument for
 * argument, to one DiscoveryComponentBean created with the proxy. Nothing is added on the way: the
 * bean's Integer result and any exception it throws pass straight back to the caller. Each proxy
 * owns its own bean instance, although the bean's static logger is common to all of them.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * Non-ejb implementation of IDiscoveryComponent.
 */
public class DiscoveryComponentProxy implements IDiscoveryComponentProxy {
  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n" +
      "5724-F75\n" +
      "(C) Copyright Acme Systems  2003, 2004, 2005, 2006\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  /**
   * Created in the field initializer, so it exists before any method runs; no method in this class
   * assigns it again.
   */
  private DiscoveryComponentBean bean = new DiscoveryComponentBean();

  /**
   * @see IDiscoveryComponent#checkStatus(int)
   */
  public Integer checkStatus(int discoveryID) throws DcmInteractionException {
    // The bean's Integer is returned as is, and DcmInteractionException or a RuntimeException
    // already logged inside the bean propagates unchanged.
    return bean.checkStatus(discoveryID);
  }

  /**
   * @see IDiscoveryComponent#discover(int)
   */
  public Integer discover(int discoveryID) throws DcmInteractionException {
    return bean.discover(discoveryID);
  }

  /**
   * @see IDiscoveryComponent#drift(int, int)
   */
  public Integer drift(int discoveryID, int deviceID) throws DcmInteractionException {
    // Both parameters are ints, so swapping discoveryID and deviceID would compile silently; keep
    // the order matching the bean's drift.
    return bean.drift(discoveryID, deviceID);
  }

  /**
   * @see IDiscoveryComponent#onDevice(int, int)
   */
  public Integer onDevice(int discoveryID, int deviceID) throws DcmInteractionException {
    return bean.onDevice(discoveryID, deviceID);
  }

  /**
   * @see IDiscoveryComponent#onDeviceChangedEvent(int, int, String)
   */
  public Integer onDeviceChangedEvent(int eventConsumerID, int eventTypeID, String event)
      throws DcmInteractionException {
    // The event methods forward eventConsumerID where the other methods pass a discovery ID,
    // exactly as the bean's signatures take it.
    return bean.onDeviceChangedEvent(eventConsumerID, eventTypeID, event);
  }

  /**
   * @see IDiscoveryComponent#onDeviceRemovedEvent(int, int, String)
   */
  public Integer onDeviceRemovedEvent(int eventConsumerID, int eventTypeID, String event)
      throws DcmInteractionException {
    return bean.onDeviceRemovedEvent(eventConsumerID, eventTypeID, event);
  }

  /**
   * @see IDiscoveryComponent#onDeviceUpdatedEvent(int, int, String)
   */
  public Integer onDeviceUpdatedEvent(int eventConsumerID, int eventTypeID, String event)
      throws DcmInteractionException {
    return bean.onDeviceUpdatedEvent(eventConsumerID, eventTypeID, event);
  }

  /**
   * @see IDiscoveryComponent#onDevices(int, String[])
   */
  public Integer onDevices(int discoveryID, String[] deviceIDs) throws DcmInteractionException {
    // The deviceIDs array reference is passed on as given, with no copy or check made here.
    return bean.onDevices(discoveryID, deviceIDs);
  }

  /**
   * @see IDiscoveryComponent#start(int)
   */
  public Integer start(int discoveryID) throws DcmInteractionException {
    return bean.start(discoveryID);
  }

  /**
   * @see IDiscoveryComponent#stop(int)
   */
  public Integer stop(int discoveryID) throws DcmInteractionException {
    return bean.stop(discoveryID);
  }

  /**
   * @see IDiscoveryComponent#update(int, int)
   */
  public Integer update(int discoveryID, int deviceID) throws DcmInteractionException {
    return bean.update(discoveryID, deviceID);
  }

  /**
   * @see IDiscoveryComponent#updateDcm(int, int, String[])
   */
  public Integer updateDcm(int discoveryID, int deviceID, String[] configDriftIDs) throws DcmInteractionException {
    // The bean stores configDriftIDs under its own key, alongside both IDs.
    return bean.updateDcm(discoveryID, deviceID, configDriftIDs);
  }

  /**
   * @see IDiscoveryComponent#onNewDevicesUpdateDcm(int, String[])
   */
  public Integer onNewDevicesUpdateDcm(int discoveryID, String[] configDriftIDs) throws DcmInteractionException {
    return bean.onNewDevicesUpdateDcm(discoveryID, configDriftIDs);
  }

}
