/*
 * Offers firewall ACL requests without an EJB container by forwarding each of its four methods to
 * one FirewallComponentBean created with the proxy. Return values and exceptions pass through
 * untouched.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * Non-ejb implementation of IFirewallComponent.
 */
public class FirewallComponentProxy implements IFirewallComponentProxy {

  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n" +
      "5724-F75\n" +
      "(C) Copyright Acme Systems  2003, 2004, 2005, 2006\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  private FirewallComponentBean bean = new FirewallComponentBean();

  /**
   * @see IFirewallComponent#addACL(int, int)
   */
  public Integer addACL(int firewallID, int ACLID) throws DcmInteractionException {
    return bean.addACL(firewallID, ACLID);
  }

  /**
   * @see IFirewallComponent#disableACL(int, int, int)
   */
  public Integer disableACL(int firewallID, int destinationNetworkInterfaceID, int ACLID)
      throws DcmInteractionException {
    // Unlike enableACL, this takes no type, and the three ints must stay in firewall, interface,
    // ACL order, which the compiler cannot check.
    return bean.disableACL(firewallID, destinationNetworkInterfaceID, ACLID);
  }

  /**
   * @see IFirewallComponent#enableACL(int, int, int, int)
   */
  public Integer enableACL(int firewallID, int destinationNetworkInterfaceID, int ACLID, int type)
      throws DcmInteractionException {
    // type is forwarded as the fourth int; swapping any two of the four ints would compile and
    // still run.
    return bean.enableACL(firewallID, destinationNetworkInterfaceID, ACLID, type);
  }

  /**
   * @see IFirewallComponent#removeACL(int, int)
   */
  public Integer removeACL(int firewallID, int ACLID) throws DcmInteractionException {
    return bean.removeACL(firewallID, ACLID);
  }
}
