/*
 * Plugs the deployment engine into the task manager as a task infrastructure: each task instance
 * gets an OSGiDETaskDispatcher built from this infrastructure's name, and isDefault reports true.
 */
package com.ibm.tivoli.orchestrator.de.task;

import com.ibm.tivoli.tpm.task.manager.InfStatusUpdater;
import com.ibm.tivoli.tpm.task.manager.TaskDispatcher;
import com.ibm.tivoli.tpm.task.manager.TaskInfrastructure;
import com.ibm.tivoli.tpm.task.model.instance.TaskInstance;

public class DETaskInfrastructure extends TaskInfrastructure {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public InfStatusUpdater getStatusUpdater() {
		// Returns null, so callers get no status updater from this infrastructure.
		return null;
	}

	public TaskDispatcher getTaskDispatcher(TaskInstance instance) {
        return new OSGiDETaskDispatcher(getName(),instance);
	}

	public boolean isDefault() {
		return true;
	}

 
}
