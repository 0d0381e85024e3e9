/*
 * Audit snapshot of a workflow's source record, with the audit metadata (id, time, user name,
 * business context, operation type) kept in AuditBase. New rows come from
 * createWorkflowSourceAudit, which builds the object through the private constructor, inserts it
 * through the shared static DAO and stores the returned key as the audit id. Every other static
 * method delegates to the same DAO and rethrows SQLException as DataCenterSystemException.
 * doUpdate always throws instead of writing.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import com.ibm.tivoli.orchestrator.de.dto.oracle.WorkflowSourceAuditDAO;
import com.quasavio.kanaha.datacentermodel.AuditBase;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

/**
 * Class represents auditing information for source code field of workflow
 * <br/>
 * Here are fields copied from WorkflowSource
 * <ul>
 * <li>id</li>
 * <li>name</li>
 * <li>implementsLogicalOperation</li>
 * <li>legacyWorkflowId</li>
 * <li>tcDriverId</li>
 * <li>sourceCode</li>
 * <li>localeSensitive</li>
 * <li>editable</li>
 * <li>logicalOperation</li>
 * <li>deprecated</li>
 * </ul>
 * 
 */
public class WorkflowSourceAudit extends AuditBase {
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Sample Vendor Ltd.\n5724-F75\n(C) Copyright Sample Vendor Ltd.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

	/**
	 * Single DAO instance used by every static method of this class.
	 */
	private static WorkflowSourceAuditDAO dao = new WorkflowSourceAuditDAO();
    
	/**
	 * Default Constructor
	 */
	public WorkflowSourceAudit()
	{
		// The audit id is -1 until something sets it; createWorkflowSourceAudit does not go
		// through this constructor.
		setAuditId(-1);
	}

	/**
	 * Private Constructor
	 */
	private WorkflowSourceAudit(
		long id,
		String name,
		String implementsLogicalOperation,
		String legacyWorkflowId,
		Integer tcDriverId,
		String sourceCode,
		boolean localeSensitive,
		boolean editable,
		boolean logicalOperation,
		String deprecated, 
		int auditId, 
		Date auditTime, 
		String auditUsername, 
		String auditBusinessContext, 
		int auditOperationTypeId) {
		// The five audit values go to AuditBase first, because Java requires the super call before
		// any field assignment. The remaining ten are the copied workflow source values.
		super(auditId, auditTime, auditUsername, auditBusinessContext, auditOperationTypeId);
		this.id = id;
		this.name = name;
		this.implementsLogicalOperation = implementsLogicalOperation;
		this.legacyWorkflowId = legacyWorkflowId;
		this.tcDriverId = tcDriverId;
		this.sourceCode = sourceCode;
		this.localeSensitive = localeSensitive;
		this.editable = editable;
		this.logicalOperation = logicalOperation;
		this.deprecated = deprecated;
	}
	
	/**
	 * Copied key of the workflow source record, distinct from the audit id held in AuditBase.
	 */
	private long id;
	private String name;
	private String implementsLogicalOperation;
	private String legacyWorkflowId;
	/**
	 * Boxed, so null is allowed here, unlike the primitive flags below.
	 */
	private Integer tcDriverId;
	private String sourceCode;
	private boolean localeSensitive;
	private boolean editable;
	private boolean logicalOperation;
	/**
	 * Held as a String, not as a boolean like the three flags above it.
	 */
	private String deprecated;

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the implementsLogicalOperation
	 */
	public String getImplementsLogicalOperation() {
		return implementsLogicalOperation;
	}

	/**
	 * @param implementsLogicalOperation the implementsLogicalOperation to set
	 */
	public void setImplementsLogicalOperation(String implementsLogicalOperation) {
		this.implementsLogicalOperation = implementsLogicalOperation;
	}

	/**
	 * @return the legacyWorkflowId
	 */
	public String getLegacyWorkflowId() {
		return legacyWorkflowId;
	}

	/**
	 * @param legacyWorkflowId the legacyWorkflowId to set
	 */
	public void setLegacyWorkflowId(String legacyWorkflowId) {
		this.legacyWorkflowId = legacyWorkflowId;
	}

	/**
	 * @return the tcDriverId
	 */
	public Integer getTcDriverId() {
		return tcDriverId;
	}

	/**
	 * @param tcDriverId the tcDriverId to set
	 */
	public void setTcDriverId(Integer tcDriverId) {
		this.tcDriverId = tcDriverId;
	}

	/**
	 * @return the sourceCode
	 */
	public String getSourceCode() {
		return sourceCode;
	}

	/**
	 * @param sourceCode the sourceCode to set
	 */
	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	/**
	 * @return the localeSensitive
	 */
	public boolean isLocaleSensitive() {
		return localeSensitive;
	}

	/**
	 * @param localeSensitive the localeSensitive to set
	 */
	public void setLocaleSensitive(boolean localeSensitive) {
		this.localeSensitive = localeSensitive;
	}

