package com.ibm.tivoli.tpm.de.parser;

import com.ibm.tivoli.orchestrator.de.ast.WorkflowFileNode;
import com.ibm.tivoli.orchestrator.de.parser.ParseException;
import com.ibm.tivoli.orchestrator.de.parser.TokenMgrError;
import com.ibm.tivoli.orchestrator.de.parser.WorkflowTXTParser;
import com.ibm.tivoli.orchestrator.de.parser.WorkflowTXTParserException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * Parses the text form of a workflow into its syntax tree.
 */
public class WorkflowParser
{
    private WorkflowParser()
    {
    }

    /**
     * The tree keeps the text it was parsed from.
     * @throws WorkflowTXTParserException if the text is not a valid workflow
     */
    public static WorkflowFileNode parse(Reader reader)
    {
        try {
            // The whole text is read first because the tree keeps it as its source code, and the
            // parser reads its own copy.
            StringWriter text = new StringWriter();
            char[] buffer = new char[8192];
            // Stops only at -1, the end of input. The reader is not closed here; it stays the
            // caller's.
            for (int n = reader.read(buffer); n >= 0; n = reader.read(buffer)) {
                text.write(buffer, 0, n);
            }
            WorkflowFileNode file = new WorkflowTXTParser(new StringReader(text.toString())).workflowFile();
            file.setSourceCode(text.toString());
            return file;
        } catch (IOException e) {
            throw new WorkflowTXTParserException(e);
        } catch (ParseException e) {
            throw new WorkflowTXTParserException(e);
        } catch (TokenMgrError e) {
            // TokenMgrError is an Error, not an Exception, so it needs its own clause to become a
            // parser exception.
            throw new WorkflowTXTParserException(e);
        }
    }
}
