/*
 * Turns boot server image operations into deployment requests. Each method fills a
 * DERequestParameters with the ids the operation needs (and, for replication, a path and a name),
 * under the key constants declared below. It passes them, with a fixed BootServer operation name,
 * to the inherited createDeploymentRequest and returns the request id or null. Unchecked failures
 * are logged and rethrown unchanged, while the checked DcmInteractionException passes through
 * unlogged. No method reads or writes instance state, so one instance can serve any number of
 * calls.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * This class is the interface to the boot servers component.
 */
public class BootServerComponentBean extends BaseComponent {
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static TIOLogger log = TIOLogger.getTIOLogger(BootServerComponentBean.class);

	/**
	 * Key used by every method except replicateImage, which names its two boot servers with the
	 * source and destination keys instead.
	 */
	private final static String BOOT_SERVER_ID_PARAM_NAME = "BootServerID";

	private final static String SRC_BOOT_SERVER_ID_PARAM_NAME = "SourceBootServerID";

	private final static String DEST_BOOT_SERVER_ID_PARAM_NAME = "DestinationBootServerID";

	private final static String DEST_FILE_REPOSITORY_ID_PARAM_NAME = "DestinationFileRepositoryID";

	private final static String DEST_PATH_PARAM_NAME = "DestinationPath";

	private final static String SOURCE_DEVICE_ID_PARAM_NAME = "SourceDeviceID";

	private final static String DESTINATION_DEVICE_ID_PARAM_NAME = "DestinationDeviceID";

	private final static String IMAGE_ID_PARAM_NAME = "ImageID";

	/**
	 * Only installImage uses this key; the other install and restore methods send ImageID together
	 * with a software resource template.
	 */
	private final static String SOFTWARE_STACK_IMAGE_ID_PARAM_NAME = "SoftwareStackImageID";

	private final static String NEW_IMAGE_ID_PARAM_NAME = "NewImageID";

	private final static String SOFTWARE_RESOURCE_TEMPLATE_ID_PARAM_NAME = "SoftwareResourceTemplateID";

	private final static String NEW_IMAGE_NAME_PARAM_NAME = "NewImageName";

	/**
	 * The image here is named by SoftwareStackImageID, and no software resource template is sent,
	 * unlike the three four-argument install and restore methods.
	 */
	public Integer installImage(int bootServerId, int softwareStackImageId,
			int destinationDeviceId) throws DcmInteractionException {
		try {
			DERequestParameters params = new DERequestParameters();
			params.put(BOOT_SERVER_ID_PARAM_NAME, bootServerId);
			params.put(SOFTWARE_STACK_IMAGE_ID_PARAM_NAME, softwareStackImageId);
			params.put(DESTINATION_DEVICE_ID_PARAM_NAME, destinationDeviceId);

			Integer result = createDeploymentRequest(bootServerId,
					"BootServer.InstallImage", params);
			return result;

		} catch (RuntimeException ex) {
			log.errorMessage(ex);
			throw ex;
		}
	}

	/**
	 * Builds exactly the same four parameters as installScriptedImage and restoreBackupImage; only
	 * the operation name tells the three requests apart.
	 */
	public Integer installGoldenMasterImage(int bootServerId, int imageId,
			int destinationDeviceId, int softwareResourceTemplateId)
			throws DcmInteractionException {
		try {
			DERequestParameters params = new DERequestParameters();
			params.put(BOOT_SERVER_ID_PARAM_NAME, bootServerId);
			params.put(IMAGE_ID_PARAM_NAME, imageId);
			params.put(DESTINATION_DEVICE_ID_PARAM_NAME, destinationDeviceId);
			params.put(SOFTWARE_RESOURCE_TEMPLATE_ID_PARAM_NAME,
					softwareResourceTemplateId);

			Integer result = createDeploymentRequest(bootServerId,
					"BootServer.InstallGoldenMasterImage", params);
			return result;

		} catch (RuntimeException ex) {
			log.errorMessage(ex);
			throw ex;
		}
	}

	public Integer installScriptedImage(int bootServerId, int imageId,
			int destinationDeviceId, int softwareResourceTemplateId)
			throws DcmInteractionException {
		try {
			DERequestParameters params = new DERequestParameters();
			params.put(BOOT_SERVER_ID_PARAM_NAME, bootServerId);
			params.put(IMAGE_ID_PARAM_NAME, imageId);
			params.put(DESTINATION_DEVICE_ID_PARAM_NAME, destinationDeviceId);
			params.put(SOFTWARE_RESOURCE_TEMPLATE_ID_PARAM_NAME,
					softwareResourceTemplateId);

			Integer result = createDeploymentRequest(bootServerId,
					"BootServer.InstallScriptedImage", params);
			return result;

		} catch (RuntimeException ex) {
			log.errorMessage(ex);
			throw ex;
		}
	}

