package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.dto.ExceptionHandler;
import com.ibm.tivoli.orchestrator.de.dto.Instruction;
import com.ibm.tivoli.orchestrator.de.dto.InstructionOperand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompiledInstruction {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n5724-F75\n(C) Copyright Example Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private Instruction instruction;
    private Map operands = new HashMap();

    CompiledInstruction(Instruction instruction) {
        this.instruction = instruction;
    }

    /**
     * Each operand name may be set only once per instruction; a repeat throws and leaves the first
     * value in place.
     */
    public void setOperand(String name, InstructionOperand operand) throws DuplicatedOperandException {
        if (operands.containsKey(name)) {
            throw new DuplicatedOperandException(name, operand.getSourceLine(), operand.getSourceColumn());
        } else {
            operands.put(name, operand);
        }
    }

    public void setOperand(String name, InstructionOperand[] operand) throws DuplicatedOperandException {
        if (operands.containsKey(name)) {
        	// An empty array has no position of its own, so the instruction's source position is
        	// reported instead.
        	if (operand.length > 0) {
        		throw new DuplicatedOperandException(name, operand[0].getSourceLine(), operand[0].getSourceColumn());
        	} else {
                throw new DuplicatedOperandException(name, instruction.getSourceLine(), instruction.getSourceColumn());
            }
        } else {
            operands.put(name, operand);
        }
    }    
    
    public Map getOperands() {
        return operands;
    }

    public Instruction getInstruction() {
        return instruction;
    }
    
    /**
     * Kept in the order added; getExceptionHandlers returns this live list, not a copy.
     */
    private ArrayList exceptionHandlers = new ArrayList();

    /**
     * Adds a exception handler to this instruction.
     * <br> If the given <code>ExceptionHandler</code> is null, this method does nothing.
     * @param exceptionHandler
     */
    public void addExceptionHandler(ExceptionHandler exceptionHandler) {
        if (exceptionHandler == null)
            return;

        exceptionHandlers.add(exceptionHandler);
    }

    /**
     * Gets an ArrayList of <code>ExceptionHandler</code> objects on this instruction.
     * <br> The order is the definition order of the <code>ExceptionHandler</code> objects.
     * @return ArrayList of <code>ExceptionHandler</code> objects.
     */
    public List getExceptionHandlers() {
        return exceptionHandlers;
    }
    
    private String name;
    
    /**
     * @return the name of this instruction.
     */
    public String getName() {
        return name;
    }
    
    /**
     * Sets the name of this instruction.
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }
}
