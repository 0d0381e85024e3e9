package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A TODO statement; the text says what is left to do.
 */
public class ToDoNode extends CDATANode
{
    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
