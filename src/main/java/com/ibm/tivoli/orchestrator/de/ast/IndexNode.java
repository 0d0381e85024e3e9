package com.ibm.tivoli.orchestrator.de.ast;

/**
 * The element index of an array assignment.
 */
public class IndexNode extends ASTNode
{
    public ExpressionNode addExpressionNode()
    {
        return (ExpressionNode)addChild(new ExpressionNode());
    }

    /**
     * @return the index expression (a number for a constant index)
     */
    public ExpressionNode getExpression()
    {
        // Null until addExpressionNode is called; only the first expression is used.
        return (ExpressionNode)getChild(ExpressionNode.class);
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
