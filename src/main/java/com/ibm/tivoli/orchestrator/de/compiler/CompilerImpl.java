/*
 * Turns a parsed workflow AST into a CompiledWorkflow and writes one to the database. compile runs
 * a CompilerVisitor over the tree. save then stores the workflow row, inserting it or updating the
 * row found by name. After that it stores the source text, the formal parameters with their
 * permissions, and each instruction with its operands and exception handlers. Every write uses the
 * caller's connection, and nothing here commits or rolls back. The loader handed to
 * CompilerVisitor is kept in a field, so a loader created by the first compile is reused by later
 * ones.
 */
package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.datacentermodel.accesscontrol.InstancePermission;
import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.ast.ASTNode;
import com.ibm.tivoli.orchestrator.de.dao.PersistentStateException;
import com.ibm.tivoli.orchestrator.de.dao.WorkflowDAOBean;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.ExceptionHandler;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameterPermission;
import com.ibm.tivoli.orchestrator.de.dto.Instruction;
import com.ibm.tivoli.orchestrator.de.dto.InstructionOperand;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowSource;
import com.ibm.tivoli.orchestrator.de.dto.dao.InstructionDAO;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.util.exception.IntegrityConstraintException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class CompilerImpl{

    /**
     * Loader passed to every CompilerVisitor. When null at the first compile, it becomes a
     * DefaultWorkflowResolver built on that call's connection and is kept for later calls, even
     * ones made with another connection.
     */
    private WorkflowLoader resolver;

    /**
     * Constructor.
     *
     */
    CompilerImpl(WorkflowLoader wr){
        resolver = wr;
    }

    /**
     * Leaves resolver null, so the first compile creates the default one.
     */
    CompilerImpl(){
    }
    
    /**
     * One factory whose DAOs serve every step of save and its helpers.
     */
    private DTOFactory dtos = new  DTOFactoryImpl();
    /**
     * Compiles the harvested AST.
     *
     * @param workflowFile the AST to compile
     * @return a CompiledWorkflow object encapsulating the compiled artifacts
     */
    public CompiledWorkflow compile(ASTNode workflowFile, Connection conn){
        if (resolver == null) {
            resolver = new DefaultWorkflowResolver(conn);
        }
        // The visitor collects its results while the tree is traversed, so getCompiledWorkflow
        // only has a complete result after traverse returns.
        CompilerVisitor compiler = new CompilerVisitor(conn, resolver);
        workflowFile.traverse(compiler);
        return compiler.getCompiledWorkflow();
    }
    
    /**
     * A new bean per call; no DAO state is kept between saves.
     */
    private WorkflowDAOBean getWorkflowDAO(){
        return new WorkflowDAOBean();
    }
    
    /**
     * Returns the stored workflow id. For a workflow that already exists, this is the id of the
     * row found by name. A constraint violation is reported as
     * DEErrorCode.COPDEX132ESaveNotAllowDuringWkfExecution with the workflow name. Other SQL
     * errors are wrapped as they are, and rows written before the failure are left to the caller's
     * transaction.
     */
    public long save(CompiledWorkflow compiledWorkflow, Connection conn) throws PersistentStateException{
        InstructionDAO instructionDao = dtos.getInstructionDto();
        try {
           
            long workflowId;
            // The workflow name is the lookup key that decides between update and insert.
            Workflow oldWorkflow = dtos.getWorkflowDto().findByName(conn, compiledWorkflow.getWorkflow().getName());
            if (oldWorkflow != null) {
                workflowId = oldWorkflow.getId();
                // The old id is copied onto the new workflow before update so that update targets
                // the same row. The id stays stable while its dependent objects are deleted and
                // then recreated below, which keeps them from being duplicated.
                compiledWorkflow.getWorkflow().setId(workflowId);
                getWorkflowDAO().deleteWorkflowObjectsKeepWorkflow(conn, workflowId);
                dtos.getWorkflowDto().update(conn, compiledWorkflow.getWorkflow());
            } else {
                workflowId = dtos.getWorkflowDto().insert(conn, compiledWorkflow.getWorkflow());
            }
            // The text a workflow was compiled from is kept with it.
            if (compiledWorkflow.getWorkflow() instanceof WorkflowSource) {
                dtos.getWorkflowSourceDto().update(conn, (WorkflowSource)compiledWorkflow.getWorkflow());
            }
            
            // Parameters are stored before the instructions, and their position is their index in
            // the array.
            createWorkflowParameters(conn, workflowId, compiledWorkflow.getParameters(), compiledWorkflow.getParameterPermissions());
            
            Iterator iterInstruction = compiledWorkflow.getInstructions().iterator();
            while(iterInstruction.hasNext()){
                CompiledInstruction compiledInstruction = (CompiledInstruction)iterInstruction.next();
                Instruction instr = compiledInstruction.getInstruction();
                instr.setWorkflowId(new Long(workflowId));
    
                // The generated instruction id is the key used by both its operands and its
                // exception handlers, so the instruction must be inserted before either of them.
                long instructionId = instructionDao.insert(conn, instr);
                createOperands(conn, instructionId, workflowId, compiledInstruction.getOperands());
                createExceptionTable(conn, instructionId, compiledInstruction.getExceptionHandlers());
            }
            return workflowId;
        } catch (IntegrityConstraintException ice) {
            throw new PersistentStateException(DEErrorCode.COPDEX132ESaveNotAllowDuringWkfExecution, compiledWorkflow.getWorkflow().getName(), ice);
        } catch(SQLException ex){
            throw new PersistentStateException(ex);
        }
    }

    /**
     * Each map value is either a single operand, stored with index 0, or an array stored one row
     * per element with the element's position as its index. For example, key args mapped to three
     * operands gives three rows named args with indexes 0, 1 and 2. A null map stores nothing, and
     * any other value type throws IllegalArgumentException.
     */
    private void createOperands(Connection conn, long instructionId, long workflowId, Map operands){
        try {
            if(operands==null){
                return;
            }
            Iterator nameIter = operands.keySet().iterator();
            while(nameIter.hasNext()){
                String operandName = (String)nameIter.next();
                Object obj = operands.get(operandName);
                if(obj instanceof InstructionOperand){
                    InstructionOperand operand = (InstructionOperand)obj;
                    operand.setInstructionId(instructionId);
                    operand.setWorkflowId(workflowId);
                    operand.setName(operandName);
                    operand.setIndex(0);
                    operand.insert(conn);
                } else if(obj instanceof InstructionOperand[]){
                    InstructionOperand[] operand = (InstructionOperand[])obj;
                    for(int i=0; i< operand.length; i++){
                        operand[i].setInstructionId(instructionId);
                        operand[i].setWorkflowId(workflowId);
                        operand[i].setName(operandName);
                        operand[i].setIndex(i);
                        operand[i].insert(conn);
                    }
                } else {
                    throw new IllegalArgumentException();
                }
            }
        } catch (SQLException ex) {
            throw new PersistentStateException(ex);
        }
    }
    
    /**
     * paramPermissions is read in parallel with params: entry i holds the permissions for
     * parameter i. A null params array stores nothing.
     */
    private void createWorkflowParameters(Connection conn, long workflowId, FormalParameter[] params, InstancePermission[][] paramPermissions) {
        try {
            if(params != null) {
            	for (int iParam = 0; iParam < params.length ; iParam++) {
                    params[iParam].setWorkflowId(workflowId);
            		params[iParam].setPosition(iParam);
                    long id = dtos.getFormalParameterDto().insert(conn, params[iParam]);
                    // The generated id is set back on the parameter because
                    // createParameterPermissions reads it through getId.
                    params[iParam].setId(id);
                      
                    createParameterPermissions(conn, params[iParam], paramPermissions[iParam]);
            	}
            }
        } catch (SQLException ex) {
            throw new PersistentStateException(ex);
        }
    }

	/**
	 * Inserts one FormalParameterPermission row per instance permission, linking the parameter id
	 * to the permission id. A null array adds none. SQLException goes to the caller, which wraps
	 * it.
	 */
	private void createParameterPermissions(Connection conn, FormalParameter formalParameter,
			InstancePermission[] instancePermissions) throws SQLException {
		if (instancePermissions != null) {
			for (int iPerm = 0; iPerm < instancePermissions.length; iPerm++) {
				FormalParameterPermission paramPerm= new FormalParameterPermission();
				paramPerm.setFormalParameterId(formalParameter.getId());
				paramPerm.setInstancePermissionId(instancePermissions[iPerm].getInstancePermissionId());
				dtos.getFormalParameterPermissionDto().insert(conn, paramPerm);
			}
		}
	}

    /**
     * Each handler's exception table id is set to the owning instruction id, so the handlers of
     * one instruction share that key. A null list stores nothing.
     */
    private void createExceptionTable(Connection conn, long instructionId, List exceptionHandlers) {
        if(exceptionHandlers == null){
            return;
        }

        try {
            Iterator iterExceptionHandlers = exceptionHandlers.iterator();
            while(iterExceptionHandlers.hasNext()){
                ExceptionHandler handler = (ExceptionHandler)iterExceptionHandlers.next();
                handler.setExceptionTableId(instructionId);
                dtos.getExceptionHandlerDto().insert(conn, handler);
            }
        } catch (SQLException ex) {
            throw new PersistentStateException(ex);
        }
    }

    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of IBM\n"
        + "5724-F75\n"
        + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -"
        + "Use, duplication or \n"
        + "disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";
}
