/*
 * Declares the accessors through which the persistent classes of this package obtain their
 * data-access objects. BooleanOperand, for example, calls getBooleanOperandDto() on its dtos
 * reference and then passes itself to the returned object's insert or update. Despite the Dto
 * suffix, each method returns a DAO type. The interface fixes only the return types. Whether a DAO
 * is shared or built fresh on each call is up to the implementing class. Each operand kind has its
 * own accessor, alongside the general InstructionOperandDAO.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import com.ibm.tivoli.orchestrator.de.dto.dao.BooleanOperandDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.DeploymentRequestDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.DeploymentRequestParameterDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.ExceptionHandlerDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.FormalParameterDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.FormalParameterPermissionDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.InstructionDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.InstructionOperandDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.IntegerOperandDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.InvocationParameterOperandDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.JavaPluginInfoDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.JavaPluginParameterInfoDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.JavaReferenceOperandDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.ResourceRequestLockKeyDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.ScriptOperandDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.StringOperandDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.TcDriverFileDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowExecutionLogDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowExecutionLogDetailDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowReferenceOperandDAO;
import com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowSourceDAO;

/**
 * This interface is to be implemented by a DTO factory. 
 *
 */
public interface DTOFactory {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Methods to get DAOs
    public InstructionDAO getInstructionDto();

    /**
     * Workflow rows and their source text are reached through separate DAOs: this method and the
     * next one.
     */
    public WorkflowDAO getWorkflowDto();

    public WorkflowSourceDAO getWorkflowSourceDto();

    public FormalParameterDAO getFormalParameterDto();

    /**
     * This is the operand DAO that is not tied to a single kind of operand; the typed operand DAOs
     * have their own accessors below.
     */
    public InstructionOperandDAO getInstructionOperandDto();

    public WorkflowReferenceOperandDAO getWorkflowReferenceOperandDto();

    public InvocationParameterOperandDAO getInvocationParameterOperandDto();

    /**
     * Requests and their parameters are stored through two separate DAOs, so saving a request does
     * not, through this interface, save its parameters.
     */
    public DeploymentRequestDAO getDeploymentRequestDto();

    public DeploymentRequestParameterDAO getDeploymentRequestParameterDto();

    public JavaReferenceOperandDAO getJavaReferenceOperandDto();

    public JavaPluginInfoDAO getJavaPluginInfoDto();

    public JavaPluginParameterInfoDAO getJavaPluginParameterInfoDto();

    public IntegerOperandDAO getIntegerOperandDto();

    public StringOperandDAO getStringOperandDto();

    /**
     * BooleanOperand's insert and update both go through the object returned here, on each call.
     */
    public BooleanOperandDAO getBooleanOperandDto();

    /**
     * Execution logs and their detail lines are served by separate DAOs, matching the pair of
     * accessors here.
     */
    public WorkflowExecutionLogDAO getWorkflowExecutionLogDto();

    public WorkflowExecutionLogDetailDAO getWorkflowExecutionLogDetailDto();

    public ScriptOperandDAO getScriptOperandDto();

    public ResourceRequestLockKeyDAO getResourceRequestLockKeyDto();

    /**
     * These last three accessors have no public modifier but are still public, since interface
     * methods are implicitly public.
     */
    ExceptionHandlerDAO getExceptionHandlerDto();

    TcDriverFileDAO getTcDriverFileDto();

    FormalParameterPermissionDAO getFormalParameterPermissionDto();
}
