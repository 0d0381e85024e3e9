/*
 * Passes backup and restore calls straight to a BackupResourceComponentBean, returning its request
 * ids and letting its exceptions reach the caller unchanged.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * Delegates backup resource component calls to a BackupResourceComponentBean.
 */
public class BackupResourceComponentProxy implements
		IBackupResourceComponentProxy {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Created with the proxy and reused for every call; the bean holds no instance state.
	 */
	private BackupResourceComponentBean bean = new BackupResourceComponentBean();

	public Integer backup(int backupResourceId, int backupSystemId)
			throws DcmInteractionException {
		return bean.backup(backupResourceId, backupSystemId);
	}

	public Integer restore(int backupResourceId, int backupEntryId)
			throws DcmInteractionException {
		return bean.restore(backupResourceId, backupEntryId);
	}
}
