/*
 * Base for the ASSIGN helpers. The connection and call stack given to the constructor stay fixed
 * for the helper's lifetime. Subclasses reach them through conn() and the stack field, along with
 * a DTO factory created per instance and a new InstructionDAOBean on each getInstructionDAO()
 * call.
 */
package com.ibm.tivoli.orchestrator.de.instruction.impl;

import com.ibm.tivoli.orchestrator.de.dao.InstructionDAOBean;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.engine.CallStack;

import java.sql.Connection;

/*
 * Non-public helper base class for the operations of the ASSIGN instructions,
 * working on a given connection and call stack.
 */

abstract class ASSIGNHelper {

	public static final String IBM_COPYRIGHT =
	"Licensed Materials - Property of IBM\n"+
	"5724-F75\n"+
	"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"+
	"All Rights Reserved\n"+
	"US Government Users Restricted Rights -"+
	"Use, duplication or \n"+
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	
	protected final  CallStack stack;
	
	protected  final Connection conn;
	
	/**
	 * Both values are stored as given, and subclasses use them for every lookup they make.
	 */
	public ASSIGNHelper( final Connection conn, final CallStack stack) {
		this.conn = conn;
		this.stack = stack;
	}
	
	protected Connection conn() {
		return conn;
	}
	
	protected InstructionDAOBean getInstructionDAO() {
		return new InstructionDAOBean();
	}
	
	protected final DTOFactory dtos = new DTOFactoryImpl();
	
}
