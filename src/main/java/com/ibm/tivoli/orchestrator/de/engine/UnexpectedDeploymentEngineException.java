package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

/**
 * An exception which is thrown by the deploy engine if something happened in
 * the deploy engine which was totally unexpected.
 */
public class UnexpectedDeploymentEngineException extends KanahaSystemException {

	public static final String IBM_COPYRIGHT =
"Licensed Materials - Property of IBM\n" +
"5724-F75\n" +
"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
"All Rights Reserved\n" +
"US Government Users Restricted Rights -Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Create a UnexpectedDeploymentEngineException.
	 * @param  message  message parameter
	 */
	public UnexpectedDeploymentEngineException(String message) {
		// Every deployment engine failure that nobody expected shares this single error code.
		super(DEErrorCode.COPDEX040EunexpectedDeploymentEngineError, message);
	}

	/**
	 * Create a UnexpectedDeploymentEngineException with an underlying cause.
	 * @param cause the underlying 'throwable' (root cause)
	 */
	public UnexpectedDeploymentEngineException( Throwable cause ) {
		// Reads the cause's class and message, so a null cause gives a NullPointerException. The
		// message looks like the class text, a colon and the message.
		super( DEErrorCode.COPDEX040EunexpectedDeploymentEngineError, 
                cause.getClass()+":"+cause.getMessage(),
				cause );
	}

	/**
	 * Create a base exception with an underlying cause.
	 * @param cause the underlying 'throwable' (root cause)
	 */
	public UnexpectedDeploymentEngineException(DEErrorCode errorCode, Throwable cause ) {
		super( errorCode, cause );
	}


	/**
	 * Create a base exception with an underlying cause.
	 * @param cause the underlying 'throwable' (root cause)
	 */
	public UnexpectedDeploymentEngineException(DEErrorCode errorCode, String messageParam, Throwable cause ) {
		super( errorCode, messageParam, cause );
	}
}
