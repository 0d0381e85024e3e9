package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A formal parameter of a workflow: kind "in", "out", "inout" (or "": neither), array and
 * encrypted flags, permission names.
 */
public class ParameterNode extends ASTNode
{
    /**
     * When the kind is null or "", both isInput and isOutput are false.
     */
    private String kind;
    private String name;
    private boolean array;
    private boolean encrypted;

    public String getKind()
    {
        return kind;
    }

    public void setKind(String kind)
    {
        this.kind = kind;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isArray()
    {
        return array;
    }

    public void setArray(boolean array)
    {
        this.array = array;
    }

    public boolean isEncrypted()
    {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted)
    {
        this.encrypted = encrypted;
    }

    /**
     * @return true for an "in" or "inout" parameter
     */
    public boolean isInput()
    {
        // The comparison is exact and case-sensitive, so "IN" counts as neither input nor output.
        return "in".equals(kind) || "inout".equals(kind);
    }

    /**
     * @return true for an "out" or "inout" parameter
     */
    public boolean isOutput()
    {
        return "out".equals(kind) || "inout".equals(kind);
    }

    public PermissionNode addPermissionNode()
    {
        return (PermissionNode)addChild(new PermissionNode());
    }

    /**
     * @return the permissions listed on the parameter
     */
    public PermissionNode[] getPermissions()
    {
        // Returns an empty array when no permissions are listed.
        return (PermissionNode[])getChildren(PermissionNode.class).toArray(new PermissionNode[0]);
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
