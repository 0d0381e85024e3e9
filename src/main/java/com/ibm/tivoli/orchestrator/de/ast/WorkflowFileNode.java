package com.ibm.tivoli.orchestrator.de.ast;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The root of a workflow file: optional deprecation text, Java imports, comments and one
 * workflow.
 */
public class WorkflowFileNode extends ASTNode
{
    /**
     * Copied into the compiled WorkflowSource so the workflow is saved together with its text.
     */
    private String sourceCode;

    /** The text the workflow was parsed from, null if not parsed from text. */
    public String getSourceCode()
    {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode)
    {
        this.sourceCode = sourceCode;
    }

    public DeprecatedNode addDeprecatedNode()
    {
        return (DeprecatedNode)addChild(new DeprecatedNode());
    }

    public JavaImportNode addJavaImportNode()
    {
        return (JavaImportNode)addChild(new JavaImportNode());
    }

    public CommentNode addCommentNode()
    {
        return (CommentNode)addChild(new CommentNode());
    }

    public WorkflowNode addWorkflowNode()
    {
        return (WorkflowNode)addChild(new WorkflowNode());
    }

    /**
     * @return the deprecation, null if the file has none
     */
    public DeprecatedNode getDeprecated()
    {
        return (DeprecatedNode)getChild(DeprecatedNode.class);
    }

    /**
     * @return the Java imports (JavaImportNode), in source order
     */
    public Set getJavaImports()
    {
        // A new set on every call, so changing it leaves the tree alone; LinkedHashSet keeps the
        // source order and drops imports that are equal.
        return new LinkedHashSet(getChildren(JavaImportNode.class));
    }

    public WorkflowNode getWorkflow()
    {
        // Null if no workflow was added. A callee file with no workflow is reported as a missing
        // workflow.
        return (WorkflowNode)getChild(WorkflowNode.class);
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
