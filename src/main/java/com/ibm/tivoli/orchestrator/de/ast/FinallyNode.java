package com.ibm.tivoli.orchestrator.de.ast;

/**
 * Statements run whether or not the try block failed.
 */
public class FinallyNode extends ScopeNode
{
    /**
     * Selects the visit overload for FinallyNode.
     */
    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
