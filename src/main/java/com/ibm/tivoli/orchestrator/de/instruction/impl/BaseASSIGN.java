package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.dto.BooleanOperand;
import com.ibm.tivoli.orchestrator.de.dto.StringOperand;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.expressionevaluator.DCMQueryExpressionEvaluator;
import com.ibm.tivoli.tpm.ql.DcmQueryEngineException;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

/**
 * 
 * This class is an abstract implementation of the instruction executor interface for selecting a variable(s) and assigning a value.
 *  
 */
public abstract class BaseASSIGN extends AbstractInstructionExecutor {
    
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of IBM\n" +
		"5724-F75\n" +
		"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights -" +
		"Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

    public final static boolean XA = true;

    /**
     * The name of the operand holding the name of the variable to be assigned to.
     */
    public final static String VARIABLE_OPERAND_NAME = "variable";
    public final static String ARRAY_VARIABLE_INDEX = "index";
    public final static String EXPR_ARRAY_VARIABLE_INDEX = "expr_index";

    /**
     * The name of the operand in which the language expression ID is expressed.
     */
    public final static String LANGUAGE_OPERAND_NAME = "language";

    /**
     * The name of the operand in which the query expression is expressed.
     */
    public final static String EXPRESSION_OPERAND_NAME = "expression";

    /**
     * The name of the operand in which the query expression runtime parameter
     * values are expressed.
     */
    public final static String PARAMS_OPERAND_NAME = "params";

    /**
     * The name of the operand in which the "create variable" BooleanValue is
     * expressed.
     */
    public final static String CREATE_VARIABLE_OPERAND_NAME = "create variable";

    /**
     * The name of the operand in which the "variable encrypted" BooleanValue is
     * expressed.
     */
    public final static String IS_ENCRYPTED_OPERAND_NAME = "is encrypted";

    /**
     * The name of the operand in which the "variable internal" BooleanValue is
     * expressed.
     */
    public final static String IS_INTERNAL_OPERAND_NAME = "is internal";

    
    /**
     * Evaluates the given DCM query against the variables of the current
     * stack frame.
     * 
     * @param conn
     * @param select
     *            the DCM query expression
     * @return the query results
     * @throws DcmQueryEngineException
     */
    protected String[] evaluateSelect(final Connection conn, final String select) throws DcmQueryEngineException {
        DCMQueryExpressionEvaluator eval = new DCMQueryExpressionEvaluator();
        Map variableMap = stack.peek().getVariableMap();
        
        // The result is cast to String[]; an evaluator result of any other array type fails here
        // with ClassCastException.
        String[] result = (String[])eval.evaluateArray(select, variableMap);
        
        return result;
    }

    
    /**
     * execute actions.
     * 
     * @param instructionId
     * @param varName
     * @param createVar
     * @param isEncrypted
     * @param isInternalVar
     * @throws SQLException 
     * @throws DeploymentException 
     * @throws DcmQueryEngineException 
     */
    protected abstract void execute(final long instructionId, final String varName, final boolean createVar, final boolean isEncrypted, final boolean isInternalVar) throws SQLException, DcmQueryEngineException, DeploymentException;

    
    /**
     * Operands are read by name. A missing boolean operand counts as false, and a missing variable
     * operand leaves varName null.
     */
    protected Long execute(final WorkflowExecutionThread weThread, final int retry) throws SQLException {
        final long instructionId = weThread.getInstructionId();
        
        String varName = null;
        {
            StringOperand op = dtos.getStringOperandDto().findByInstructionIdAndName(conn(), instructionId, VARIABLE_OPERAND_NAME);
            if(null != op) varName = op.getStringValue();
        }
        
        final boolean createVar;
        {
            BooleanOperand op = dtos.getBooleanOperandDto().findByInstructionIdAndName(conn(), instructionId, CREATE_VARIABLE_OPERAND_NAME);
            createVar = (op != null && op.getBooleanValue());
        }
        
        final boolean isEncrypted;
        {
            BooleanOperand op = dtos.getBooleanOperandDto().findByInstructionIdAndName(conn(), instructionId, IS_ENCRYPTED_OPERAND_NAME);
            isEncrypted = (op != null && op.getBooleanValue());
        }
        
        boolean isInternalVar = false;
        
        // "is internal" is read only when a variable is being created. Otherwise it stays false
        // whatever the operand holds.
        if ( createVar ) {
            final BooleanOperand operand = dtos.getBooleanOperandDto().findByInstructionIdAndName(conn(), instructionId, IS_INTERNAL_OPERAND_NAME);
            isInternalVar = (operand != null && operand.getBooleanValue() );
        }
        
        // The subclass action runs before the pointer advances. If it throws, super.execute is
        // never reached, so the instruction is not advanced.
        BaseASSIGN.this.execute(instructionId, varName, createVar, isEncrypted, isInternalVar);
        
        return super.execute(weThread, retry);
    }
    
}
