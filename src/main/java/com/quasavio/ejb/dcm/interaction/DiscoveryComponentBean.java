/*
 * Turns each discovery operation into a deployment request. Every public method builds a new
 * DERequestParameters map and fills it with its arguments under fixed key names. It then passes
 * the map, together with a workflow name string, to the inherited createDeploymentRequest and
 * returns that call's Integer unchanged. Most methods key the request on discoveryID, but the
 * three device-event methods key it on eventConsumerID. Calls share only the static logger and the
 * key constants. Each method catches only RuntimeException, logs it and rethrows the same object,
 * so DcmInteractionException reaches the caller without being logged here.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * 
 * This component represent discovery component.
 */

public class DiscoveryComponentBean extends BaseComponent {

  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n" +
      "5724-F75\n" +
      "(C) Copyright Acme Systems  2003, 2004, 2005, 2006\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  /* access to the log */
  private static TIOLogger log =
    TIOLogger.getTIOLogger(DiscoveryComponentBean.class);

  /** parameter names */
  private final static String DISCOVERY_ID_PARAM_NAME = "DiscoveryID";
  /**
   * Key strings are shared by several methods, so editing one changes the map built by each method
   * that uses it; DeviceID, for example, is set by drift, update, updateDcm and onDevice.
   */
  private final static String DEVICE_ID_PARAM_NAME = "DeviceID";
  /**
   * Used only by onDevices, where the key holds a String array rather than an int.
   */
  private final static String DEVICE_IDS_PARAM_NAME = "DeviceIDs";
  /**
   * Used by updateDcm and onNewDevicesUpdateDcm, and each stores the caller's String array under
   * it.
   */
  private final static String CONFIG_DRIFT_IDS_PARAM_NAME = "ConfigDriftIDs";
  /**
   * The three event keys are filled only by the device-event methods, which never set DiscoveryID.
   */
  private final static String EVENT_CONSUMER_ID_PARAM_NAME = "EventConsumerID";
  private final static String EVENT_TYPE_ID_PARAM_NAME = "EventTypeID";
  /**
   * The key text is "Event" whatever the constant is called, so match the map on this string.
   */
  private final static String CBE_PARAM_NAME = "Event";

