package com.ibm.tivoli.orchestrator.de.ast;

/**
 * Deprecation text of a workflow file; a file with this node (and non-null text) is deprecated.
 */
public class DeprecatedNode extends CDATANode
{
    /**
     * Selects the visit overload for DeprecatedNode.
     */
    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
