package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.datacentermodel.accesscontrol.InstancePermission;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.Instruction;
import com.ibm.tivoli.orchestrator.de.dto.InstructionOperand;
import com.ibm.tivoli.orchestrator.de.dto.JavaReferenceOperand;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowReferenceOperand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CompiledWorkflow {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n5724-F75\n(C) Copyright Example Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private Workflow workflow = null;
	private FormalParameter[] parameters = null;
	private InstancePermission [][] parameterPermissions = null;
	private List instructions = new ArrayList();
    private List compileErrors = new ArrayList();
    private List compileWarnings = new ArrayList();

	/**
	 * May be called only once; a second call throws IllegalStateException. Permission slots start
	 * null, one per parameter.
	 */
	void setWorkflow(Workflow workflow, FormalParameter[] parameters) {
		if ((this.workflow != null) || (this.parameters != null)) {
			throw new IllegalStateException();
		}
		this.workflow = workflow;
		this.parameters = parameters;
		// Throws NullPointerException if parameters is null, after workflow and parameters have
		// already been set.
		parameterPermissions = new InstancePermission [parameters.length][];
	}

	public Workflow getWorkflow() {
		return workflow;
	}

	public FormalParameter[] getParameters() {
		return parameters;
	}

	
	public InstancePermission[][] getParameterPermissions () {
		return parameterPermissions;
	}
	
	public InstancePermission[] getParameterPermissions (int iParam) {
		return parameterPermissions[iParam];
	}
	
	public void setParameterPermissions (int paramPosition, InstancePermission [] permissions) {
		// paramPosition must be below the parameter count given to setWorkflow, or this throws
		// ArrayIndexOutOfBoundsException.
		parameterPermissions[paramPosition] = permissions;
	}

	public List getInstructions() {
		return instructions;
	}
	
	/* Returns the "instruction index". The next instructions will have such
	 * index, unless the list is cleared. */ 
	public int getInstructionIndex()
	{
	    return instructions.size();
	}

	public CompiledInstruction addInstruction(String opcode, boolean xa, int sourceLine, int sourceColumn) {
	    return addInstruction(null, opcode, xa, sourceLine, sourceColumn);
	}
	
	/**
	 * Adds an <code>Instruction</code> to this compiled workflow.
	 * 
	 * @param name the name of the instruction
	 * @param opcode the opcode of the instruction
	 * @param xa whether the opcode is XA
	 * @param sourceLine the line of the source workflow for this opcode
	 * @param sourceColumn the column of the source workflow for this opcode
	 * @return the added <code>Instruction</code>
	 */
	public CompiledInstruction addInstruction(String name, String opcode, boolean xa, int sourceLine, int sourceColumn) {
	    // The new instruction's index is its position in the list, e.g. the third added gets index
	    // 2.
	    CompiledInstruction compiledInstruction = new CompiledInstruction(new Instruction(instructions.size(), opcode, xa, sourceLine, sourceColumn));
	    compiledInstruction.setName(name);
	    instructions.add(compiledInstruction);
	    return compiledInstruction;
	}
	
	public void addOperand(WorkflowReferenceOperand operand) throws DuplicatedOperandException {
		// Operands always attach to the most recently added instruction; with no instructions this
		// throws IndexOutOfBoundsException.
		CompiledInstruction instr = (CompiledInstruction) instructions.get(instructions.size() - 1);
		instr.setOperand(operand.getOperandType(), operand);
	}
	
	public void addOperand(JavaReferenceOperand operand) throws DuplicatedOperandException {
		CompiledInstruction instr = (CompiledInstruction) instructions.get(instructions.size() - 1);
		instr.setOperand(operand.getOperandType(), operand);
	}
	
	public void addOperand(String name, InstructionOperand[] operand) throws DuplicatedOperandException {
		CompiledInstruction instr = (CompiledInstruction) instructions.get(instructions.size() - 1);
		instr.setOperand(name, operand);
	}

	public List getCompileErrors() {
	    return compileErrors;
	}
	
	public void addCompileError(WorkflowCompilationException compileError) {
        // Skip duplicate errors
        if (compileErrors.contains(compileError)) {
            return ;
        }	    
	    compileErrors.add(compileError);
	}
	
	public void addCompileError(SQLException compileError) {
	    compileErrors.add(compileError);
	}
	
	/* @return The list of compilation warnings collected for this workflow */ 
	public List getCompileWarnings ()
	{
	    return compileWarnings;
	}
	
    /* Adds a warning to the list of compile warnings */ 
	public void addCompileWarning (WorkflowCompilationException compileWarning)
	{
	    compileWarnings.add (compileWarning);
	}
	
}
