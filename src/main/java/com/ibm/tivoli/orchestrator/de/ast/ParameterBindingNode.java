package com.ibm.tivoli.orchestrator.de.ast;

/**
 * One actual argument: its kind ("in", "out" or "inout"; "in" unless given) and its expression.
 */
public class ParameterBindingNode extends ASTNode
{
    private String kind;

    /**
     * @return the argument kind, "in" unless set
     */
    public String getKind()
    {
        // Null means "in", so an argument with no kind given is input only.
        return kind == null ? "in" : kind;
    }

    public void setKind(String kind)
    {
        this.kind = kind;
    }

    public ExpressionNode addExpressionNode()
    {
        return (ExpressionNode)addChild(new ExpressionNode());
    }

    /**
     * @return the argument's expression
     */
    public ExpressionNode getExpression()
    {
        // Null until addExpressionNode is called.
        return (ExpressionNode)getChild(ExpressionNode.class);
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
