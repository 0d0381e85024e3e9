/*
 * Forwards onEvent to a single EventConsumerComponentBean built with the proxy, so callers can
 * reach the event-consumer request without an EJB container. The bean logs the call at debug level
 * and logs and rethrows any RuntimeException; the proxy adds nothing.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * Non-ejb implementation of IEventConsumerComponent.
 */
public class EventConsumerComponentProxy implements IEventConsumerComponentProxy {

  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n" +
      "5724-F75\n" +
      "(C) Copyright Acme Systems  2003, 2004, 2005, 2006\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  private EventConsumerComponentBean bean = new EventConsumerComponentBean();

  /**
   * @see IEventConsumerComponent#onEvent(int, int,String)
   */
  public Integer onEvent(int eventConsumerID, int eventTypeID, String CBE) throws DcmInteractionException {
    return bean.onEvent(eventConsumerID, eventTypeID, CBE);
  }

}
