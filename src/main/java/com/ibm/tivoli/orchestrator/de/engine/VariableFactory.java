/*
 * Converts arbitrary objects into workflow variable values: single values become a StringValue and
 * arrays become a StringArrayValue whose elements are all text. The generic toVariable(Object,
 * boolean) checks the runtime type and hands off to the typed overloads. Strings and boxed
 * primitives go through toString, arrays through toStringArray, and deployment request parameters
 * through their own overloads. Any object that matches none of the listed types yields null, and
 * so does null input, since instanceof is false for null.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequestParameter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class VariableFactory {
    
    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor";

    public static VariableValue toVariable(Object object, boolean encrypted) {
        
        if (object instanceof String) 
            return toVariable((String) object,  encrypted);
        
        if (object instanceof Integer || 
                object instanceof Long || 
                object instanceof Boolean || 
                object instanceof Float || 
                object instanceof Double || 
                object instanceof Short || 
                object instanceof Character || 
                object instanceof Byte) 
            return toVariable(object.toString(), encrypted);
        
        if (object instanceof String[] || 
                object instanceof Integer[] || 
                object instanceof Long[] || 
                object instanceof Boolean[] || 
                object instanceof Float[] || 
                object instanceof Double[] || 
                object instanceof Short[] || 
                object instanceof Character[] || 
                object instanceof int[] || 
                object instanceof long[] || 
                object instanceof boolean[] || 
                object instanceof float[] || 
                object instanceof double[] || 
                object instanceof short[] || 
                object instanceof char[] || 
                object instanceof byte[]) 
            return toVariable(toStringArray(object), encrypted);
        
        if (object instanceof DeploymentRequestParameter) 
            return toVariable((DeploymentRequestParameter) object, encrypted);
        
        if (object instanceof DeploymentRequestParameter[]) 
            return toVariable((DeploymentRequestParameter[]) object, encrypted);
        // Unmatched types are not converted at all, so callers must be ready for a null result.
        return null;
        
    }

    /**
     * Uses java.lang.reflect.Array so that one loop serves object and primitive arrays alike; for
     * example int[]{1, 2} becomes {"1", "2"}, while a null element of an object array stays null.
     */
    private static String[] toStringArray(Object object) {
        
        String[] values = new String[Array.getLength(object)];
        for (int i=0; i<Array.getLength(object);i++) {
            Object v = Array.get(object, i);
            values[i] = v==null?null:v.toString();
        }
        return values;
        
    }
    
    public static VariableValue toVariable(String string, boolean encrypted) {
        return new StringValue(string, encrypted);
    }

    public static VariableValue toVariable(String[] strings, boolean encrypted) {
        return new StringArrayValue(strings, encrypted);
    }

    /**
     * The encryption flag is taken from the parameter itself and the encrypted argument is
     * ignored. An array parameter yields a StringArrayValue holding null instead of its input
     * value. A null parameter throws NullPointerException.
     */
    public static VariableValue toVariable(DeploymentRequestParameter requestParameter, boolean encrypted) {
        
        if (requestParameter.isArray()) 
            return new StringArrayValue(null, requestParameter.isEncrypted());
        else 
            return new StringValue(requestParameter.getInputValue(), requestParameter.isEncrypted());
        
    }

    /**
     * Unlike the single-parameter overload, this one uses the encrypted argument. It keeps each
     * parameter's input value in array order; an empty array gives an empty StringArrayValue and a
     * null element throws NullPointerException.
     */
    public static VariableValue toVariable(DeploymentRequestParameter[] requestParameter, boolean encrypted) {
        
        if (requestParameter == null)
            return null;
        
        List values = new ArrayList();
        for (int i=0; i<requestParameter.length;i++)
            values.add(requestParameter[i].getInputValue());
        
        return new StringArrayValue((String[]) values.toArray(new String[values.size()]), encrypted);
        
    }
    
}
