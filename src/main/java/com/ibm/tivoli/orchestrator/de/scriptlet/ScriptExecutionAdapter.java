/*
 * Static helpers around a stored Script record and a script run by the ExecuteScript workflow.
 * toFile writes a script's content to disk, and getCmd builds the command line that runs that
 * file; both look the script up by id on a connection they open and close themselves.
 * getExecutionResult uses the caller's connection instead. It gathers the outcome of the run into
 * a ScriptExecutionResult, taken from the deployment request and from the workflow's stop log.
 */
package com.ibm.tivoli.orchestrator.de.scriptlet;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLogDetail;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.datacentermodel.Script;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.GUIDGenerator;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.NotSupportedScriptTypeException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

public class ScriptExecutionAdapter
{
  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n"
      + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
      + "All Rights Reserved\n"
      + "US Government Users Restricted Rights -Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  /**
   * Workflow name used to select the execution log whose details carry the return code and the
   * output.
   */
  public static final String EXECUTE_SCRIPT_WKF_NAME = "ExecuteScript";
   
  /**
   * Returns only the file name, not the full path; the file is written directly in destPath.
   */
  public static String toFile(long scriptId, String destPath) throws IOException
  {
    Connection conn = ConnectionManager.getConnection();
    try
    {
      Script script = Script.findById(conn, scriptId, false);
      
      // The GUID prefix gives each call its own file, so writing the same script twice does not
      // overwrite it; a script named run.sh becomes GUID_run.sh.
      String filename = GUIDGenerator.getNewGUID() + "_" + script.getName();
      FileWriter writer = new FileWriter(destPath + File.separator + filename);
      writer.write(script.getContent());
      writer.close();
      
      return filename;
    }
    finally
    {
      ConnectionManager.closeConnection(conn);
    }
  }
  
  /**
   * Builds the command line but does not run it. scriptName is used verbatim, for example the name
   * returned by toFile, and a null parameters array adds nothing.
   */
  public static String getCmd(String scriptName, long scriptId, String[] parameters) throws NotSupportedScriptTypeException
  {
    Connection conn = ConnectionManager.getConnection();
    String cmd = null;
    try
    {
      Script script = Script.findById(conn, scriptId, false);
      
      // The type match ignores case, so SH or Bash also qualify; a null type matches neither
      // branch and ends in the exception below.
      if (("sh".equalsIgnoreCase(script.getType()))
          || ("bash".equalsIgnoreCase(script.getType())))
      {
        // Parameters are joined with single spaces and no quoting: scriptName a.sh with parameters
        // x and y gives bash ./a.sh x y.
        cmd = "bash ./" + scriptName;
        for (int i=0; parameters!=null && i<parameters.length; i++)
        {
          cmd = cmd + " " + parameters[i];
        }
      }
      else if ("perl".equalsIgnoreCase(script.getType()))
      {
        // Perl scripts get no interpreter prefix and no ./, so p.pl with parameter x gives p.pl x.
        cmd = scriptName;
        for (int i=0; parameters!=null && i<parameters.length; i++)
        {
          cmd = cmd + " " + parameters[i];
        }
      }
      else
      {
        throw new NotSupportedScriptTypeException(ErrorCode.COPCOM429EdcmScriptTypeNotSupported, script.getType());
      }

      return cmd;
    }
    finally
    {
      ConnectionManager.closeConnection(conn);
    }
  }
  
  public static ScriptExecutionResult getExecutionResult(Connection conn, long requestId)
  {
    ScriptExecutionResult result = new ScriptExecutionResult();
    
    DTOFactory dtos = new DTOFactoryImpl();
    
    try
    {
      DeploymentRequest request = dtos.getDeploymentRequestDto().findByPrimaryKey(conn, requestId);
      result.status = request.getStatus();
      
      // Only the first matching log entry is read; with none, the result carries the status and
      // null output fields.
      Collection logs = dtos.getWorkflowExecutionLogDto().findByDeploymentRequestIdAndTypeAndWorkflow(conn, requestId, "Workflow Stop", EXECUTE_SCRIPT_WKF_NAME);
      
      if (logs != null && logs.size()>0)
      {
        WorkflowExecutionLog log = (WorkflowExecutionLog) logs.iterator().next();
        
        Collection details = dtos.getWorkflowExecutionLogDetailDto().findByWorkflowExecutionLogId(conn, log.getId());
        Iterator detailsIter = details.iterator();
        while (detailsIter.hasNext())
        {
          WorkflowExecutionLogDetail detail = (WorkflowExecutionLogDetail) detailsIter.next();
          
          // Names are matched by prefix, and a later matching detail overwrites an earlier one.
          if (detail.getName().startsWith("ReturnCode"))
          {
            result.returnCode = detail.getValue();
          }
          else if (detail.getName().startsWith("ReturnErrorString"))
          {
            result.stderr = detail.getValue();
          }
          else if (detail.getName().startsWith("ReturnResult"))
          {
            result.stdout = detail.getValue();
          }
        }
      }
      
      return result;
    }
    catch (SQLException e)
    {
      // SQL failures from any of the lookups surface as an unchecked DataCenterSystemException.
      throw new DataCenterSystemException(e);
    }    
  }
}
