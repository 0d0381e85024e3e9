/*
 * Stand-in for the task manager's task condition (a program outside this one): a condition that a
 * task's dispatcher may hold; a target condition is checked per target device before the target
 * runs. The task manager supplies the conditions; none is written here.
 */
package com.ibm.tivoli.tpm.task.condition;

import java.sql.Connection;

public interface Condition {

	boolean isTargetCondition();

	void setTarget(int deviceId);

	boolean isSatisfied(Connection conn);

	boolean isPossibleToSatisfy(Connection conn);
}
