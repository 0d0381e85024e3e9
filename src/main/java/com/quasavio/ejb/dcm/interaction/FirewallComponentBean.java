package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * 
 * This component represent firewall component.
 */

public class FirewallComponentBean extends BaseComponent {

  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n" +
      "5724-F75\n" +
      "(C) Copyright Acme Systems  2003, 2004, 2005, 2006\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  /* access to the log */
  private static TIOLogger log =
    TIOLogger.getTIOLogger(FirewallComponentBean.class);

  /** parameter name */
  private final static String FIREWALL_ID_PARAM_NAME = "FirewallID";
  /**
   * ACLType is sent only by enableACL; disableACL leaves it out.
   */
  private final static String ACL_ID_PARAM_NAME = "ACLID";
  private final static String ACL_TYPE_PARAM_NAME = "ACLType";
  private final static String DEST_NETITF_ID_PARAM_NAME = "DestinationNetworkInterfaceID";

  /**
   * executing add ACL deployment request
   * @param firewallID - Firewall ID
   * @param ACLID - acl ID
   */
  public Integer addACL(int firewallID, int ACLID) throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      // The firewall ID is both the request target and a parameter the workflow can read.
      params.put(FIREWALL_ID_PARAM_NAME, firewallID);
      params.put(ACL_ID_PARAM_NAME, ACLID);
      Integer id= createDeploymentRequest(firewallID, "Firewall.AddACL", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing remove ACL deployment request
   * @param firewallID - Firewall ID
   * @param ACLID - acl ID
   */
  public Integer removeACL(int firewallID, int ACLID) throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(FIREWALL_ID_PARAM_NAME, firewallID);
      params.put(ACL_ID_PARAM_NAME, ACLID);
      Integer id= createDeploymentRequest(firewallID, "Firewall.RemoveACL", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing enable ACL deployment request
   * @param firewallID - Firewall ID
   * @param destinationNetworkInterfaceID - network interface ID
   * @param ACLID - acl ID
   * @param type - ACL type
   */
  public Integer enableACL(int firewallID, int destinationNetworkInterfaceID, int ACLID, int type)
      throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(FIREWALL_ID_PARAM_NAME, firewallID);
      params.put(ACL_ID_PARAM_NAME, ACLID);
      // Keys are put in a different order from the parameter list, which is harmless because
      // values are looked up by name.
      params.put(DEST_NETITF_ID_PARAM_NAME, destinationNetworkInterfaceID);
      params.put(ACL_TYPE_PARAM_NAME, type);
      Integer id= createDeploymentRequest(firewallID, "Firewall.EnableACL", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing disable ACL deployment request
   * @param firewallID - Firewall ID
   * @param destinationNetworkInterfaceID - network interface ID
   * @param ACLID - acl ID
   */
  public Integer disableACL(int firewallID, int destinationNetworkInterfaceID, int ACLID)
      throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(FIREWALL_ID_PARAM_NAME, firewallID);
      params.put(ACL_ID_PARAM_NAME, ACLID);
      params.put(DEST_NETITF_ID_PARAM_NAME, destinationNetworkInterfaceID);
      Integer id= createDeploymentRequest(firewallID, "Firewall.DisableACL", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

}
