package com.ibm.tivoli.orchestrator.de.ast;

/**
 * if: the condition expression, the statements run when it is true, then an optional else.
 */
public class IfNode extends ScopeNode
{
    public ExpressionNode addExpressionNode()
    {
        return (ExpressionNode)addChild(new ExpressionNode());
    }

    /**
     * @return the condition
     */
    public ExpressionNode getCondition()
    {
        // Found by type, so the condition must be the first direct ExpressionNode child.
        // Expressions inside statements are nested deeper and do not count.
        return (ExpressionNode)getChild(ExpressionNode.class);
    }

    public ElseNode addElseNode()
    {
        return (ElseNode)addChild(new ElseNode());
    }

    /**
     * @return the else branch, null if none
     */
    public ElseNode getElse()
    {
        // Found by type, so it does not matter where among the children the else was added.
        return (ElseNode)getChild(ElseNode.class);
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
