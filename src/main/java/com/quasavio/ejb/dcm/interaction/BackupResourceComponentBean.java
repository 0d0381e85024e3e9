/*
 * Builds deployment requests for backing up and restoring a backup resource. Each method puts the
 * resource id plus one more id into a DERequestParameters and hands it, with a fixed operation
 * name, to the inherited createDeploymentRequest. It then returns the request id. Unchecked
 * failures are logged and rethrown.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * This class is the interface to the backup resources component.
 */
public class BackupResourceComponentBean extends BaseComponent {
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static TIOLogger log = TIOLogger.getTIOLogger(BackupResourceComponentBean.class);

	private final static String BACKUP_RESOURCE_ID_PARAM_NAME = "BackupResourceID";

	private final static String BACKUP_SYSTEM_ID_PARAM_NAME = "BackupSystemID";

	private final static String BACKUP_ENTRY_ID_PARAM_NAME = "BackupEntryID";

	public Integer backup(int backupResourceId, int backupSystemId)
			throws DcmInteractionException {
		try {
			DERequestParameters params = new DERequestParameters();
			// backup sends BackupSystemID alongside the resource id, while restore sends
			// BackupEntryID instead; the two methods share only the resource key.
			params.put(BACKUP_RESOURCE_ID_PARAM_NAME, backupResourceId);
			params.put(BACKUP_SYSTEM_ID_PARAM_NAME, backupSystemId);

			Integer result = createDeploymentRequest(backupResourceId,
					"BackupResource.Backup", params);
			return result;

		} catch (RuntimeException ex) {
			log.errorMessage(ex);
			throw ex;
		}
	}

	public Integer restore(int backupResourceId, int backupEntryId)
			throws DcmInteractionException {
		try {

			DERequestParameters params = new DERequestParameters();
			params.put(BACKUP_RESOURCE_ID_PARAM_NAME, backupResourceId);
			params.put(BACKUP_ENTRY_ID_PARAM_NAME, backupEntryId);

			Integer result = createDeploymentRequest(backupResourceId,
					"BackupResource.Restore", params);
			return result;

		} catch (RuntimeException ex) {
			log.errorMessage(ex);
			throw ex;
		}
	}
}
