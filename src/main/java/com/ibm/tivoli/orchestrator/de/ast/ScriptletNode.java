package com.ibm.tivoli.orchestrator.de.ast;

/**
 * A script run by the engine; the text is the script, the type its language (bash, sh, perl, ...).
 */
public class ScriptletNode extends CDATANode
{
    /**
     * The script language as written in the workflow, for example bash or perl.
     */
    private String type;
    /**
     * This is a variable name, not a device id; the device id is read from that variable.
     */
    private String target;

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    /** Name of the variable holding the target device id, null to run locally. */
    public String getTarget()
    {
        return target;
    }

    public void setTarget(String target)
    {
        this.target = target;
    }

    protected boolean accept(DefaultASTVisitor visitor)
    {
        return visitor.visit(this);
    }
}
