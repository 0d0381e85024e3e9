package com.ibm.tivoli.orchestrator.de.parser;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.compiler.WorkflowCompilationException;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A workflow text that cannot be parsed: a syntax error (ParseException) or a lexical error
 * (TokenMgrError), with the line and column where it was found.
 */
public class WorkflowTXTParserException extends WorkflowCompilationException
{
    /** TokenMgrError gives the position only in its message. */
    private static final Pattern POSITION = Pattern.compile("line (\\d+), column (\\d+)");

    public WorkflowTXTParserException(ParseException cause)
    {
        // currentToken is the last token read correctly, so the error lies at the token after it.
        // With no token, the position is 0, 0.
        super(DEErrorCode.COPDEX060EwpWorkflowXMLParserException, cause.getMessage(), cause,
            cause.currentToken == null ? 0 : cause.currentToken.next.beginLine,
            cause.currentToken == null ? 0 : cause.currentToken.next.beginColumn);
    }

    public WorkflowTXTParserException(IOException cause)
    {
        // A read failure has no position in the text, so line and column are 0.
        super(DEErrorCode.COPDEX117EerrorReadingInputFile, cause.getMessage(), cause, 0, 0);
    }

    public WorkflowTXTParserException(TokenMgrError cause)
    {
        super(DEErrorCode.COPDEX060EwpWorkflowXMLParserException, cause.getMessage(), cause,
            position(cause, 1), position(cause, 2));
    }

    private static int position(TokenMgrError cause, int group)
    {
        // String.valueOf turns a null message into "null", which matches nothing and so gives 0.
        Matcher m = POSITION.matcher(String.valueOf(cause.getMessage()));
        return m.find() ? Integer.parseInt(m.group(group)) : 0;
    }
}
