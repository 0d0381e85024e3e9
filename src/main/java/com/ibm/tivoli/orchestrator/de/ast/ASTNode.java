package com.ibm.tivoli.orchestrator.de.ast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A node of a workflow's syntax tree. The node name is the XML element name of the node
 * (class FooBarNode is element foo-bar); children keep their source order.
 */
public abstract class ASTNode
{
    /**
     * Kept in append order, which is source order as long as children are added as they are read.
     */
    private final List children = new ArrayList();
    private int sourceLine;
    private int sourceColumn;

    /**
     * Calls the visitor's visit method for this node's type.
     * @return true if the children are to be visited
     */
    protected abstract boolean accept(DefaultASTVisitor visitor);

    /**
     * Visits this node and then, if the visitor asks for it, its children (pre-order).
     */
    public void traverse(DefaultASTVisitor visitor)
    {
        // A visit that returns false skips this node's whole subtree; its siblings are still
        // visited.
        if (accept(visitor)) {
            for (Iterator i = children.iterator(); i.hasNext();) {
                ((ASTNode)i.next()).traverse(visitor);
            }
        }
    }

    /**
     * Returns the XML element name: the class name without "Node", words joined by '-'.
     */
    public String getNodeName()
    {
        String name = getClass().getName();
        // Takes the simple class name and drops its last four characters, so every subclass name
        // must end in "Node". For example, "InvokeJavaNode" becomes "InvokeJava".
        name = name.substring(name.lastIndexOf('.') + 1, name.length() - "Node".length());
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    result.append('-');
                }
                c = Character.toLowerCase(c);
            }
            result.append(c);
        }
        return result.toString();
    }

    /**
     * Appends a child and returns it.
     */
    public ASTNode addChild(ASTNode child)
    {
        children.add(child);
        return child;
    }

    /**
     * @return the children, in source order
     */
    public List getChildren()
    {
        // This is the live list, so changing it changes the tree.
        return children;
    }

    /**
     * @return the children that are instances of the given class, in source order
     */
    protected List getChildren(Class type)
    {
        // Builds a new list on each call. isInstance also matches subclasses of the given type.
        List result = new ArrayList();
        for (Iterator i = children.iterator(); i.hasNext();) {
            Object child = i.next();
            if (type.isInstance(child)) {
                result.add(child);
            }
        }
        return result;
    }

    /**
     * @return the first child that is an instance of the given class, or null
     */
    protected ASTNode getChild(Class type)
    {
        List result = getChildren(type);
        // Only the first match is returned; any later child of the same type is ignored.
        return result.isEmpty() ? null : (ASTNode)result.get(0);
    }

    /**
     * Sets the line and column (1-based) where the node starts in the source.
     */
    public void setSourcePosition(int line, int column)
    {
        this.sourceLine = line;
        this.sourceColumn = column;
    }

    /**
     * @return the source line, 0 if unknown
     */
    public int getSourceLine()
    {
        // Stays 0 until setSourcePosition is called.
        return sourceLine;
    }

    /**
     * @return the source column, 0 if unknown
     */
    public int getSourceColumn()
    {
        return sourceColumn;
    }
}
