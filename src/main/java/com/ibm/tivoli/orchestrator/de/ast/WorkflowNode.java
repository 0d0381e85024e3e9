package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A workflow declaration (or, with logicalOperation set, a logical operation definition); its
 * children are the parameters, then the body.
 */
public class WorkflowNode extends ScopeNode
{
    private String name;
    private String implementsLogicalOperation;
    private boolean logicalOperation;
    /**
     * Defaults to true. A workflow set to false may call only workflows that are also set to
     * false; CompilerVisitor reports any other call as an error.
     */
    private boolean localeSensitive = true;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /** Name of the logical operation this workflow implements, null if none. */
    public String getImplementsLogicalOperation()
    {
        return implementsLogicalOperation;
    }

    public void setImplementsLogicalOperation(String implementsLogicalOperation)
    {
        this.implementsLogicalOperation = implementsLogicalOperation;
    }

    public boolean isLogicalOperation()
    {
        return logicalOperation;
    }

    public void setLogicalOperation(boolean logicalOperation)
    {
        this.logicalOperation = logicalOperation;
    }

    public boolean isLocaleSensitive()
    {
        return localeSensitive;
    }

    public void setLocaleSensitive(boolean localeSensitive)
    {
        this.localeSensitive = localeSensitive;
    }

    public ParameterNode addParameterNode()
    {
        return (ParameterNode)addChild(new ParameterNode());
    }

    /**
     * @return the formal parameters in declaration order
     */
    public ParameterNode[] getParameters()
    {
        // A new array on every call. The compiler depends on this order: a parameter's index keys
        // its permissions, and an implemented logical operation is matched position by position.
        return (ParameterNode[])getChildren(ParameterNode.class).toArray(new ParameterNode[0]);
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
