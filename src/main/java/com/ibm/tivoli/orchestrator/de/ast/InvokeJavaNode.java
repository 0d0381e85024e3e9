package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A Java method called as a statement; the operation is "Class#method", the class fully qualified
 * or imported.
 */
public class InvokeJavaNode extends InvocationNode
{
    /**
     * Selects the visit overload for InvokeJavaNode.
     */
    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
