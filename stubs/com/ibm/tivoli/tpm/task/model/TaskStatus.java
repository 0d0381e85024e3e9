/*
 * Stand-in for the task manager's target statuses (a program outside this one), with the ids
 * stored in task_target.task_status_id.
 */
package com.ibm.tivoli.tpm.task.model;

public class TaskStatus {

	public static final TaskStatus PROGRESS = new TaskStatus(8);

	public static final TaskStatus FAILED = new TaskStatus(9);

	public static final TaskStatus SUCCEEDED = new TaskStatus(10);

	private final int id;

	private TaskStatus(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
