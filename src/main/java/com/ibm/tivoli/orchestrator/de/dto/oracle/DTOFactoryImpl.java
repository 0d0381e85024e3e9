package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;

/**
 * Implementation of the DTOFactory.
 */
public class DTOFactoryImpl implements DTOFactory {

  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.InstructionDAO getInstructionDto() {
    // A fresh instance on every call. Nothing is cached or shared between callers.
    return new InstructionDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.InstructionOperandDAO getInstructionOperandDto() {
    return new InstructionOperandDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowDAO getWorkflowDto() {
    return new WorkflowDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowSourceDAO getWorkflowSourceDto() {
    // This is the oracle-package WorkflowSourceDAO, not the interface of the same name in the dao
    // package. The fully qualified return type keeps the two names apart.
    return new WorkflowSourceDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.FormalParameterDAO getFormalParameterDto() {
    return new FormalParameterDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowReferenceOperandDAO getWorkflowReferenceOperandDto() {
    return new WorkflowReferenceOperandDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.InvocationParameterOperandDAO getInvocationParameterOperandDto() {
    return new InvocationParameterOperandDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.DeploymentRequestDAO getDeploymentRequestDto() {
    return new DeploymentRequestDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.DeploymentRequestParameterDAO getDeploymentRequestParameterDto() {
    return new DeploymentRequestParameterDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.BooleanOperandDAO getBooleanOperandDto() {
    // Returns the BooleanOperandDAO defined in this package, whose rows live in
    // WORKFLOW_INSTRUCTION_OPERAND.
    return new BooleanOperandDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.JavaReferenceOperandDAO getJavaReferenceOperandDto() {
    return new JavaReferenceOperandDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.JavaPluginInfoDAO getJavaPluginInfoDto() {
    return new JavaPluginInfoDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.JavaPluginParameterInfoDAO getJavaPluginParameterInfoDto() {
    return new JavaPluginParameterInfoDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.IntegerOperandDAO getIntegerOperandDto() {
    return new IntegerOperandDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.StringOperandDAO getStringOperandDto() {
    return new StringOperandDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowExecutionLogDAO getWorkflowExecutionLogDto() {
    return new WorkflowExecutionLogDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowExecutionLogDetailDAO getWorkflowExecutionLogDetailDto() {
    return new WorkflowExecutionLogDetailDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.ScriptOperandDAO getScriptOperandDto() {
    return new ScriptOperandDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.ResourceRequestLockKeyDAO getResourceRequestLockKeyDto() {
    return new ResourceRequestLockKeyDAO();
  }
  
  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.ExceptionHandlerDAO getExceptionHandlerDto() {
    // Each getter here follows the same pattern. A new DAO type needs a matching method on
    // DTOFactory as well as here.
    return new ExceptionHandlerDAO();
  }

  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.TcDriverFileDAO getTcDriverFileDto() {
    return new TcDriverFileDAO();
  }  
  
  /**
   * Returns an instance to get operations from.
   */
  public com.ibm.tivoli.orchestrator.de.dto.dao.FormalParameterPermissionDAO getFormalParameterPermissionDto() {
    return new FormalParameterPermissionDAO();
  }

}
