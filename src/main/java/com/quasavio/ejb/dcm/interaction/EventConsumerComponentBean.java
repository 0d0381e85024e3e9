package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * 
 * This component represent event consumer component.
 */
public class EventConsumerComponentBean extends BaseComponent {

  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n" +
      "5724-F75\n" +
      "(C) Copyright Acme Systems  2003, 2004, 2005, 2006\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  /* access to the log */
  private static TIOLogger log =
    TIOLogger.getTIOLogger(EventConsumerComponentBean.class);

  /** parameter name */
  private final static String EVENT_CONSUMER_ID_PARAM_NAME = "EventConsumerID";
  private final static String EVENT_TYPE_ID_PARAM_NAME = "EventTypeID";
  private final static String CBE_PARAM_NAME = "Event";

  /**
   * executing on event deployment request
   * @param eventConsumerID - ID of the Event Consumer used for the deployment request
   * @param eventTypeID - type of event to process
   * @param CBE - the event itself.
   */
  public Integer onEvent(int eventConsumerID, int eventTypeID, String CBE) throws DcmInteractionException {
    // Same log-and-rethrow pattern as the other components: only runtime exceptions are logged
    // here.
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(EVENT_CONSUMER_ID_PARAM_NAME, eventConsumerID);
      params.put(EVENT_TYPE_ID_PARAM_NAME, eventTypeID);
      // The event text is stored under "Event", the same key the discovery event methods use.
      params.put(CBE_PARAM_NAME, CBE);
      
      // Only the two IDs are logged; the event text itself is left out of the debug line.
      log.debug("onEvent(" + eventConsumerID + "," + eventTypeID + ")");

      Integer id= createDeploymentRequest(eventConsumerID, "EventConsumer.OnEvent", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

}
