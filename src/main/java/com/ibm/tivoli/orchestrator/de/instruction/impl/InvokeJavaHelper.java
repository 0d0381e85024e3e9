/*
 * Evaluates an INVOKE JAVA expression of the form Class#method by splitting the text at its first
 * '#'. The instruction's invocation parameters are resolved against the top call-stack frame into
 * an argument array, then the class is loaded and the method is called through ReflectionHelper.
 * Reflection failures are rethrown as InvokeJavaException carrying the instruction's source
 * position, while some causes raised by the invoked method keep their own type. All members are
 * static and the class cannot be instantiated.
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.dao.InstructionDAOBean;
import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.ibm.tivoli.orchestrator.de.engine.CallStack;
import com.ibm.tivoli.orchestrator.de.engine.DeploymentEngine;
import com.ibm.tivoli.orchestrator.de.engine.DeploymentInterruptedException;
import com.ibm.tivoli.orchestrator.de.engine.IllegalOperandValueException;
import com.ibm.tivoli.orchestrator.de.engine.IndexOutOfBoundException;
import com.ibm.tivoli.orchestrator.de.engine.InvokeJavaException;
import com.ibm.tivoli.orchestrator.de.engine.NoSuchVariableException;
import com.ibm.tivoli.orchestrator.de.engine.VariableValue;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowThrownException;
import com.ibm.tivoli.orchestrator.de.expressionevaluator.ExpressionEvaluationException;
import com.ibm.tivoli.orchestrator.de.expressionevaluator.ExpressionEvaluator;
import com.ibm.tivoli.orchestrator.de.util.ReflectionHelper;
import com.quasavio.kanaha.de.DeploymentException;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * This class handles the loading and semantics of the INVOKE JAVA instruction.
 * The target class is looked up in the tcdriver's bundle, then in the core
 * bundle, and finally through the deployment engine's own classloader.
 * 
 * 
 */
public class InvokeJavaHelper {

	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of IBM\n" +
		"5724-F75\n" +
		"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights -" +
		"Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 


	/**
	 * One DAO instance is shared by all calls; only getActualParams uses it, and the error paths
	 * create their own.
	 */
	private static InstructionDAOBean instructionDAO = new InstructionDAOBean();

	private InvokeJavaHelper() {
	}
    
    /**
     * Returns the text before the first '#', e.g. "a.b.Foo#run" gives "a.b.Foo"; a leading '#'
     * gives an empty class name.
     */
    private static String getTargetClass(final String javaExpression) throws IllegalOperandValueException {
        final int idx = getPoundIndex(javaExpression);
		return javaExpression.substring(0, idx);
	}
    
    /**
     * Returns the text after the first '#', so "a.Foo#run#x" gives "run#x" and a trailing '#'
     * gives an empty method name.
     */
    private static String getTargetMethod(final String javaExpression) throws IllegalOperandValueException {
		final int idx = getPoundIndex(javaExpression);
		return javaExpression.substring(idx + 1);
	}

    private static int getPoundIndex(final String javaExpression) throws IllegalOperandValueException {
		// indexOf yields -1 when no '#' exists, which is reported as an illegal value of the
		// expression operand.
		final int idx = javaExpression.indexOf('#');
		if (idx < 0)
			throw new IllegalOperandValueException("expression", javaExpression);
		else
			return idx;
	}

