/*
 * Stand-in for the task manager's target visitor (a program outside this one): is given the
 * resolved work of a task, one TaskTargetVisitorData per job item and target.
 */
package com.ibm.tivoli.tpm.task.manager;

import java.util.Collection;

public interface TaskTargetVisitor {

	void visit(Collection targetVisitorData);
}
