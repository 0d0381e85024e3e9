package com.ibm.tivoli.orchestrator.de.ast;

/**
 * The actual arguments of a call (or the operands of a composite expression), in order.
 */
public class ParameterBindingsNode extends ASTNode
{
    public ParameterBindingNode addParameterBindingNode()
    {
        return (ParameterBindingNode)addChild(new ParameterBindingNode());
    }

    /**
     * @return the arguments in order
     */
    public ParameterBindingNode[] getParameterBindings()
    {
        // Returns a new array in child order that skips any children other than bindings. It is
        // empty, never null, when there are no arguments.
        return (ParameterBindingNode[])getChildren(ParameterBindingNode.class).toArray(new ParameterBindingNode[0]);
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
