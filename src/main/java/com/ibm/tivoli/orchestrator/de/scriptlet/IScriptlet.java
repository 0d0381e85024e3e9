package com.ibm.tivoli.orchestrator.de.scriptlet;

/**
 * Execution callbacks for a scriptlet. Each execute method runs on the target identified by epId,
 * either locally or through the Expect resource manager.
 */
public interface IScriptlet
{
  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n"
      + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
      + "All Rights Reserved\n"
      + "US Government Users Restricted Rights -Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  /**
   * Need to define two types of scriptlet methods, one for default RM local execution
   * the other for Expect resource manager
   * @param epId
   */
  public void executeLocal(long epId);
  public void executeExpect(long epId);
  
  /**
   * Call back method for DE to get local resource manager Id. The Id must be one of the supported
   * execution resource providers.
   */
  public int getLocalId();
  
  /**
   * Retrieves the resource provider id applicable for the target on which the execution is done
   * @param epId
   */
  public int getTargetId(long epId);
  
  /**
   * Retrieves the credential key of the target specified by epId
   * @param epId
   */
  public String getCredentialKey(long epId);
}
