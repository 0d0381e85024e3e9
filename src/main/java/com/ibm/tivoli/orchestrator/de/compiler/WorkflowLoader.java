package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.ast.WorkflowFileNode;

/**
 * Builds workflow ASTs by name; each call returns a new WorkflowFileNode.
 */
public interface WorkflowLoader
{
	public static final String IBM_COPYRIGHT =
"Licensed Materials - Property of IBM\n" +
"5724-F75\n" +
"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
"All Rights Reserved\n" +
"US Government Users Restricted Rights -Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates and returns a new WorkflowFileNode which represents the
	 * AST of the specified workflow.
	 * 
	 * @param name
	 * @return the WorkflowFileNode for the specified workflow.
	 */
	WorkflowFileNode loadWorkflow(String name);
}
