/*
 * Each concrete node's accept calls visitor.visit(this), and since this has the node's own static
 * type there, Java picks the matching overload here at compile time. Abstract bases such as
 * ScopeNode, CDATANode and InvocationNode have no overload. A subclass returns false to prune:
 * traverse then skips every descendant of that node.
 */
package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A visitor of the workflow syntax tree: ASTNode.traverse calls the visit method for each
 * node's type, parents before children. Every method here returns true, meaning the node's
 * children are visited next; subclasses override the ones they need.
 */
public class DefaultASTVisitor
{
    public boolean visit(WorkflowFileNode node)
    {
        return true;
    }

    public boolean visit(DeprecatedNode node)
    {
        return true;
    }

    public boolean visit(JavaImportNode node)
    {
        return true;
    }

    public boolean visit(CommentNode node)
    {
        return true;
    }

    public boolean visit(WorkflowNode node)
    {
        return true;
    }

    public boolean visit(ParameterNode node)
    {
        return true;
    }

    public boolean visit(PermissionNode node)
    {
        return true;
    }

    /**
     * A declaration's initial value is its ExpressionNode child, visited right after it.
     */
    public boolean visit(VariableNode node)
    {
        return true;
    }

    public boolean visit(AssignNode node)
    {
        return true;
    }

    public boolean visit(IndexNode node)
    {
        return true;
    }

    /**
     * An expression's operands sit below it in a ParameterBindingsNode, so they are visited after
     * the expression itself.
     */
    public boolean visit(ExpressionNode node)
    {
        return true;
    }

    public boolean visit(ParameterBindingsNode node)
    {
        return true;
    }

    public boolean visit(ParameterBindingNode node)
    {
        return true;
    }

    public boolean visit(InvokeWorkflowNode node)
    {
        return true;
    }

    public boolean visit(InvokeJavaNode node)
    {
        return true;
    }

    public boolean visit(InvokeJavaPluginNode node)
    {
        return true;
    }

    public boolean visit(InvokeImplementationNode node)
    {
        return true;
    }

    /**
     * Condition, body statements and else are all children of the if node, so returning false
     * skips every one of them.
     */
    public boolean visit(IfNode node)
    {
        return true;
    }

    public boolean visit(ElseNode node)
    {
        return true;
    }

    public boolean visit(WhileNode node)
    {
        return true;
    }

    public boolean visit(ForEachNode node)
    {
        return true;
    }

    public boolean visit(BreakNode node)
    {
        return true;
    }

    /**
     * Catch, catchall and finally blocks are children of the try node, so false here hides the
     * handlers as well as the protected statements.
     */
    public boolean visit(TryNode node)
    {
        return true;
    }

    public boolean visit(CatchNode node)
    {
        return true;
    }

    public boolean visit(CatchallNode node)
    {
        return true;
    }

    public boolean visit(FinallyNode node)
    {
        return true;
    }

    public boolean visit(ThrowNode node)
    {
        return true;
    }

    public boolean visit(ScriptletNode node)
    {
        return true;
    }

    public boolean visit(LogNode node)
    {
        return true;
    }

    public boolean visit(ToDoNode node)
    {
        return true;
    }
}
