/*
 * Holds the parameter values that a Java plugin reads and writes, in a map keyed by lower-cased
 * name, together with the deployment request id given at construction. Only new values are
 * supported: both old-value methods throw RuntimeException.
 */
package com.ibm.tivoli.orchestrator.de.javaplugin;

import com.quasavio.kanaha.de.ParameterStack;

import java.util.HashMap;

public class JavaPluginParameterStack implements ParameterStack
{
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software Ltd.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    /**
     * Keys are always stored lower-cased, so "Host" and "HOST" refer to the same entry.
     */
    private HashMap paramNewValues = new HashMap();
    
    private Long currentDeploymentRequestId;
    public JavaPluginParameterStack(Long currentDeploymentRequestId)
    {
        this.currentDeploymentRequestId = currentDeploymentRequestId;
    }
    public String getVariableNewValue(String variableName)
    {
        // Lower-casing makes lookups case-insensitive. A name that was never set returns null, and
        // a null name throws NullPointerException.
        variableName = variableName.toLowerCase();
        return (String) paramNewValues.get(variableName);
    }

    public String getVariableOldValue(String variableName)
    {
        // there is no more oldValues
        throw new RuntimeException("The ParameterStack.getVariableOldValue method is no longer supported");
    }
    public void setVariableNewValue(String variableName, String value)
    {
        variableName = variableName.toLowerCase();
        // Setting a name again overwrites the earlier value under the same lower-cased key.
        paramNewValues.put(variableName, value);
    }
    public void setVariableOldValue(String variableName, String value)
    {
        // there is no more oldValues
        throw new RuntimeException("The ParameterStack.setVariableOldValue method is no longer supported");
    }
    /**
     * @return the currentDeploymentRequestId
     */
    public Long getCurrentDeploymentRequestId() {
        return currentDeploymentRequestId;
    }
    
}
