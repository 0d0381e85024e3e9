/*
 * Converts a workflow variable map into a new HashMap of plain values, keeping the same keys. The
 * Jython, DCM query and DCM insert paths all use it before handing variables to their engines.
 */
package com.ibm.tivoli.orchestrator.de.expressionevaluator;

import com.ibm.tivoli.orchestrator.de.engine.VariableValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ExpressionEvaluatorUtil {

    public static final String IBM_COPYRIGHT  =
		  "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
    public static Map toStringVariableMap(Map variableMap) {
        Map result = new HashMap();
        // A null map yields an empty, modifiable map, never null.
        if (variableMap == null)
            return result;
            
        Iterator iter = variableMap.keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            // Every value must be a VariableValue; any other type throws ClassCastException. A key
            // mapped to null throws NullPointerException. A VariableValue whose getValue is null
            // keeps its key, with a null value.
            Object value = ((VariableValue)variableMap.get(key)).getValue();
            result.put(key, value);
        }
        return result;
    }
	
}
