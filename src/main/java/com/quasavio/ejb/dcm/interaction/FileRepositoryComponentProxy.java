/*
 * Lets callers issue file repository requests without an EJB container. Each call is passed, with
 * its arguments in the same order, to one FileRepositoryComponentBean made with the proxy. Results
 * and exceptions come back untouched.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * Non-ejb implementation of IFileRepositoryComponent.
 */
public class FileRepositoryComponentProxy implements IFileRepositoryComponentProxy {

  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n" +
      "5724-F75\n" +
      "(C) Copyright Acme Systems  2003, 2004, 2005, 2006\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  /**
   * Initialized with the field, so each method can use it without a null check.
   */
  private FileRepositoryComponentBean bean = new FileRepositoryComponentBean();

  /**
   * @see IFileRepositoryComponent#getFile(int, String, String, int, String, String)
   */
  public Integer getFile(int fileRepositoryID, String sourcePath, String sourceFileName, int destinationId,
      String destinationPath, String destinationFileName) throws DcmInteractionException {
    // The int IDs sit in positions one and four; keep the order matching the bean's getFile,
    // because swapping any two of the four strings would still compile.
    return bean.getFile(fileRepositoryID, sourcePath, sourceFileName, destinationId, destinationPath,
        destinationFileName);
  }

  /**
   * @see IFileRepositoryComponent#putFile(int, int, String, String, String, String)
   */
  public Integer putFile(int fileRepositoryID, int sourceID, String sourcePath, String sourceFileName,
      String destinationPath, String destinationFileName) throws DcmInteractionException {
    return bean.putFile(fileRepositoryID, sourceID, sourcePath, sourceFileName, destinationPath,
        destinationFileName);
  }
  
  /**
   * @see FileRepositoryComponentBean#removeFile(int, String, String)
   */
  public Integer removeFile(int fileRepositoryID, String path, String fileName) throws DcmInteractionException {
    return bean.removeFile(fileRepositoryID, path, fileName);
  }
}
