/*
 * The builder side of a block: a parser calls these methods in source order and fills each
 * returned node, so call order becomes statement order and traversal order. Extended by the if,
 * else, for-each, try, catch, catchall and finally nodes, which share this whole statement set.
 */
package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A node that holds a block of statements (and the comments among them). Each add method
 * appends a new statement node and returns it.
 */
public abstract class ScopeNode extends ASTNode
{
    public CommentNode addCommentNode()
    {
        // addChild returns its argument unchanged, so each cast matches the node just created.
        return (CommentNode)addChild(new CommentNode());
    }

    public VariableNode addVariableNode()
    {
        return (VariableNode)addChild(new VariableNode());
    }

    public AssignNode addAssignNode()
    {
        return (AssignNode)addChild(new AssignNode());
    }

    public InvokeWorkflowNode addInvokeWorkflowNode()
    {
        return (InvokeWorkflowNode)addChild(new InvokeWorkflowNode());
    }

    public InvokeJavaNode addInvokeJavaNode()
    {
        return (InvokeJavaNode)addChild(new InvokeJavaNode());
    }

    public InvokeJavaPluginNode addInvokeJavaPluginNode()
    {
        return (InvokeJavaPluginNode)addChild(new InvokeJavaPluginNode());
    }

    public InvokeImplementationNode addInvokeImplementationNode()
    {
        return (InvokeImplementationNode)addChild(new InvokeImplementationNode());
    }

    /**
     * The new if node is itself a scope; its condition and else are added on the returned node.
     */
    public IfNode addIfNode()
    {
        return (IfNode)addChild(new IfNode());
    }

    public WhileNode addWhileNode()
    {
        return (WhileNode)addChild(new WhileNode());
    }

    public ForEachNode addForEachNode()
    {
        return (ForEachNode)addChild(new ForEachNode());
    }

    public BreakNode addBreakNode()
    {
        return (BreakNode)addChild(new BreakNode());
    }

    /**
     * Handlers and finally are added on the returned try node, not here.
     */
    public TryNode addTryNode()
    {
        return (TryNode)addChild(new TryNode());
    }

    public ThrowNode addThrowNode()
    {
        return (ThrowNode)addChild(new ThrowNode());
    }

    public ScriptletNode addScriptletNode()
    {
        return (ScriptletNode)addChild(new ScriptletNode());
    }

    public LogNode addLogNode()
    {
        return (LogNode)addChild(new LogNode());
    }

    public ToDoNode addToDoNode()
    {
        return (ToDoNode)addChild(new ToDoNode());
    }
}
