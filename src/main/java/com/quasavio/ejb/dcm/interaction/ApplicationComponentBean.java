/*
 * Turns application operations into deployment requests and also edits application deployment
 * records directly. The four request methods each fill a DERequestParameters with the application
 * id (plus the patch id for upgrades). They pass it, with a fixed logical operation name, to the
 * inherited createDeploymentRequest and return the request id it yields. The two setter methods
 * instead open a database connection, load the ApplicationDeployment by id, change one field,
 * update and commit, and release the connection on every path.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.datacentermodel.ApplicationDeployment;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class is the interface to the applications resource component.
 */
public class ApplicationComponentBean extends BaseComponent {
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static TIOLogger log = TIOLogger
			.getTIOLogger(ApplicationComponentBean.class);

	private final static String APP_ID_PARAM_NAME = "ApplicationID";

	private final static String PATCH_ID_PARAM_NAME = "PatchID";

	public Integer nonDisruptiveUpgrade(int appId, Integer patchId)
			throws DcmInteractionException {
		try {

			// Create parameters
			DERequestParameters params = new DERequestParameters();
			params.put(APP_ID_PARAM_NAME, appId);
			// patchId is a boxed Integer, so a null can reach put here; this method does not check
			// it.
			params.put(PATCH_ID_PARAM_NAME, patchId);

			// The result is the deployment request id narrowed to Integer, or null when the
			// translator returned none.
			Integer result = createDeploymentRequest(appId,
					"Application.NonDisruptivePatch", params);
			return result;

		} catch (RuntimeException ex) {
			log.errorMessage(ex);
			throw ex;
		}
	}

	public Integer disruptiveUpgrade(int appId, Integer patchId)
			throws DcmInteractionException {
		try {

			// Create parameters
			DERequestParameters params = new DERequestParameters();
			params.put(APP_ID_PARAM_NAME, appId);
			params.put(PATCH_ID_PARAM_NAME, patchId);

			// Same parameters as nonDisruptiveUpgrade; only the logical operation name differs.
			Integer result = createDeploymentRequest(appId,
					"Application.DisruptiveUpgrade", params);
			return result;

		} catch (RuntimeException ex) {
			log.errorMessage(ex);
			throw ex;
		}
	}

	public Integer deploy(int applicationId) throws DcmInteractionException {
		try {
			// Create parameters
			DERequestParameters params = new DERequestParameters();
			params.put(APP_ID_PARAM_NAME, applicationId);

			Integer result = createDeploymentRequest(applicationId,
					"Application.Deploy", params);
			return result;

		} catch (RuntimeException ex) {
			log.errorMessage(ex);
			throw ex;
		}
	}

	public Integer unDeploy(int applicationId) throws DcmInteractionException {
		try {
			// Create parameters
			DERequestParameters params = new DERequestParameters();
			params.put(APP_ID_PARAM_NAME, applicationId);

			Integer result = createDeploymentRequest(applicationId,
					"Application.Undeploy", params);
			return result;

		} catch (RuntimeException ex) {
			log.errorMessage(ex);
			throw ex;
		}
	}
	
	/**
	 * Writes to the database directly rather than through a deployment request, and runtime
	 * exceptions here are not logged by this class.
	 */
	public void setLogicalApplicationStructure(int appId, int logicalApplicationStructureId) {		
		Connection conn = ConnectionManager.getConnection();
		try {
			ApplicationDeployment ad = ApplicationDeployment.findById(conn, appId);
			ad.setLasId(logicalApplicationStructureId);
			ad.update(conn);
			// Commit runs only after update succeeds, so a failure in findById or update leaves
			// nothing committed by this method.
			conn.commit();
		} catch (SQLException e) {
			// DataCenterSystemException must be unchecked, since the method declares no
			// exceptions; callers receive SQL failures as this runtime exception built from the
			// original.
			throw new DataCenterSystemException(e);
		} finally {
			// Runs on success and failure alike, so the connection obtained above is always handed
			// back to ConnectionManager.
			ConnectionManager.closeConnection(conn);
		}
	}
	
	public void setApplicationDeploymentTemplate(int appId, int applicationDeploymentTemplateId) {		
		Connection conn = ConnectionManager.getConnection();
		try {
			ApplicationDeployment ad = ApplicationDeployment.findById(conn, appId);
			ad.setAdtId(applicationDeploymentTemplateId);
			ad.update(conn);
			conn.commit();
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}
}
