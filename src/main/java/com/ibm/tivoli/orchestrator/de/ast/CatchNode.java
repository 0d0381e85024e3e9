package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A handler for the exceptions of one type.
 */
public class CatchNode extends ScopeNode
{
    /**
     * The exception type this handler is for, as written in the workflow.
     */
    private String type;

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
