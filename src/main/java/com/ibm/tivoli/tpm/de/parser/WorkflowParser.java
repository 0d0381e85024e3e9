package com.ibm.tivoli.tpm.de.parser;

import com.ibm.tivoli.orchestrator.de.ast.WorkflowFileNode;
import com.ibm.tivoli.orchestrator.de.parser.ParseException;
import com.ibm.tivoli.orchestrator.de.parser.TokenMgrError;
import com.ibm.tivoli.orchestrator.de.parser.WorkflowTXTParser;
import com.ibm.tivoli.orchestrator.de.parser.WorkflowTXTParserException;

import java.io.Reader;

/**
 * Parses the text form of a workflow into its syntax tree.
 */
public class WorkflowParser
{
    private WorkflowParser()
    {
    }

    /**
     * @throws WorkflowTXTParserException if the text is not a valid workflow
     */
    public static WorkflowFileNode parse(Reader reader)
    {
        try {
            return new WorkflowTXTParser(reader).workflowFile();
        } catch (ParseException e) {
            throw new WorkflowTXTParserException(e);
        } catch (TokenMgrError e) {
            throw new WorkflowTXTParserException(e);
        }
    }
}
