package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A call of a workflow or of a logical operation (then the first argument is the DCM object it
 * runs on); the operation is the callee's name.
 */
public class InvokeWorkflowNode extends InvocationNode
{
    /**
     * Selects the visit overload for InvokeWorkflowNode.
     */
    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
