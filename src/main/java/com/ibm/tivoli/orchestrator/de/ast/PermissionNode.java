package com.ibm.tivoli.orchestrator.de.ast;

/**
 * An instance permission name listed on a workflow parameter.
 */
public class PermissionNode extends ASTNode
{
    /**
     * Holds a permission name, not an id. InstancePermission.findByName looks up a permission by
     * its name.
     */
    private String name;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
