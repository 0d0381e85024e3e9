package com.ibm.tivoli.orchestrator.de.ast;

/**
 * An assignment to a variable, or with an index to an array element.
 */
public class AssignNode extends ASTNode
{
    private String variable;

    public String getVariable()
    {
        return variable;
    }

    public void setVariable(String variable)
    {
        this.variable = variable;
    }

    /**
     * Only an element assignment adds an index. getIndex finds it by type, so its order relative
     * to the value does not matter.
     */
    public IndexNode addIndexNode()
    {
        return (IndexNode)addChild(new IndexNode());
    }

    /**
     * @return the element index, null for a whole variable
     */
    public IndexNode getIndex()
    {
        // Null when no IndexNode child was added.
        return (IndexNode)getChild(IndexNode.class);
    }

    public ExpressionNode addExpressionNode()
    {
        return (ExpressionNode)addChild(new ExpressionNode());
    }

    /**
     * @return the assigned value
     */
    public ExpressionNode getExpression()
    {
        // The index's expression sits one level deeper, under the IndexNode, so this finds only
        // the assigned value.
        return (ExpressionNode)getChild(ExpressionNode.class);
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
