/*
 * Stand-in for the notification service's client (a program outside this one): logs each
 * workflow event it is given instead of sending it to the subscribed reporter.
 */
package com.ibm.tivoli.tpm.task.manager;

import com.quasavio.kanaha.util.logging.TIOLogger;

public class NotificationHelper {

	private static TIOLogger log = TIOLogger.getTIOLogger(NotificationHelper.class);

	public void fireWorkflowEvent(String type, String requestId, String reporterName, String errorMessage) {
		log.info(type + " request=" + requestId + " reporter=" + reporterName
				+ (errorMessage == null ? "" : " error=" + errorMessage));
	}
}
