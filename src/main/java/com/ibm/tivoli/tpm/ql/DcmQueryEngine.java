package com.ibm.tivoli.tpm.ql;

import java.util.Collection;
import java.util.Map;

/**
 * Runs DCM queries and inserts, with the workflow variables (name to String or String[]) their
 * text refers to; each gives the resulting values as Strings.
 */
public interface DcmQueryEngine {

	Collection select(String query, Map variables);

	Collection insert(String data, Map variables);

	Collection insert(String parent, String data, Map variables);
}
