package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A Java plugin call; the operation is the plugin's Java class name.
 */
public class InvokeJavaPluginNode extends InvocationNode
{
    /**
     * Selects the visit overload for InvokeJavaPluginNode.
     */
    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
