/*
 * Name and the array and encrypted flags are plain fields, false until set; the initial value is
 * an ExpressionNode child.
 */
package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A variable declaration, scalar or array, optionally encrypted, with an optional initial value.
 */
public class VariableNode extends ASTNode
{
    private String name;
    private boolean array;
    private boolean encrypted;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isArray()
    {
        return array;
    }

    public void setArray(boolean array)
    {
        this.array = array;
    }

    public boolean isEncrypted()
    {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted)
    {
        this.encrypted = encrypted;
    }

    public ExpressionNode addExpressionNode()
    {
        return (ExpressionNode)addChild(new ExpressionNode());
    }

    /**
     * @return the initial value, null if none
     */
    public ExpressionNode getExpression()
    {
        // Only the first ExpressionNode child is returned, so a second addExpressionNode call adds
        // a node this getter never sees.
        return (ExpressionNode)getChild(ExpressionNode.class);
    }

    /**
     * Dispatches to visit(VariableNode); a false result there skips the initial value.
     */
    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
