/*
 * Starts another workflow asynchronously: it turns the actual parameters of an invocation
 * instruction into a map of formal parameter name to raw value, asks MessageTranslatorProxy to
 * create a deployment request from that map, and returns the request id as text. spawn calls
 * getParameters first, then log, and log needs the map that getParameters built because its keys
 * are the formal parameter names. The connection, the call stack and the DTO factory are inherited
 * from ASSIGNHelper and set through the constructor. Variable values are read from the top frame
 * of that stack.
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.engine.CallStack;
import com.ibm.tivoli.orchestrator.de.engine.StringArrayValue;
import com.ibm.tivoli.orchestrator.de.engine.StringValue;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;
import com.ibm.tivoli.orchestrator.de.expressionevaluator.ExpressionEvaluator;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.de.messagetranslator.MessageTranslatorProxy;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class SpawnInvoker extends ASSIGNHelper {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software Ltd.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

    private static TIOLogger log = TIOLogger.getTIOLogger(SpawnInvoker.class);
        
    SpawnInvoker(Connection conn, CallStack cs) {
        super(conn, cs);
    }
    
    /**
     * The returned id is the deployment request's number in decimal, for example a request id of
     * 12345 gives "12345".
     */
    String spawn(String workflowName, long instructionId) throws SQLException {
        Map params = getParameters(workflowName, instructionId);
        MessageTranslatorProxy proxy = new MessageTranslatorProxy();
        Long requestId = proxy.createDeploymentRequest(workflowName, params);
        // Write to the workflow execution log:
        log(workflowName, params, requestId.longValue());
        return "" + requestId;
    }
    
    /**
     * Pairs the instruction's invocation operands with the workflow's formal parameters by
     * position, so both DAO collections must come back in the same order. Only input parameters
     * end up in the map. An unknown workflow name raises NoSuchWorkflowException, which carries
     * the instruction's source position.
     */
    private Map getParameters(String workflowName, long instructionId) throws SQLException {
        Map result = new HashMap();
        
        Workflow workflow = dtos.getWorkflowDto().findByName(conn(), workflowName); 
        if (workflow == null) throw new com.ibm.tivoli.orchestrator.de.engine.NoSuchWorkflowException(workflowName, //
                getInstructionDAO().getInstructionSourceCodePosition(conn(), instructionId));
        // get params of the invocation
        Collection params = getInstructionDAO().getInvocationParameters(conn(), instructionId);
        
        long workflowId = workflow.getId();

        Collection workflowFormalParams = dtos.getFormalParameterDto().findByWorkflowId(conn(), workflowId);
            
        Iterator iterParam = params.iterator();
        Iterator iterFormalParam = workflowFormalParams.iterator();
        // The count covers output parameters as well as inputs, because filtering happens later: a
        // workflow with two inputs and one output needs three operands. Matching sizes also keep
        // iterFormalParam.next() from running out inside the loop.
        if(params.size()!=workflowFormalParams.size()){ 
            throw new com.ibm.tivoli.orchestrator.de.engine.InvalidNumberOfParametersException(workflowName, //
                    workflowFormalParams.size(), params.size());
        }
        while(iterParam.hasNext()){
            InvocationParameterOperand param = (InvocationParameterOperand) iterParam.next();
            FormalParameter formalParam = (FormalParameter) iterFormalParam.next();
            String paramName = formalParam.getName();
            VariableValue paramValue = null;
            boolean isParamEncrypted = formalParam.isEncrypted();
            VariableValue variable =  null;
            // Both iterators have already advanced, so skipping an output parameter here keeps the
            // two sequences aligned.
            if(formalParam.isInput() == false) 
                continue;
            // There are three sources for a value: an expression evaluated against the top frame's
            // variables, a named local variable, or neither, which gives an empty value.
            if(param.getExpression() != null){
                    paramValue = ExpressionEvaluator.evaluateString(param.getLocalName(), param.getExpression(), stack.peek().getVariableMap());
            } else if (param.getLocalName() != null){
                variable = stack.peek().getValue(param.getLocalName());
                if(variable == null)
                    throw new com.ibm.tivoli.orchestrator.de.engine.NoSuchVariableException(param.getLocalName());
                paramValue = variable;                
                // paramValue is the very object held in the stack frame, so this encrypted flag
                // stays on the caller's variable. It is encrypted if either the formal parameter
                // or the variable says so.
                paramValue.setEncrypted( isParamEncrypted || paramValue.isEncrypted());
            } else {
                // no value: we spawn with null, therefore depending on formalParam.isArray 
                // we will the create the corresponding null value instance:
                if(formalParam.isArray()){
                    // An array parameter with no value gets an empty array rather than null; a
                    // scalar gets a StringValue whose content is null.
                    paramValue = new StringArrayValue(new String[0], isParamEncrypted);
                } else {
                    paramValue = new StringValue(null, isParamEncrypted);
                }
            }
            
            if (paramValue != null)
                result.put(paramName, paramValue.getValue());
        }
        
        return result;
    }
    
    /**
     * Writes one debug header entry for the spawn and keeps its id, then writes one detail row per
     * logged input value under that id. The formal parameters are looked up again by workflow name
     * so that each value can be logged with its encrypted flag.
     */
    private void log(String operation, Map params, long requestId)
    {
        long spawnLogId = com.ibm.tivoli.orchestrator.de.engine.WorkflowExecutionLogger.log(
            "debug", 
            "Workflow Spawn",
                      "Spawn  '" + operation +"' (request id:" + requestId  + ")",
                      stack
            );

      // This is a running sequence over every detail row. For a scalar a followed by a two-element
      // array b, a gets 0 and b's elements get 1 and 2, with array indices 0 and 1.
      int iParameter = 0;
      DTOFactory dtos = new DTOFactoryImpl();
      Connection conn = ConnectionManager.getConnection();
      try {
          Workflow workflow = dtos.getWorkflowDto().findByName(conn(), operation);
          Collection workflowFormalParams = dtos.getFormalParameterDto().findByWorkflowId(conn, workflow.getId());
          conn.commit();
          for (Iterator iterFormalParam = workflowFormalParams.iterator(); iterFormalParam.hasNext();)
          {
              FormalParameter formalParam = (FormalParameter) iterFormalParam.next();
              if(!formalParam.isInput())
                  continue;
              
              Object wfParam = params.get(formalParam.getName());
              
              // Array values are logged one row per element, so an empty array writes no rows.
              // Scalars whose value is null are not logged at all, because of the null check
              // further down.
              if (wfParam instanceof String[])
              {
                  String[] values = (String[]) wfParam;
                  if (values!=null)
                  {
                      for(int i=0; values!=null && i < values.length; i++) 
                      {
                          com.ibm.tivoli.orchestrator.de.engine.WorkflowExecutionLogger.logDetail(
                              spawnLogId,
                              iParameter++,
                              i,
                              formalParam.getName(),
                              values[i],
                              formalParam.isEncrypted()
                              );
                      }
                  } else
                  {
                      com.ibm.tivoli.orchestrator.de.engine.WorkflowExecutionLogger.logDetail(
                          spawnLogId,
                          iParameter++,
                          formalParam.getName(),
                          "null",
                          formalParam.isEncrypted()
                          );
                  }
              }
              else if (wfParam != null)
              {
                  com.ibm.tivoli.orchestrator.de.engine.WorkflowExecutionLogger.logDetail(
                      spawnLogId,
                      iParameter++,
                      formalParam.getName(),
                      wfParam.toString(),
                      formalParam.isEncrypted()
                      );
              }
          }
      } catch (SQLException e) {
          // The SQLException is logged and not rethrown, so a logging failure does not fail the
          // spawn after the request has already been created.
          log.error(e);
      } finally {
          ConnectionManager.closeConnection(conn);
      }
    }
 
}
