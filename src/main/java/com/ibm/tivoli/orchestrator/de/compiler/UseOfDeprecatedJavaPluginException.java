package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.dto.JavaPluginInfo;

/**
 * <code>UseOfDeprecatedJavaPluginException</code> indicates use of a Java plug-in that is deprecated. 
 */
public class UseOfDeprecatedJavaPluginException extends WorkflowCompilationException
{
    /** IBM Copyright notice. */
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n" +
        "5724-F75\n" +
        "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -" +
        "Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Construct the exception.
     * @param javaPlugin Java Plugin is determined to be deprecated
     * @param sourceLine Source line for error.
     * @param sourceColumn Source column for error.
     */
    public UseOfDeprecatedJavaPluginException(JavaPluginInfo javaPlugin, int sourceLine, int sourceColumn)
    {
        // The message parameters are the class name and then the deprecation text. This order must
        // match the message for this error code.
        super(DEErrorCode.COPDEX024EwlcUseOfDeprecatedJavaPlugin,
              new String[] { javaPlugin.getJavaClassName(), javaPlugin.getDeprecated() },
              sourceLine, sourceColumn);
    }
}
