package com.ibm.tivoli.orchestrator.de.ast;

/**
 * The statements run when an if's condition is false.
 */
public class ElseNode extends ScopeNode
{
    /**
     * Reached only as a child of an IfNode, so when visit(IfNode) returns false, this is skipped
     * too.
     */
    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
