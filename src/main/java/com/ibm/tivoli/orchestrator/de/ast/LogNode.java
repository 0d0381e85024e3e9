package com.ibm.tivoli.orchestrator.de.ast;

/**
 * Writes a message to the workflow execution log.
 */
public class LogNode extends ASTNode
{
    private String level;

    /**
     * @return the log level (debug, info, warning or error), "info" unless set
     */
    public String getLevel()
    {
        // Null falls back to "info". A value that was set is returned as given, without checking
        // it.
        return level == null ? "info" : level;
    }

    public void setLevel(String level)
    {
        this.level = level;
    }

    public ExpressionNode addExpressionNode()
    {
        return (ExpressionNode)addChild(new ExpressionNode());
    }

    /**
     * @return the message
     */
    public ExpressionNode getMessage()
    {
        // Null until addExpressionNode is called.
        return (ExpressionNode)getChild(ExpressionNode.class);
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
