package com.ibm.tivoli.orchestrator.de.ast;

/**
 * Throws a workflow exception of a type, with a message.
 */
public class ThrowNode extends ASTNode
{
    /**
     * The workflow exception type as written in the workflow.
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
