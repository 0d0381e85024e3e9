/*
 * Package-private twin of BaseComponent's request step: it sends an operation name and parameters
 * to a new MessageTranslatorProxy and returns the request id narrowed to Integer, or null.
 */
package com.quasavio.ejb.dcm.interaction;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.messagetranslator.MessageTranslatorProxy;

import java.util.Properties;

/**
 * Creates deployment requests through the message translator.
 */
class BaseComponentProxy {
    
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	protected static final DTOFactory dtos = new DTOFactoryImpl();
	
	protected Integer createDeploymentRequest(int dcmObjectId,
			String logicalOperationName, Properties parameters)
			throws DcmInteractionException {

		// Declared with the concrete translator type rather than the IMessageTranslatorProxy
		// interface used in BaseComponent; the call made on it is the same.
		MessageTranslatorProxy mt = new MessageTranslatorProxy();
		try {

			Long deploymentRequestId = mt.createDeploymentRequest(
					logicalOperationName, parameters);

			// Same narrowing as BaseComponent: ids above Integer.MAX_VALUE wrap to negative
			// values.
			return deploymentRequestId == null ? null : new Integer(
					deploymentRequestId.intValue());
		} catch (DeploymentException ex) {
			DcmInteractionException newEx = new DcmInteractionException(ex);

			throw newEx;
		}
	}
	
}
