package com.ibm.tivoli.orchestrator.de.ast;

/**
 * An expression: its language and its text, and for the composite languages its operands as
 * parameter bindings. The languages:
 * <ul>
 * <li>ExplicitValue: a string literal, the text is the string</li>
 * <li>ExplicitNumberValue: a number, the text is the number</li>
 * <li>NULL: the null value, the text is "&lt;null&gt;"</li>
 * <li>Variable: the text is the variable name</li>
 * <li>ArrayInitialization: an array literal, the bindings are the elements</li>
 * <li>Jython, DCMQuery: the text is the Jython expression or the DCM query</li>
 * <li>Java: a Java method call, the text is "Class#method", the bindings the arguments</li>
 * <li>DCMInsert: the text is the data inserted, dcmParent the parent object's query (may be
 * null)</li>
 * <li>Plus: string concatenation, the bindings are the two operands</li>
 * <li>Spawn: starts a workflow as a new deployment request and gives its request id; the text
 * is the workflow name, the bindings the arguments</li>
 * </ul>
 */
public class ExpressionNode extends CDATANode
{
    public static final String EXPLICIT_VALUE = "ExplicitValue";
    public static final String EXPLICIT_NUMBER_VALUE = "ExplicitNumberValue";
    public static final String NULL = "NULL";
    /**
     * The text a NULL expression holds. A null and the string "<null>" therefore differ only in
     * their language.
     */
    public static final String NULL_TEXT = "<null>";
    public static final String VARIABLE = "Variable";
    public static final String ARRAY_INITIALIZATION = "ArrayInitialization";
    public static final String JYTHON = "Jython";
    public static final String DCM_QUERY = "DCMQuery";
    public static final String JAVA = "Java";
    public static final String DCM_INSERT = "DCMInsert";
    public static final String PLUS = "Plus";
    public static final String SPAWN = "Spawn";

    /**
     * Meant to be one of the constants above, but nothing here checks it, so any string is
     * accepted.
     */
    private String language;
    /**
     * Used only for DCMInsert; null means there is no parent query.
     */
    private String dcmParent;

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    /**
     * @return for DCMInsert, the query of the parent object, null if none
     */
    public String getDcmParent()
    {
        return dcmParent;
    }

    public void setDcmParent(String dcmParent)
    {
        this.dcmParent = dcmParent;
    }

    /**
     * Only the composite languages take bindings. Add at most one bindings node, because only the
     * first one is returned.
     */
    public ParameterBindingsNode addParameterBindingsNode()
    {
        return (ParameterBindingsNode)addChild(new ParameterBindingsNode());
    }

    /**
     * @return the operands or arguments, null for a language without them
     */
    public ParameterBindingsNode getParameterBindingsNode()
    {
        // Null when none was added.
        return (ParameterBindingsNode)getChild(ParameterBindingsNode.class);
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
