package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;

/**
 * <code>UnusedJavaImportException</code> represents an error
 * thrown if a workflow contains an unused Java import statement.
 */
public class UnusedJavaImportException extends WorkflowCompilationException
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
     * Constructor.
     * @param javaImport name of unused Java Import.
     * @param sourceLine Source line for error.
     * @param sourceColumn Source column for error.
     */
    public UnusedJavaImportException(String javaImport, int sourceLine, int sourceColumn)
    {
        // The import name fills the message and is also kept in the field below.
        super(DEErrorCode.COPDEX194EwlcUnusedJavaimport, javaImport, sourceLine, sourceColumn);
        // The field is package-private, so code in the compiler package can read the import
        // directly.
        this.javaImport = javaImport;
    }

    /** Unused Java Import. */
    String javaImport;
}
