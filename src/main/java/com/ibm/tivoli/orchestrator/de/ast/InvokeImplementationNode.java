package com.ibm.tivoli.orchestrator.de.ast;

/**
 * Calls the workflow that implements the logical operation being defined, for the DCM object of
 * its first parameter.
 */
public class InvokeImplementationNode extends ASTNode
{
    /**
     * Holds no operation and no children, so visiting it never descends.
     */
    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
