/*
 * Base of the workflow, Java and Java plugin call nodes: the operation string is a field, the
 * arguments a ParameterBindingsNode child. It declares no accept, so each subclass chooses its own
 * visit overload.
 */
package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A call: the operation called and its arguments.
 */
public abstract class InvocationNode extends ASTNode
{
    private String operation;

    public String getOperation()
    {
        return operation;
    }

    public void setOperation(String operation)
    {
        this.operation = operation;
    }

    public ParameterBindingsNode addParameterBindingsNode()
    {
        return (ParameterBindingsNode)addChild(new ParameterBindingsNode());
    }

    /**
     * @return the arguments
     */
    public ParameterBindingsNode getParameterBindingsNode()
    {
        return (ParameterBindingsNode)getChild(ParameterBindingsNode.class);
    }
}
