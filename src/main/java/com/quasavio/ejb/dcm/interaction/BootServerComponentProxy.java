/*
 * Presents the boot server operations through IBootServerComponentProxy by forwarding each call,
 * with its arguments in the same order, to a single BootServerComponentBean. Results and
 * exceptions come back from the bean unchanged; the proxy adds no logging, checks or state of its
 * own.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * Delegates boot server component calls to a BootServerComponentBean.
 */
public class BootServerComponentProxy implements IBootServerComponentProxy {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Built once with the proxy; the bean keeps no per-call state, so all calls can share it.
	 */
	private BootServerComponentBean bean = new BootServerComponentBean();

	public Integer captureBackupImage(int bootServerId, int sourceDeviceId,
			int imageId) throws DcmInteractionException {
		return bean.captureBackupImage(bootServerId, sourceDeviceId, imageId);
	}

	public Integer captureImage(int bootServerId, int sourceDeviceId,
			int imageId) throws DcmInteractionException {
		return bean.captureImage(bootServerId, sourceDeviceId, imageId);
	}

	public Integer deleteImage(int bootServerId, int imageId)
			throws DcmInteractionException {
		return bean.deleteImage(bootServerId, imageId);
	}

	public Integer installGoldenMasterImage(int bootServerId, int imageId,
			int destinationDeviceId, int softwareResourceTemplateId)
			throws DcmInteractionException {
		return bean.installGoldenMasterImage(bootServerId, imageId,
				destinationDeviceId, softwareResourceTemplateId);
	}

	/**
	 * The second argument is the software stack image id, not the image id taken by the other
	 * install methods.
	 */
	public Integer installImage(int bootServerId, int softwareStackImageId,
			int destinationDeviceId) throws DcmInteractionException {
		return bean.installImage(bootServerId, softwareStackImageId,
				destinationDeviceId);
	}

	public Integer installScriptedImage(int bootServerId, int imageId,
			int destinationDeviceId, int softwareResourceTemplateId)
			throws DcmInteractionException {
		return bean.installScriptedImage(bootServerId, imageId,
				destinationDeviceId, softwareResourceTemplateId);
	}

	/**
	 * Seven arguments are passed by position, so destBootServerId, destFileRepositoryId and
	 * newImageId must stay in the bean's order; swapping two of these ints would still compile but
	 * send wrong ids.
	 */
	public Integer replicateImage(int srcBootServerId, int imageId,
			int destBootServerId, int destFileRepositoryId, String destPath,
			String newImageName, int newImageId) throws DcmInteractionException {
		return bean.replicateImage(srcBootServerId, imageId, destBootServerId,
				destFileRepositoryId, destPath, newImageName, newImageId);
	}

	public Integer restoreBackupImage(int bootServerId, int imageId,
			int destinationDeviceId, int softwareResourceTemplateId)
			throws DcmInteractionException {
		return bean.restoreBackupImage(bootServerId, imageId,
				destinationDeviceId, softwareResourceTemplateId);
	}
}
