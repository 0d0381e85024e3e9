package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.ast.ASTNode;
import com.ibm.tivoli.orchestrator.de.ast.WorkflowFileNode;
import com.ibm.tivoli.orchestrator.de.dao.PersistentStateException;
import com.ibm.tivoli.tpm.de.parser.WorkflowParser;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Used for compiling and storing compiled workflows.
 * Compiling a workflow will return an {@link com.ibm.tivoli.orchestrator.de.compiler.CompiledWorkflow}
 * object. This object holds any compile errors, and can be used for saving the object to the database.
 */
public class WorkflowCompiler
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

    /** Private constructor. */
    private WorkflowCompiler()
    {
    }

    /**
     * Compiles the workflow represented by the <code>ASTNode</code> and
     * saves the compiled workflow.
     * This method will create a separate connection to the database and save the workflow
     * with that connection. Hence any changes made to other parts of the database will not be
     * part of the transaction.
     * @param workflow the parsed workflow
     * @return the ID of the compiled workflow entry in the database
     */
    public static long compile(ASTNode workflow)
    {
        // A private connection, so this save commits on its own, apart from any transaction of the
        // caller.
        Connection conn = ConnectionManager.getConnection();
        try
        {
            long id = compile(conn, workflow);
            // Commits only if compiling and saving returned normally. Any other exception skips
            // the commit and the connection is still closed.
            conn.commit();
            return id;
        }
        catch(SQLException e)
        {
            // SQLException, from commit or save, is wrapped in the unchecked
            // PersistentStateException.
            throw new PersistentStateException(e);
        }
        finally
        {
            // Runs on every path, including failures, so the connection is always released.
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Compiles the workflow represented by the <code>ASTNode</code> and
     * saves the compiled workflow.
     * This method will use an avaliable connection to the database and save the workflow
     * with that connection. Hence it's up to the user to commit the transaction.
     * Compile errors are logged if logging of compile errors is enabled.
     * @param conn an avaliable connection to the database
     * @param workflow the parsed workflow
     * @return the ID of the compiled workflow entry in the database
     */
    public static long compile(Connection conn, ASTNode workflow)
    {
        CompiledWorkflow compiledWorkflow = getCompiledWorkflow(conn, workflow);
        // Compile errors do not stop the save; they are only logged, and the workflow is saved
        // anyway.
        if(logCompileErrors && compiledWorkflow.getCompileErrors() != null)
        {
            Iterator iterCompileErrors = compiledWorkflow.getCompileErrors().iterator();
            while(iterCompileErrors.hasNext())
            {
                Exception compileError = (Exception)iterCompileErrors.next();
                String logMessage = "Compile error for workflow: " + compiledWorkflow.getWorkflow().getName();
                if(compileError instanceof WorkflowCompilationException)
                {
                    // The line number is added only for errors that carry a source position.
                    logMessage += "(line " + ((WorkflowCompilationException)compileError).getSourceLine() + ")";
                }
                logMessage += ":" + compileError.getMessage();
                log.info(logMessage);
            }
        }
        // The save uses the caller's connection and does not commit, so the caller must commit.
        return saveCompiledWorkflow(conn, compiledWorkflow);
    }

    /**
     * Returns the compiled form of the specified AST workflow node.
     * The set of compile errors that exist can be found with the method
     * <code>getCompileErrors</code> in the compiled workflow.
     * @param conn a connection to the database
     * @param ast AST of the workflow that should be compiled
     * @return the compiled workflow
     */
    public static CompiledWorkflow getCompiledWorkflow(Connection conn, ASTNode ast)
    {
        return new CompilerImpl().compile(ast, conn);
    }

    /**
     * Returns the compiled form of the specified AST workflow node.
     * The set of compile errors that exist can be found with the method
     * <code>getCompileErrors</code> in the compiled workflow.
     * The provided <code>WorkflowLoader</code> will be used when looking for workflows.
     * @param conn a connection to the database
     * @param ast AST of the workflow that should be compiled
     * @param wr the workflow loader that will be looked into when doing the compilation
     * @return the compiled workflow
     */
    public static CompiledWorkflow getCompiledWorkflow(Connection conn, ASTNode ast, WorkflowLoader wr)
    {
        return new CompilerImpl(wr).compile(ast, conn);
    }
    /**
     * Saves the workflow in the database.
     * The saving is done within the provided connection.
     * @param conn the connection to use for saving the workflow
     * @param compiledWorkflow the compiled workflow to save
     * @return the ID of the compiled workflow entry in the database
     */
    public static long saveCompiledWorkflow(Connection conn, CompiledWorkflow compiledWorkflow)
    {
        return new CompilerImpl().save(compiledWorkflow, conn);
    }

    /**
     * Saves the workflow in the database.
     * The saving is done within the provided connection.
     * The provided <code>WorkflowLoader</code> will be used when looking for workflows.
     * @param conn the connection to use for saving the workflow
     * @param compiledWorkflow the compiled workflow to save
     * @param wr the workflow loader that will be looked into when saving
     * @return the ID of the compiled workflow entry in the database
     */
    public static long saveCompiledWorkflow(Connection conn, CompiledWorkflow compiledWorkflow, WorkflowLoader wr)
    {
        return new CompilerImpl(wr).save(compiledWorkflow, conn);
    }

    /**
     * Compiles the workflow represented by the <code>ASTNode</code>
     * using a separate connection to the database.
     * The compiled workflow will be returned independant of any errors.
     * The errors can be found by calling <code>getCompileErrors</code> in the compiled workflow.
     * @param workflow the parsed workflow
     * @return the compiled workflow
     */
    public static CompiledWorkflow getCompiledWorkflow(ASTNode workflow)
    {
        Connection conn = ConnectionManager.getConnection();
        try
        {
            // Nothing is written here, so no commit is needed before the connection is closed.
            return new CompilerImpl().compile(workflow, conn);
        }
        finally
        {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Saves a compiled workflow to the database.
     * A new connection to the database is used and committed, so the save
     * will not be part of any outer transaction.
     * @param compiledWorkflow the workflow that should be saved
     * @return the ID of the compiled workflow entry in the database
     */
    public static long saveCompiledWorkflow(CompiledWorkflow compiledWorkflow)
    {
        Connection conn = ConnectionManager.getConnection();
        try
        {
            long id = new CompilerImpl().save(compiledWorkflow, conn);
            // Commits on the private connection, so the saved row is visible regardless of outer
            // transactions.
            conn.commit();
            return id;
        }
        catch(SQLException e)
        {
            throw new PersistentStateException(e);
        }
        finally
        {
            ConnectionManager.closeConnection(conn);
        }
    }


    /**
     * Compiles the workflow specified by the path. This path can be
     * either an absolute path or a path relative to the current
     * directory.
     *
     * @return the ID of the compiled workflow entry in the database
     */
    public static long compile(String filename) throws Exception
    {
        // Workflow files are always read as UTF-8, whatever the platform default charset is.
        Reader input = new InputStreamReader(new FileInputStream(filename), "UTF-8");
        try
        {
            WorkflowFileNode ast = WorkflowParser.parse(input);
            // compile(ASTNode) opens and commits its own connection.
            return compile(ast);
        }
        finally
        {
            // An IOException from close propagates, because this method declares throws Exception.
            input.close();
        }
    }

    /**
     * Get the name of a workflow contained in a file.
     *
     * @param file the file conaining a workflow.
     * @return the name of the workflow.
     */
    public static String getWorkflowName(File file)
        throws UnsupportedEncodingException, FileNotFoundException
    {
        Reader input = new InputStreamReader(new FileInputStream(file), "UTF-8");
        try
        {
            WorkflowFileNode ast = WorkflowParser.parse(input);
            // Only parses the file. Nothing is compiled or saved.
            return ast.getWorkflow().getName();
        }
        finally
        {
            try
            {
                input.close();
            }
            catch (IOException e)
            {
                // A failure on close is logged and ignored, so a name that was already parsed is
                // still returned.
                log.error("Error getting workflow name from file: " + file.getAbsolutePath(), e);
            }
        }
    }

    /**
     * Get the flag for whether compile errors should be logged or not.
     * @return flag for logging
     */
    public static boolean getLogCompileErrors()
    {
        return logCompileErrors;
    }

    /**
     * Set the flag for whether compile errors should be logged or not.
     * By default this value is <code>true</code>.
     * @param logCompileErrors boolean indicating whether to log compile errors of workflows.
     */
    public static void setLogCompileErrors(boolean logCompileErrors)
    {
        // This is a static flag, so changing it affects every later compile in the JVM.
        WorkflowCompiler.logCompileErrors = logCompileErrors;
    }

    /** Flag for whether compile errors should be logged or not. */
    private static boolean logCompileErrors = true;
}
