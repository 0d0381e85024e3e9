package com.ibm.tivoli.tpm.ql;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * Hands out the DCM query engine. The query language is not part of this build yet (a later
 * step brings it); until then every DCM query or insert fails with this exception.
 */
public final class DcmQueryEngineFactory {

	private DcmQueryEngineFactory() {
	}

	public static DcmQueryEngine getInstance() {
		throw new DcmQueryEngineException(DEErrorCode.COPDEX040EunexpectedDeploymentEngineError,
				"the DCM query engine is not available");
	}
}
