package com.quasavio.kanaha.de.messagetranslator;

import java.io.Serializable;

/**
 * <p>
 * Instances of this class represent plan affected DCM objects, when a so-called
 * object-based lock is on.
 * </p>
 */

public class DcmObjectLock implements Serializable
{
  public static final String IBM_COPYRIGHT =
    "Licensed Materials - Property of IBM\n"
    + "5724-F75\n"
    + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
    + "All Rights Reserved\n"
    + "US Government Users Restricted Rights -Use, duplication or \n"
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  /** Id of the DCM object to be locked */
  private int dcmObjectId = 0;
  
  /** 
   * Indicates how long the engine (actually, process) should 
   * wait before give up trying to get the DCM object lock. 
   */
  private int timeout = 0;

  /** 
   * Indicates how long the engine (actually, process) should
   * hold the DCM object lock. 
   */
  private int expiry = 0;
  
  /** Locking key of this DCM object lock */
  private Long lockKey = null; 
  
  /** 
   * Id of the deployment request associated with this lock.
   */
  private Integer deploymentRequestId = null;
  
  /**
   * The constructor sets only the id, timeout and expiry; lockKey and deploymentRequestId stay
   * null until they are set separately.
   */
  public DcmObjectLock (int dcmObjectId, int timeout, int expiry) 
  {
    setDcmObjectId (dcmObjectId);
    setTimeout (timeout);
    setExpiry (expiry);
  }
  
  /**
   * @return Returns the dcmObjectId.
   */
  public int getDcmObjectId () 
  {
    return dcmObjectId;
  }
  
  /**
   * @return Returns the expiry.
   */
  public int getExpiry () 
  {
    return expiry;
  }
  
  /**
   * @return Returns the timeout.
   */
  public int getTimeout () 
  {
    return timeout;
  }
  
  /**
   * <p>Sets the dcmObjectId variable.</p>
   * @param dcmObjectId The dcmObjectId to set.
   */
  public void setDcmObjectId (int dcmObjectId) 
  {
    this.dcmObjectId = dcmObjectId;
  }
  
  /**
   * <p>Sets the expiry variable.</p>
   * @param expiry The expiry to set.
   */
  public void setExpiry (int expiry) 
  {
    // No range check is done here; a zero or negative expiry is stored as given.
    this.expiry = expiry;
  }
  
  /**
   * <p>Sets the timeout variable.</p>
   * @param timeout The timeout to set.
   */
  public void setTimeout (int timeout) 
  {
    // No range check is done here; a zero or negative timeout is stored as given.
    this.timeout = timeout;
  }

  /**
   * <p>Returns deploymentRequestId</p>
   * @return the value of deploymentRequestId
   */
  public Integer getDeploymentRequestId ()
  {
    return this.deploymentRequestId;
  }

  /**
   * <p>Sets the deploymentRequestId variable.</p>
   * @param deploymentRequestId The deploymentRequestId to set.
   */
  public void setDeploymentRequestId (Integer deploymentRequestId)
  {
    // A null id leaves the lock with no deployment request associated.
    this.deploymentRequestId = deploymentRequestId;
  }

  /**
   * <p>Returns lockKey</p>
   * @return the value of lockKey
   */
  public Long getLockKey ()
  {
    // Returns null until a key has been assigned through either setLockKey overload.
    return this.lockKey;
  }

  /**
   * <p>Sets the lockKey variable.</p>
   * @param lockKey The lockKey to set.
   */
  public void setLockKey (Long lockKey)
  {
    this.lockKey = lockKey;
  }

  /**
   * <p>Sets the lockKey variable.</p>
   * @param lockKey The lockKey to set.
   */
  public void setLockKey (long lockKey)
  {
    // The primitive overload boxes the key, so once this is called getLockKey never returns null.
    this.lockKey = new Long (lockKey);
  }
}