  /**
   * executing start deployment request
   */
  public Integer start(int discoveryID) throws DcmInteractionException {
    // A new parameter map is built on each call, so no values carry over from one request into the
    // next.
    try {
	  // put parameters in map
      DERequestParameters params = new DERequestParameters();
      // discoveryID is sent twice, as a map entry and as createDeploymentRequest's first argument;
      // start(42) sends 42 in both places.
      params.put(DISCOVERY_ID_PARAM_NAME, discoveryID);
      Integer id= createDeploymentRequest(discoveryID, "Discovery.Start", params);
      return id;
    }
    catch (RuntimeException e) {
      // Only unchecked exceptions reach this handler; rethrowing the same instance keeps its type
      // and stack trace for the caller.
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing stop deployment request
   */
  public Integer stop(int discoveryID) throws DcmInteractionException {
    try {
	  // put parameters in map
      DERequestParameters params = new DERequestParameters();
      params.put(DISCOVERY_ID_PARAM_NAME, discoveryID);
      Integer id= createDeploymentRequest(discoveryID, "Discovery.Stop", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }
  
  /**
   * executing discover deployment request
   */
  public Integer discover(int discoveryID) throws DcmInteractionException {
    try {
	  // put parameters in map
      DERequestParameters params = new DERequestParameters();
      params.put(DISCOVERY_ID_PARAM_NAME, discoveryID);
      
      Integer id= createDeploymentRequest(discoveryID, "Discovery.Discover", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing check status deployment request
   */
  public Integer checkStatus(int discoveryID) throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(DISCOVERY_ID_PARAM_NAME, discoveryID);
      Integer id= createDeploymentRequest(discoveryID, "Discover.CheckStatus", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing drift deployment request
   */
  public Integer drift(int discoveryID, int deviceID) throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(DISCOVERY_ID_PARAM_NAME, discoveryID);
      // Both IDs go into the map, but only discoveryID is the first argument to
      // createDeploymentRequest; deviceID travels only as a parameter.
      params.put(DEVICE_ID_PARAM_NAME, deviceID);
	  
      Integer id= createDeploymentRequest(discoveryID, "Discovery.Drift", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing update deployment request
   */
  public Integer update(int discoveryID, int deviceID) throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(DISCOVERY_ID_PARAM_NAME, discoveryID);
      params.put(DEVICE_ID_PARAM_NAME, deviceID);

	  // generate deployment request
      Integer id= createDeploymentRequest(discoveryID, "Discovery.Update", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing update dcm deployment request
   */
  public Integer updateDcm(int discoveryID, int deviceID, String[] configDriftIDs) throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(DISCOVERY_ID_PARAM_NAME, discoveryID);
      params.put(DEVICE_ID_PARAM_NAME, deviceID);
      // The array is handed to put exactly as received, with no null, empty or duplicate check in
      // this method.
      params.put(CONFIG_DRIFT_IDS_PARAM_NAME, configDriftIDs);
      Integer id= createDeploymentRequest(discoveryID, "Discovery.UpdateDcm", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing onNewDevicesUpdateDcm deployment request
   */
  public Integer onNewDevicesUpdateDcm(int discoveryID, String[] configDriftIDs) throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(DISCOVERY_ID_PARAM_NAME, discoveryID);
      params.put(CONFIG_DRIFT_IDS_PARAM_NAME, configDriftIDs);
      // Unlike updateDcm, this sets no DeviceID, so the map holds only DiscoveryID and
      // ConfigDriftIDs.
      Integer id= createDeploymentRequest(discoveryID, "Discovery.OnNewDeviceUpdateDcm", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing onDevice deployment request
   */
  public Integer onDevice(int discoveryID, int deviceID) throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(DISCOVERY_ID_PARAM_NAME, discoveryID);
      params.put(DEVICE_ID_PARAM_NAME, deviceID);
      Integer id= createDeploymentRequest(discoveryID, "Discovery.OnDevice", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing onDevices deployment request
   */
  public Integer onDevices(int discoveryID, String[] deviceIDs) throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(DISCOVERY_ID_PARAM_NAME, discoveryID);
      // The String array goes under DeviceIDs, a different key from the single int DeviceID that
      // onDevice uses.
      params.put(DEVICE_IDS_PARAM_NAME, deviceIDs);
      Integer id= createDeploymentRequest(discoveryID, "Discovery.OnDevices", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing onDeviceChangedEvent deployment request
   */
  public Integer onDeviceChangedEvent(int eventConsumerID, int eventTypeID, String event)
      throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(EVENT_CONSUMER_ID_PARAM_NAME, eventConsumerID);
      params.put(EVENT_TYPE_ID_PARAM_NAME, eventTypeID);
      params.put(CBE_PARAM_NAME, event);
      // The request is keyed on eventConsumerID, not a discovery ID; onDeviceChangedEvent(7, 3,
      // ev) passes 7 as the first argument, and the map holds EventConsumerID 7, EventTypeID 3 and
      // Event ev.
      Integer id= createDeploymentRequest(eventConsumerID, "Discovery.OnDeviceChangedEvent", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing onDeviceUpdatedEvent deployment request
   */
  public Integer onDeviceUpdatedEvent(int eventConsumerID, int eventTypeID, String event)
      throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(EVENT_CONSUMER_ID_PARAM_NAME, eventConsumerID);
      params.put(EVENT_TYPE_ID_PARAM_NAME, eventTypeID);
      params.put(CBE_PARAM_NAME, event);
      // The map has the same three keys as onDeviceChangedEvent; only the name string passed here
      // differs.
      Integer id= createDeploymentRequest(eventConsumerID, "Discovery.OnDeviceUpdatedEvent", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing onDeviceRemovedEvent deployment request
   */
  public Integer onDeviceRemovedEvent(int eventConsumerID, int eventTypeID, String event)
      throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(EVENT_CONSUMER_ID_PARAM_NAME, eventConsumerID);
      params.put(EVENT_TYPE_ID_PARAM_NAME, eventTypeID);
      params.put(CBE_PARAM_NAME, event);
      // eventConsumerID again serves as the request's first argument, as in the other two event
      // methods.
      Integer id= createDeploymentRequest(eventConsumerID, "Discovery.OnDeviceRemovedEvent", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

}
