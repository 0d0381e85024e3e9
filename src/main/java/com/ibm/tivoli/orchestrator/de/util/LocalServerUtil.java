/*
 * Resolves and caches the id of the server record for the machine this code runs on. The host name
 * comes from the hostname command, or from setLocalServerName, and is kept trimmed in a static
 * field. getLocalServerId first looks up a server by that exact name. It then falls back to a
 * search for the lower-cased name followed by a dot and anything, and accepts only a single hit.
 * Every method is synchronized on the class, so the cached name and id are read and written under
 * one lock.
 */
package com.ibm.tivoli.orchestrator.de.util;

import com.quasavio.kanaha.datacentermodel.Server;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.util.ShellCommandException;
import com.quasavio.kanaha.util.ShellCommandHelper;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.TimeOutException;

import java.sql.Connection;
import java.util.Collection;

public class LocalServerUtil {

  /**
   * -1 means the id is not resolved yet. Any value of 0 or more is returned straight from the
   * cache.
   */
  private static int localServerId = -1;
  private static String localServerName = null;
  
  static synchronized void resetLocalServerId() {
    localServerId = -1;
  }
  
  static synchronized void setLocalServerName(String newName) {
    localServerName = newName;
  }
  
  static synchronized String getLocalServerName() {
    if (localServerName != null) {
      return localServerName;
    }
    
    ShellCommandHelper cmdHelper = new ShellCommandHelper("hostname");
    try {
      localServerName = cmdHelper.execute();
    } catch (ShellCommandException e) {
      throw new DeploymentException(e);
    } catch (TimeOutException e) {
      throw new DeploymentException(e);
    }
    
    if (localServerName == null || localServerName.trim().length() == 0) {
      throw new DeploymentException(ErrorCode.COPTDM039EccCannotfindthelo_perationnotfound);
    }
    // Trimming strips whitespace such as the newline that follows the command's output, so the
    // stored name can match a server name exactly.
    localServerName = localServerName.trim();
    
    return localServerName;
  }
  
  public static synchronized int getLocalServerId(Connection conn) throws DeploymentException {
    if (localServerId >= 0) {
      return localServerId;
    }
    // Called for its side effect: the lookups below read the localServerName field, not the return
    // value.
    getLocalServerName();
    
    Server localServer = Server.findByName(conn, localServerName);
    if (localServer != null) {
      localServerId = localServer.getId();
      return localServerId;
    }
    
    //try to find a server with the matching prefix:
    Collection servers = Server.findByNameSearch(conn, localServerName.toLowerCase() + '.' + '%');
    // Both zero matches and several matches fall through to the exception, and the id stays -1.
    if (servers.size() == 1) {
      localServer = (Server) servers.iterator().next();
      localServerId = localServer.getId();
      return localServerId;
    }
    
    throw new DeploymentException(ErrorCode.COPTDM094EdeCannotLocateLocalServer, localServerName);
  }
}
