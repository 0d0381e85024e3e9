package com.ibm.tivoli.orchestrator.de.dto;

import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Represents a formal parameter of a Workflow.
 * 
 */
public class FormalParameter implements Serializable, Parameter
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	  
	/**
	 * Marks a parameter that has not yet been given a primary key.
	 */
	public static final long NEW_OBJECT_ID = -1L;
	
	/**
	 * Neither encrypted nor an array.
	 */
	public FormalParameter(final String name, final boolean input, final boolean output)
	{
	    this(name, input, output, false, false);
	}
	public FormalParameter(final String name, final boolean input, final boolean output, final boolean encrypted, final boolean array)
	{
	    this.name = name;
	    this.input = input;
	    this.output = output;
	    this.encrypted = encrypted;
	    this.array = array;
	}
	public FormalParameter() {
	}
	private long id = NEW_OBJECT_ID;
	/**
	 * -1 means no position has been assigned yet.
	 */
	private int position = -1;
	
	private String name;
	/**
	 * Stays 0 until setWorkflowId is called. The constructors never set it.
	 */
	private long workflowId;

	
	/**
	 * @return Unique Id for Formal Parameter.
	 */
	public long getId()
	{
	    return id;
	}
	/* (non-Javadoc)
	 * @see com.ibm.tivoli.orchestrator.de.dto.Parameter#getName()
	 */
	public String getName()
	{
	    return name;
	}
	/* (non-Javadoc)
	 * @see com.ibm.tivoli.orchestrator.de.dto.Parameter#getPosition()
	 */
	public int getPosition()
	{
	    return position;
	}
	/**
	 * @param id Unique Id for Formal Parameter.
	 */
	public void setId(final long id)
	{
	    this.id = id;
	}
	public void setName(final String name)
	{
	    this.name = name;
	}
	public void setPosition(final int position)
	{
	    this.position = position;
	}
	public long getWorkflowId() {
		return workflowId;
	}
	public void setWorkflowId(long workflowId) {
		this.workflowId = workflowId;
	}
	/**
	 * Indicates whether the parameter is an input (IN) parameter for the
	 * workflow.
	 */
	private boolean input = false;
	/**
	 * @return true if the parameter is an input (IN) parameter.
	 */
	public boolean isInput()
	{
	    return input;
	}
	public void setInput(final boolean input)
	{
	    this.input = input;
	}
	/**
	 * Indicates whether the parameter is an output (OUT) parameter for the
	 * workflow.
	 */
	private boolean output = false;
	/**
	 * @return true if the parameter is an output (OUT) parameter.
	 */
	public boolean isOutput()
	{
	    return output;
	}
	public void setOutput(final boolean output)
	{
	    this.output = output;
	}
	
    /**
     * Indicates whether the parameter is encrypted.
     */
    private boolean encrypted = false;
    /**
     * @return true if the parameter is encrypted.
     */
    public boolean isEncrypted()
    {
        return encrypted;
    }
    public void setEncrypted(final boolean encrypted)
    {
        this.encrypted = encrypted;
    }
    
    /**
     * Indicates whether the parameter is an array.
     */
    private boolean array = false;
    /**
     * @return true if the parameter is an array
     */
    public boolean isArray()
    {
        return array;
    }
    public void setArray(boolean b)
    {
        array = b;
    }
    /**
     * Removes all formal parameters of the workflow. FormalParameterPermission rows refer to these
     * parameters through a subquery, so they must be deleted first or they can no longer be found
     * by workflow.
     */
    public static void deleteByWorkflowId(final Connection conn, final long workflowId)
		throws SQLException
	{
		new SqlUpdateStatementTemplate(conn)
		{
			protected String getSql()
			{
				return " DELETE FROM "    
				    + "   FORMAL_PARAMETER WHERE "   
				    + "   workflow_id = ?";
			}
			protected void bindParams(final PreparedStatement stmt)
				throws SQLException
			{
				stmt.setLong(1, workflowId);
			}
		}.update();
	}
}
