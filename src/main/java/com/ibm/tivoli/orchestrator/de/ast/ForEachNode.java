package com.ibm.tivoli.orchestrator.de.ast;

/**
 * for-each: runs the body once for each element of an array variable, with the element in the loop
 * variable.
 */
public class ForEachNode extends ScopeNode
{
    /**
     * Receives one element on each pass through the body.
     */
    private String variable;
    /**
     * This is a variable name, not an expression, so the array must first be held in a variable.
     */
    private String array;

    /** The loop variable. */
    public String getVariable()
    {
        return variable;
    }

    public void setVariable(String variable)
    {
        this.variable = variable;
    }

    /** The array variable iterated over. */
    public String getArray()
    {
        return array;
    }

    public void setArray(String array)
    {
        this.array = array;
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