	public Integer restoreBackupImage(int bootServerId, int imageId,
			int destinationDeviceId, int softwareResourceTemplateId)
			throws DcmInteractionException {
		try {
			DERequestParameters params = new DERequestParameters();
			params.put(BOOT_SERVER_ID_PARAM_NAME, bootServerId);
			params.put(IMAGE_ID_PARAM_NAME, imageId);
			params.put(DESTINATION_DEVICE_ID_PARAM_NAME, destinationDeviceId);
			params.put(SOFTWARE_RESOURCE_TEMPLATE_ID_PARAM_NAME,
					softwareResourceTemplateId);

			Integer result = createDeploymentRequest(bootServerId,
					"BootServer.RestoreBackupImage", params);
			return result;

		} catch (RuntimeException ex) {
			log.errorMessage(ex);
			throw ex;
		}
	}

	/**
	 * Sends just the boot server and image ids, the smallest parameter set in this class.
	 */
	public Integer deleteImage(int bootServerId, int imageId)
			throws DcmInteractionException {
		try {
			DERequestParameters params = new DERequestParameters();
			params.put(BOOT_SERVER_ID_PARAM_NAME, bootServerId);
			params.put(IMAGE_ID_PARAM_NAME, imageId);

			Integer result = createDeploymentRequest(bootServerId,
					"BootServer.DeleteImage", params);
			return result;

		} catch (RuntimeException ex) {
			log.errorMessage(ex);
			throw ex;
		}
	}

	/**
	 * The only method that carries string values, with seven parameters in all; srcBootServerId is
	 * both the SourceBootServerID entry and the object id passed to createDeploymentRequest.
	 * destPath and newImageName go to put without any check here.
	 */
	public Integer replicateImage(int srcBootServerId, int imageId,
			int destBootServerId, int destFileRepositoryId, String destPath,
			String newImageName, int newImageId) throws DcmInteractionException {
		try {
			DERequestParameters params = new DERequestParameters();
			params.put(SRC_BOOT_SERVER_ID_PARAM_NAME, srcBootServerId);
			params.put(IMAGE_ID_PARAM_NAME, imageId);
			params.put(DEST_BOOT_SERVER_ID_PARAM_NAME, destBootServerId);
			params
					.put(DEST_FILE_REPOSITORY_ID_PARAM_NAME,
							destFileRepositoryId);
			params.put(DEST_PATH_PARAM_NAME, destPath);
			params.put(NEW_IMAGE_NAME_PARAM_NAME, newImageName);
			// The id for the new image is supplied by the caller; the Integer this method returns
			// is the deployment request id, not an image id.
			params.put(NEW_IMAGE_ID_PARAM_NAME, newImageId);

			Integer result = createDeploymentRequest(srcBootServerId,
					"BootServer.ReplicateImage", params);
			return result;

		} catch (RuntimeException ex) {
			log.errorMessage(ex);
			throw ex;
		}
	}

	/**
	 * Sends the same three parameters as captureBackupImage, with the operation name as the only
	 * difference.
	 */
	public Integer captureImage(int bootServerId, int sourceDeviceId,
			int imageId) throws DcmInteractionException {
		try {
			DERequestParameters params = new DERequestParameters();
			params.put(SOURCE_DEVICE_ID_PARAM_NAME, sourceDeviceId);
			params.put(BOOT_SERVER_ID_PARAM_NAME, bootServerId);
			params.put(IMAGE_ID_PARAM_NAME, imageId);

			Integer result = createDeploymentRequest(bootServerId,
					"BootServer.CaptureImage", params);
			// May be null when the translator returned no id, so callers must check before
			// unboxing.
			return result;

		} catch (RuntimeException ex) {
			log.errorMessage(ex);
			throw ex;
		}
	}

	public Integer captureBackupImage(int bootServerId, int sourceDeviceId,
			int imageId) throws DcmInteractionException {
		try {
			DERequestParameters params = new DERequestParameters();
			params.put(SOURCE_DEVICE_ID_PARAM_NAME, sourceDeviceId);
			params.put(BOOT_SERVER_ID_PARAM_NAME, bootServerId);
			params.put(IMAGE_ID_PARAM_NAME, imageId);

			Integer result = createDeploymentRequest(bootServerId,
					"BootServer.CaptureBackupImage", params);
			return result;

		} catch (RuntimeException ex) {
			log.errorMessage(ex);
			throw ex;
		}
	}
}
