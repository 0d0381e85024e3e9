/*
 * Runs a data-center-model insert through the query engine inside a RetriableTransaction and
 * returns the engine's results as a String array. The caller passes an already flattened variable
 * map; ExpressionEvaluator.evaluateDCMInsert does this flattening. A null or empty result is an
 * error, and a DcmQueryEngineException is rethrown as ExpressionEvaluationException with the
 * engine's message.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.tpm.ql.DcmQueryEngineException;
import com.ibm.tivoli.tpm.ql.DcmQueryEngineFactory;
import com.quasavio.kanaha.datacentermodel.util.RetriableTransaction;

import java.util.Collection;
import java.util.Map;

public class DCMInsertExpressionEvaluator {

	public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public Object[] evaluate(final String parent, final String data, final Map variableMap) throws ExpressionEvaluationException {
        try {
        	RetriableTransaction tx = new RetriableTransaction() {
                public Object run() {
                	// A null or blank parent, such as "   ", selects the two-argument insert.
                	// Otherwise the parent is passed as an extra first argument.
                	if (parent == null || parent.trim().length() == 0) {
                		return DcmQueryEngineFactory.getInstance().insert(data, variableMap);	
                	} else {
                		return DcmQueryEngineFactory.getInstance().insert(parent, data, variableMap);
                	}
                } 
            };

            // execute runs run() inside the transaction; the cast requires that run returns a
            // Collection.
            Collection resultList = (Collection) tx.execute();
         
            // The select path in DCMQueryExpressionEvaluator returns an empty array in this case.
            // An insert with no results instead fails with COPDEX193E.
            if (resultList == null || resultList.size() == 0) {
                throw new ExpressionEvaluationException(
                        DEErrorCode.COPDEX193EexpectedOneOrMoreValues,
                        null);
            }
            
            // Because the target array is typed String[], every element must be a String;
            // otherwise toArray throws ArrayStoreException.
            return resultList.toArray(new String[resultList.size()]);
        } catch (DcmQueryEngineException ex) {
            throw new ExpressionEvaluationException(ex.getMessage(), ex);
        }

	}
}
