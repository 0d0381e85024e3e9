package com.ibm.tivoli.orchestrator.de.ast;

/**
 * try: the protected statements, then the catch handlers, an optional catchall and an optional
 * finally.
 */
public class TryNode extends ScopeNode
{
    /**
     * Handlers are appended after the protected statements, and getCatches keeps them in the order
     * they were added.
     */
    public CatchNode addCatchNode()
    {
        return (CatchNode)addChild(new CatchNode());
    }

    /**
     * @return the catch handlers in order
     */
    public CatchNode[] getCatches()
    {
        return (CatchNode[])getChildren(CatchNode.class).toArray(new CatchNode[0]);
    }

    public CatchallNode addCatchallNode()
    {
        return (CatchallNode)addChild(new CatchallNode());
    }

    /**
     * @return the catchall handler, null if none
     */
    public CatchallNode getCatchall()
    {
        // Found by type, so only the first catchall counts.
        return (CatchallNode)getChild(CatchallNode.class);
    }

    public FinallyNode addFinallyNode()
    {
        return (FinallyNode)addChild(new FinallyNode());
    }

    /**
     * @return the finally block, null if none
     */
    public FinallyNode getFinally()
    {
        // Found by type, so only the first finally block counts.
        return (FinallyNode)getChild(FinallyNode.class);
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
