package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A handler for every exception not caught by a catch.
 */
public class CatchallNode extends ScopeNode
{
    /**
     * Selects the visit overload for CatchallNode.
     */
    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
