package com.ibm.tivoli.tpm.ql;

/**
 * Hands out the DCM query engine (DcmQueryEngineImpl, which holds no state of its own).
 */
public final class DcmQueryEngineFactory {

	/**
	 * All callers share one instance; that is sound only while the engine keeps no state of its
	 * own.
	 */
	private static final DcmQueryEngine INSTANCE = new DcmQueryEngineImpl();

	private DcmQueryEngineFactory() {
	}

	public static DcmQueryEngine getInstance() {
		return INSTANCE;
	}
}
