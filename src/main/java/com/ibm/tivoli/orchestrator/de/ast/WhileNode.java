package com.ibm.tivoli.orchestrator.de.ast;

/**
 * while: the condition expression, then the loop body.
 */
public class WhileNode extends ScopeNode
{
    /**
     * The condition is an ExpressionNode child; CompilerVisitor skips ExpressionNode children when
     * it compiles the loop body.
     */
    public ExpressionNode addExpressionNode()
    {
        return (ExpressionNode)addChild(new ExpressionNode());
    }

    /**
     * @return the condition
     */
    public ExpressionNode getCondition()
    {
        return (ExpressionNode)getChild(ExpressionNode.class);
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
