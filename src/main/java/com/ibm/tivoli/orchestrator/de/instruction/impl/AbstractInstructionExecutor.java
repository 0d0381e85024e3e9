package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.dao.InstructionDAOBean;
import com.ibm.tivoli.orchestrator.de.dao.PersistentStateException;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.engine.CallStack;
import com.ibm.tivoli.orchestrator.de.instruction.InstructionExecutor;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Provides a commonly-exposed service for opening and closing a database connection for use by concrete InstructionExecutors.
 * 
 */
public abstract class AbstractInstructionExecutor implements InstructionExecutor {

	public static final String IBM_COPYRIGHT = 
		"Licensed Materials - Property of IBM\n"+
		"5724-F75\n"+
		"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"+
		"All Rights Reserved\n"+
		"US Government Users Restricted Rights -"+
		"Use, duplication or \n"+
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	private static Logger log = Logger.getLogger(AbstractInstructionExecutor.class.getName());

	protected DTOFactory dtos = new DTOFactoryImpl();

	protected Connection conn() {
		if(aconn==null) {
            aconn = ConnectionManager.getConnection(); 
		}
		return aconn;
	}
   
	protected void closeConnection() {
	    Connection _conn = aconn;
	    // The field is cleared before closing, so any later conn() call opens a fresh connection
	    // rather than handing back the closed one.
	    aconn=null; // decouples this instance from the closed connection, before it's handed to ConnectionManager to close
	    ConnectionManager.closeConnection(_conn);
	}
	private Connection aconn = null;

	protected CallStack stack = null;

	/**
	 * This is final so every instruction goes through the same pointer update, commit and
	 * connection close. Subclasses override only the protected execute(WorkflowExecutionThread,
	 * int).
	 */
	final public int execute(CallStack stack, int retry) throws DeploymentException {
		final long startTime = System.currentTimeMillis();
		this.stack = stack;
		WorkflowExecutionThread weThread=null;
		try {
			{   weThread = stack.getWeThread();
				final Long newInstructionPointer;
				long concreteExecutionDuration=0;
				{	final long concreteExecutionStartTime=System.currentTimeMillis();
					newInstructionPointer = execute(weThread, retry);
					concreteExecutionDuration=System.currentTimeMillis()-concreteExecutionStartTime;
					log.debug("	"+getOpcode()+".execute() duration: " + concreteExecutionDuration+" ms");
				}
				final long duration = System.currentTimeMillis()-startTime;
				log.debug("	AbstractInstructionExecutor.execute() duration: " + duration + " ms (delta=" +(duration-concreteExecutionDuration)+")");                    
				// When execution suspends, the method returns before setInstructionId and commit.
				// Work done on the connection is not committed here, and the finally block still
				// closes the connection.
				if(newInstructionPointer==null) { // execution is suspended
					return EXECUTE_SUSPEND;
				}
				// The pointer is set before commit so that the move to the next instruction is
				// stored in the same transaction.
				weThread.setInstructionId(newInstructionPointer);
				conn().commit();
				return InstructionExecutor.EXECUTE_NEXT;
			} 
		} catch (SQLException ex) {   throw new PersistentStateException(ex); }
		finally { closeConnection(); }
	}

	/**
	 * Executes the concrete instruction. Subclasses override this method; the default implementation
	 * only advances to the instruction following the current one.
	 * 
	 * @param thread the workflow execution thread whose current instruction is executed
	 * @param retry a counter to indicate how many attempts of executing this instruction have been made
	 * @return a uid for the next instruction for executing, or null to suspend execution
	 * @throws SQLException 
	 */
	protected Long execute(final WorkflowExecutionThread thread, final int retry) throws DeploymentException, SQLException {
		// This advances to the instruction after the current one. Subclasses that call
		// super.execute get sequential flow after their own work.
		return new InstructionDAOBean().getNextInstructionId(conn(), thread.getInstructionId());
	}

	protected InstructionDAOBean getInstructionDAO() {
		return new InstructionDAOBean();
	}

}
