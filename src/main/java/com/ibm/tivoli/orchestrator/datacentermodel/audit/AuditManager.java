package com.ibm.tivoli.orchestrator.datacentermodel.audit;

/**
 * Who the audit rows are written for: the user running this process.
 */
public final class AuditManager {

	private AuditManager() {
	}

	/**
	 * This is always the process user, never a principal pushed with
	 * AccessControlManager.pushPrincipal.
	 */
	public static String getAuditUserName() {
		return System.getProperty("user.name");
	}
}