	/**
	 * @return the editable
	 */
	public boolean isEditable() {
		return editable;
	}

	/**
	 * @param editable the editable to set
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * @return the logicalOperation
	 */
	public boolean isLogicalOperation() {
		return logicalOperation;
	}

	/**
	 * @param logicalOperation the logicalOperation to set
	 */
	public void setLogicalOperation(boolean logicalOperation) {
		this.logicalOperation = logicalOperation;
	}

	/**
	 * @return the deprecated
	 */
	public String getDeprecated() {
		return deprecated;
	}

	/**
	 * @param deprecated the deprecated to set
	 */
	public void setDeprecated(String deprecated) {
		this.deprecated = deprecated;
	}
	
	/**
	 * create and insert a new workflow source audit in database
	 */
    public static WorkflowSourceAudit createWorkflowSourceAudit(
    		Connection connContext,
    		long id,
    		String name,
    		String implementsLogicalOperation,
    		String legacyWorkflowId,
    		Integer tcDriverId,
    		String sourceCode,
    		boolean localeSensitive,
    		boolean editable,
    		boolean logicalOperation,
    		String deprecated, 
    		int auditId,
    		Date auditTime, 
    		String auditUsername, 
    		String auditBusinessContext, 
    		int auditOperationTypeId) {
    	// Builds the snapshot from every argument, including the caller's auditId, before anything
    	// touches the database.
    	WorkflowSourceAudit auditObject = new WorkflowSourceAudit(
    			id,
    			name,
    			implementsLogicalOperation,
    			legacyWorkflowId,
    			tcDriverId,
    			sourceCode,
    			localeSensitive,
    			editable,
    			logicalOperation,
    			deprecated, 
    			auditId, 
    			auditTime, 
    			auditUsername, 
    			auditBusinessContext, 
    			auditOperationTypeId);
    	
    	try {
    		// The key returned by dao.insert replaces the auditId passed in. For example, a caller
    		// passing 0 whose insert returns 57 gets back an object with audit id 57.
    		auditObject.setAuditId(dao.insert(connContext, auditObject));
    		return auditObject;
		} catch (SQLException e) {
			// On failure no object is returned; the SQLException is wrapped, so callers see an
			// unchecked DataCenterSystemException.
			throw new DataCenterSystemException(e);
		}
    }
    
    /**
     * Deletes by the given id through the shared DAO.
     */
    public static void delete(Connection connContext, int id) {
		try {
			dao.delete(connContext, id);
		}
		catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
    }
    
    /**
     * e_date is handed unchanged to the DAO's obsolete, whose query decides which rows it affects.
     */
    public static void obsolete(Connection connContext, Date e_date) {
		try {
			dao.obsolete(connContext, e_date);
		}
		catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
    }
    
	/**
	 * Returns the DAO's Collection as is; this signature leaves its element type unchecked.
	 */
	public static Collection findAll(Connection connContext, boolean forUpdate) {
		try {
			return dao.findAll(connContext);
		}
		catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}
	
	/**
	 * Single-record lookup by the AuditBase audit id, not by the copied workflow id.
	 */
	public static WorkflowSourceAudit findByAuditId(Connection connContext, boolean forUpdate, int auditId) {
		try {
			return dao.findByAuditId(connContext, auditId);
		}
		catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}
	
	/**
	 * Matches against endTime alone; findByTime takes both bounds.
	 */
	public static Collection findByEndTime(Connection connContext, boolean forUpdate, Date endTime) {
		try {
			return dao.findByEndTime(connContext, endTime);
		}
		catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}
	
    public static Collection findByStartTime(Connection connContext, boolean forUpdate, Date startTime) {
		try {
			return dao.findByStartTime(connContext, startTime);
		}
		catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}
    
    /**
     * startTime and endTime go to the DAO in that order, so swapping them at a call site changes
     * the query.
     */
    public static Collection findByTime(Connection connContext, boolean forUpdate, Date startTime, Date endTime) {
		try {
			return dao.findByTime(connContext, startTime, endTime);
		}
		catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}
    
    public static Collection findByUserName(Connection connContext, boolean forUpdate, String userName) {
		try {
			return dao.findByUserName(connContext, userName);
		}
		catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}
    
    /**
     * Combines the user-name filter with the same start and end bounds as findByTime.
     */
    public static Collection findByUserNameAndTime(Connection connContext, boolean forUpdate, String userName, Date startTime, Date endTime) {
		try {
			return dao.findByUserNameAndTime(connContext, userName, startTime, endTime);
		}
		catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}
	}
    
	/**
	 * Always throws, passing the error code and the simple class name "WorkflowSourceAudit" as its
	 * argument. An update attempt that reaches this method therefore fails without using
	 * connContext.
	 */
	protected void doUpdate(Connection connContext) {
        // audit records are never updated
        throw new DataCenterSystemException(ErrorCode.COPCOM168EdcmUpdateNotSupported, WorkflowSourceAudit.class.getSimpleName());
	}
}
