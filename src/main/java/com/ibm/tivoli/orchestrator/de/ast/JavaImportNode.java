package com.ibm.tivoli.orchestrator.de.ast;

/**
 * Imports a Java class, so that Java calls can name it by its short name.
 */
public class JavaImportNode extends ASTNode
{
    private String javaclass;

    /** The fully qualified class name. */
    public String getJavaclass()
    {
        return javaclass;
    }

    public void setJavaclass(String javaclass)
    {
        this.javaclass = javaclass;
    }

    /**
     * @return the class name without its package
     */
    public String getClassName()
    {
        // For example, "java.util.Date" gives "Date". A name without a dot is returned whole, and
        // a null class name throws.
        return javaclass.substring(javaclass.lastIndexOf('.') + 1);
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
