package com.ibm.tivoli.orchestrator.de.compiler;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * <p><h3>Overview</h3>
 * Utility program for compiling workflows from the command line.</p>
 * <p>The workflow file located at the path given as first argument
 * will be compiled and saved to the database.</p>
 *
 * @see com.ibm.tivoli.orchestrator.de.compiler.WorkflowCompiler
 */
public class WorkflowCompilerCommand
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

    /** Reference to the logger. */
    private static final TIOLogger log = TIOLogger.getTIOLogger(WorkflowCompiler.class);

    /**
     * Run the workflow compiler from command line.
     *
     * @param args the command line arguments.
     */
    public static void main(String[] args)
    {
        // The first argument is required and any further arguments are ignored. When it is
        // missing, usage is printed and the exit code is 1.
        if (args.length < 1)
        {
            System.out.println();
            System.out.println("Usage: WorkflowCompiler <workflow_file_name>");
            System.exit(1);
        }

        try
        {
            // The compile commits through its own connection. Compile errors are logged and do not
            // cause a non-zero exit.
            WorkflowCompiler.compile(args[0]);
        }
        catch (Exception ex)
        {
            log.errorMessage(ex);
            // Only exceptions lead to exit code 1, for example a missing file, a parse failure or
            // a database error.
            System.exit(1);
        }
    }
}
