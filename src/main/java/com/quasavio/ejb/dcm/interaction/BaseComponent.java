/*
 * Shared step for the component beans: it sends a logical operation name and its parameters to a
 * new MessageTranslatorProxy and returns the resulting deployment request id as an Integer.
 */
package com.quasavio.ejb.dcm.interaction;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.messagetranslator.IMessageTranslatorProxy;
import com.quasavio.kanaha.de.messagetranslator.MessageTranslatorProxy;

import java.util.Properties;

/**
 * This class is the base for the components that create deployment requests.
 */
public class BaseComponent {
    
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	protected static final DTOFactory dtos = new DTOFactoryImpl();
	
	protected Integer createDeploymentRequest(int dcmObjectId,
			String logicalOperationName, Properties parameters)
			throws DcmInteractionException {

		// A fresh translator proxy is built for each request, so nothing is shared between calls.
		IMessageTranslatorProxy mt = new MessageTranslatorProxy();
		try {

			Long deploymentRequestId = mt.createDeploymentRequest(
					logicalOperationName, parameters);

			// intValue keeps only the low 32 bits, so an id of 2147483648 would come back as
			// -2147483648; a null id stays null.
			return deploymentRequestId == null ? null : new Integer(
					deploymentRequestId.intValue());
		} catch (DeploymentException ex) {
			DcmInteractionException newEx = new DcmInteractionException(ex);

			throw newEx;
		}
	}	
}
