package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A comment, kept at file level and among the statements of a block.
 */
public class CommentNode extends CDATANode
{
    /**
     * Selects the visit overload for CommentNode.
     */
    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