	static Object evaluate( final Connection conn, final String expression, final long instructionId, final CallStack stack ) throws DeploymentException, DeploymentInterruptedException {
        
        // Class and method are split before any parameter lookup, so a malformed expression fails
        // without touching the database.
        final String clazz = getTargetClass(expression);
		final String method = getTargetMethod(expression);
        final Object[] params = getActualParams(conn, instructionId, stack);
        
        try {
            // The tcdriver of the top frame decides which bundle is searched first.
            return ReflectionHelper.evaluate(loadClass(stack.peek().getTcdriver(), clazz), method, params);
            
        } catch (final ClassNotFoundException ex) {
            // Each reflection failure is wrapped with the instruction's source position, looked up
            // on the same connection.
            throw new InvokeJavaException(ex, new InstructionDAOBean().getInstructionSourceCodePosition(conn, instructionId));
            
        } catch (final IllegalAccessException ex) {
            throw new InvokeJavaException(ex, new InstructionDAOBean().getInstructionSourceCodePosition(conn, instructionId));

        } catch (final IllegalArgumentException ex) {
            throw new InvokeJavaException(ex, new InstructionDAOBean().getInstructionSourceCodePosition(conn, instructionId));
            
        } catch (final NoSuchMethodException ex) {
            throw new InvokeJavaException(ex, new InstructionDAOBean().getInstructionSourceCodePosition(conn, instructionId));
            
        } catch (final InstantiationException ex) {
            throw new InvokeJavaException(ex, new InstructionDAOBean().getInstructionSourceCodePosition(conn, instructionId));
            
        } catch (final InvocationTargetException ex) {
            final Throwable cause = ex.getCause();
            
            // Errors other than LinkageError, such as OutOfMemoryError, are rethrown unchanged; a
            // LinkageError falls through and is wrapped below.
            if( !(cause instanceof LinkageError) && (cause instanceof Error)) {
                throw (Error)cause;
            }
            
            if( cause instanceof InterruptedException ) {
                throw new DeploymentInterruptedException((InterruptedException) cause);
            }

            if( cause instanceof WorkflowThrownException ) {
                // A WorkflowThrownException raised by the called method propagates as is instead
                // of being wrapped.
                throw (WorkflowThrownException) cause;
            }
            
            // Any other cause, checked or unchecked, is wrapped with the source position.
            throw new InvokeJavaException(cause, new InstructionDAOBean().getInstructionSourceCodePosition(conn, instructionId));
            
        } 
	}
	
	
	/**
	 * Builds one argument per invocation parameter, in the order the DAO returns them. An
	 * expression wins over a local name, and a bare local name is read from the top frame. A
	 * parameter with neither leaves a null slot.
	 */
	private static Object[] getActualParams(final Connection conn, final long instructionId, final CallStack stack) throws NoSuchVariableException, ExpressionEvaluationException, IndexOutOfBoundException {
		final Collection/*InvocationParameterOperand*/ params = instructionDAO.getInvocationParameters(conn,instructionId);
		final Object[] result = new Object[params.size()];
        int i = 0;
		for ( final Iterator paramIter=params.iterator(); paramIter.hasNext(); i++ ) {
			final InvocationParameterOperand param = (InvocationParameterOperand) paramIter
					.next();
			
			if ( param.getExpression() != null ) {
				final VariableValue strValue = ExpressionEvaluator
						.evaluateString(param.getLocalName(), param
								.getExpression(), stack.peek()
								.getVariableMap());
				result[i] = strValue.getValue();
					
			} else if ( param.getLocalName() != null ) {
				final VariableValue varVal = stack.peek().getValue(param.getLocalName());
					
				if(varVal == null) {
					// An unknown variable stops the call with its name instead of passing null.
					throw new NoSuchVariableException(param.getLocalName());
				}
				
				result[i] = varVal.getValue();
			}
		}
		
		return result;
	}

    public static Class loadClass(final String tcdriver, final String className) throws ClassNotFoundException {
        // Without a tcdriver both bundles are skipped and only the engine's class loader is tried;
        // its ClassNotFoundException reaches the caller.
        if( tcdriver != null ) {
            {   Bundle bundle = Platform.getBundle(tcdriver);
                if( bundle != null ) {
                    try {
                        // A bundle that is not installed or lacks the class is skipped, so the
                        // next source is tried.
                        return bundle.loadClass(className);
                    } catch (ClassNotFoundException e) {
                        // try the next
                    }
                }                
            }
            {   Bundle bundle = Platform.getBundle("core");
                if( bundle != null ) {
                    try {
                        return bundle.loadClass(className);
                    } catch (ClassNotFoundException e) {
                        // try the next
                    }
                }                
            }
        }
        return DeploymentEngine.class.getClassLoader().loadClass(className);
    }
}
