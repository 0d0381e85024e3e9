/*
 * Stand-in for the task manager's status updater of a task infrastructure (a program outside this
 * one): the type that an infrastructure gives when the task manager is to ask it for the status
 * of its targets. The infrastructure of this program gives none: the engine's TaskStatusUpdater
 * keeps the targets' status instead.
 */
package com.ibm.tivoli.tpm.task.manager;

public interface InfStatusUpdater {
}
