/*
 * Builds file deployment requests for a file repository. Each method fills a new
 * DERequestParameters map with its arguments under fixed keys. It then calls the inherited
 * createDeploymentRequest with fileRepositoryID and a workflow name and returns the Integer
 * unchanged. A RuntimeException is logged and rethrown as the same object, while
 * DcmInteractionException passes through without being logged.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * 
 * This component represent file repository component.
 */

public class FileRepositoryComponentBean extends BaseComponent {

  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n" +
      "5724-F75\n" +
      "(C) Copyright Acme Systems  2003, 2004, 2005, 2006\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  /* access to the log */
  private static TIOLogger log =
    TIOLogger.getTIOLogger(FileRepositoryComponentBean.class);

  /** parameter names */
  private final static String FILE_REPOSITORY_ID_PARAM_NAME = "FileRepositoryID";
  /**
   * SourceID is set only by putFile and DestinationId only by getFile, so each of the two
   * transfers carries one extra int ID, on the side its key names.
   */
  private final static String SOURCE_ID_PARAM_NAME = "SourceID";
  private final static String SOURCE_PATH_PARAM_NAME = "SourcePath";
  private final static String SOURCE_FILE_NAME_PARAM_NAME = "SourceFileName";
  private final static String DEST_ID_PARAM_NAME = "DestinationId";
  private final static String DEST_PATH_PARAM_NAME = "DestinationPath";
  private final static String DEST_FILE_NAME_PARAM_NAME = "DestinationFileName";
  /**
   * Path and FileName are used only by removeFile, which names a single file rather than a source
   * and a destination.
   */
  private final static String PATH_PARAM_NAME = "Path";
  private final static String FILE_NAME_PARAM_NAME = "FileName";

  /**
   * executing get file deployment request
   */
  public Integer getFile(int fileRepositoryID, String sourcePath, String sourceFileName,
      int destinationId, String destinationPath, String destinationFileName) throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      // For getFile(5, "/src", "a.txt", 9, "/dst", "b.txt") the map holds six entries, and
      // createDeploymentRequest receives 5 as its first argument.
      params.put(FILE_REPOSITORY_ID_PARAM_NAME, fileRepositoryID);
      params.put(SOURCE_PATH_PARAM_NAME, sourcePath);
      params.put(SOURCE_FILE_NAME_PARAM_NAME, sourceFileName);
      params.put(DEST_ID_PARAM_NAME, destinationId);
      params.put(DEST_PATH_PARAM_NAME, destinationPath);
      params.put(DEST_FILE_NAME_PARAM_NAME, destinationFileName);

      Integer id= createDeploymentRequest(fileRepositoryID, "FileRepository.GetFile", params);
      return id;
    }
    catch (RuntimeException e) {
      // Logging before the rethrow records the failure even if the caller later swallows the
      // exception.
      log.errorMessage(e);
      throw e;
    }
  }

  /**
   * executing put file deployment request
   */
  public Integer putFile(int fileRepositoryID, int sourceID, String sourcePath, String sourceFileName,
      String destinationPath, String destinationFileName) throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(FILE_REPOSITORY_ID_PARAM_NAME, fileRepositoryID);
      // putFile has no destination ID, so SourceID takes that slot and the six entries include
      // SourceID instead of DestinationId.
      params.put(SOURCE_ID_PARAM_NAME, sourceID);
      params.put(SOURCE_PATH_PARAM_NAME, sourcePath);
      params.put(SOURCE_FILE_NAME_PARAM_NAME, sourceFileName);
      params.put(DEST_PATH_PARAM_NAME, destinationPath);
      params.put(DEST_FILE_NAME_PARAM_NAME, destinationFileName);

      Integer id= createDeploymentRequest(fileRepositoryID, "FileRepository.PutFile", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }
  
  /**
   * executing remove file deployment request
   */
  public Integer removeFile(int fileRepositoryID, String path, String fileName) throws DcmInteractionException {
    try {
      DERequestParameters params = new DERequestParameters();
      params.put(FILE_REPOSITORY_ID_PARAM_NAME, fileRepositoryID);
      // The path and file name strings are put without a null or empty check in this method.
      params.put(PATH_PARAM_NAME, path);
      params.put(FILE_NAME_PARAM_NAME, fileName);
      Integer id= createDeploymentRequest(fileRepositoryID, "FileRepository.RemoveFile", params);
      return id;
    }
    catch (RuntimeException e) {
      log.errorMessage(e);
      throw e;
    }
  }

}
