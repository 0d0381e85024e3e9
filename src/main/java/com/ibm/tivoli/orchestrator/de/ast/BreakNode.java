/*
 * A statement with no fields; accept routes to the BreakNode overload.
 */
package com.ibm.tivoli.orchestrator.de.ast;

/**
 * Leaves the innermost loop.
 */
public class BreakNode extends ASTNode
{
    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
