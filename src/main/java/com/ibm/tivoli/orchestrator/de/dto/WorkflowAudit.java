/*
 * Keeps audit records for workflow rows. Each instance holds a copy of nine workflow column values
 * plus the audit metadata that the constructor hands to AuditBase. createWorkflowAudit builds a
 * full object with the private constructor, inserts it through the one static WorkflowAuditDAO
 * shared by all calls, and sets the audit id from the insert's return value. The static delete,
 * obsolete and finder methods delegate to that same DAO and rethrow any SQLException as an
 * unchecked DataCenterSystemException. Any update attempt on an existing record throws.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import com.ibm.tivoli.orchestrator.de.dto.oracle.WorkflowAuditDAO;
import com.quasavio.kanaha.datacentermodel.AuditBase;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

/**
 * An audit record for edcm Workflow object.
 */
public class WorkflowAudit extends AuditBase {

    
   /** 
    *  The constant <code>IBM_COPYRIGHT</code> contains the copyright for this class.
    */
    public static final String IBM_COPYRIGHT = 
          "Licensed Materials - Property of IBM\n5724-F75\n" +
          "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
          "All Rights Reserved\n" +
          "US Government Users Restricted Rights -Use, duplication or \n" +
          "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     *  The constant <code>dao</code> WorkflowAuditDAO object for this class.
     */
    private static WorkflowAuditDAO dao = new WorkflowAuditDAO();

    /**
     * The fields mirror Workflow's attributes one for one and are filled either by the private
     * constructor or by the setters.
     */
    private long id ;
    private String name ;
    private String implementsLogicalOperation ;
    private String legacyWorkflowId ;
    /**
     * Boxed Integer, unlike the primitive id, so a null driver reference is carried through to the
     * record.
     */
    private Integer tcDriverId ;
    /**
     * This defaults to false when the no-argument constructor is used, whereas Workflow starts it
     * at true. Values copied field by field must set it explicitly.
     */
    private boolean localeSensitive ;
    private boolean editable ;
    private boolean logicalOperation ;
    /**
     * Stored as the raw string, with null for not deprecated. Unlike Workflow, this class has no
     * isDeprecated test, so callers check for null themselves.
     */
    private String deprecated ;
    
    /**
     *  Default constructor.
     */
    public WorkflowAudit() {
        // Every field keeps its Java default here: 0, null or false.
        super();
        // The audit id is -1 until the caller sets one. Objects from the factory instead get the
        // id returned by the insert.
        setAuditId(-1);
    }
    
   /**
    *  The constructor fills in all attributes.<p>
    */
    private WorkflowAudit(
            long id,
            String name,
            String implementsLogicalOperation,
            String legacyWorkflowId,
            Integer tcDriverId,
            boolean localeSensitive,
            boolean editable,
            boolean logicalOperation,
            String deprecated, 
         int     audit_id, Date    audit_time, String  audit_username, String  audit_business_context, int     audit_operation_type_id
    ) {
        // Audit metadata goes to the superclass before the nine row values are copied. The
        // argument order matches the factory call below, so adding a column means changing both.
        super(audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id);
        this.id = id;
        this.name = name;
        this.implementsLogicalOperation = implementsLogicalOperation;
        this.legacyWorkflowId = legacyWorkflowId;
        this.tcDriverId = tcDriverId;
        this.localeSensitive = localeSensitive;
        this.editable = editable;
        this.logicalOperation = logicalOperation;
        this.deprecated = deprecated;
    }
    
	/**
	 * @return Returns the id.
	 */
	public long getId() {
		return id;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return Returns the implementsLogicalOperation.
	 */
	public String getImplementsLogicalOperation() {
		return implementsLogicalOperation;
	}
	/**
	 * @param implementsLogicalOperation The implementsLogicalOperation to set.
	 */
	public void setImplementsLogicalOperation(String implementsLogicalOperation) {
		this.implementsLogicalOperation = implementsLogicalOperation;
	}
	/**
	 * @return Returns the legacyWorkflowId.
	 */
	public String getLegacyWorkflowId() {
		return legacyWorkflowId;
	}
	/**
	 * @param legacyWorkflowId The legacyWorkflowId to set.
	 */
	public void setLegacyWorkflowId(String legacyWorkflowId) {
		this.legacyWorkflowId = legacyWorkflowId;
	}
	/**
	 * @return Returns the tcDriverId.
	 */
	public Integer getTcDriverId() {
		// This may return null, because the field is an Integer set from an Integer argument.
		return tcDriverId;
	}
	/**
	 * @param tcDriverId The tcDriverId to set.
	 */
	public void setTcDriverId(Integer tcDriverId) {
		this.tcDriverId = tcDriverId;
	}
	/**
	 * @return Returns the localeSensitive.
	 */
	public boolean isLocaleSensitive() {
		return localeSensitive;
	}
	/**
	 * @param localeSensitive The localeSensitive to set.
	 */
	public void setLocaleSensitive(boolean localeSensitive) {
		this.localeSensitive = localeSensitive;
	}
	/**
	 * @return Returns the editable.
	 */
	public boolean isEditable() {
		return editable;
	}
	/**
	 * @param editable The editable to set.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	/**
	 * @return Returns the logicalOperation.
	 */
	public boolean isLogicalOperation() {
		return logicalOperation;
	}
	/**
	 * @param logicalOperation The logicalOperation to set.
	 */
	public void setLogicalOperation(boolean logicalOperation) {
		this.logicalOperation = logicalOperation;
	}
	/**
	 * @return Returns the deprecated.
	 */
	public String getDeprecated() {
		return deprecated;
	}
	/**
	 * @param deprecated The deprecated to set.
	 */
	public void setDeprecated(String deprecated) {
		this.deprecated = deprecated;
	}

    /**
     *  Create an audit object, uses the WorkflowAuditDAO to save this object in the database.<p>
     */
    public static WorkflowAudit createWorkflowAudit(
            Connection connContext,
            long id,
            String name,
            String implementsLogicalOperation,
            String legacyWorkflowId,
            Integer tcDriverId,
            boolean localeSensitive,
            boolean editable,
            boolean logicalOperation,
            String deprecated, 
            int     audit_id, Date    audit_time, String  audit_username, String  audit_business_context, int     audit_operation_type_id
    )  {
        // The arguments are forwarded in the same order as the private constructor's parameter
        // list. A swapped pair of booleans or strings would compile but store the wrong values.
        WorkflowAudit auditObject = new WorkflowAudit(
            id,
            name,
            implementsLogicalOperation,
            legacyWorkflowId,
            tcDriverId,
            localeSensitive,
            editable,
            logicalOperation,
            deprecated, 
            audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id
        );

        try {
            // The insert's return value overwrites the audit_id argument. For example, passing -1
            // and getting 12 back leaves the object with audit id 12.
            auditObject.setAuditId(dao.insert(connContext , auditObject));
        } catch(SQLException e) {
            // On failure the exception propagates, and no object is returned to the caller.
            throw new DataCenterSystemException(e);
        }
        return auditObject;
    }
 
    public static void delete(
            Connection connContext, 
            int     audit_id
    )  {
        try {
            // Only the audit id identifies the record to remove.
            dao.delete(connContext , audit_id);
        } catch(SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }
 
    public static void obsolete(
            Connection connContext, 
            Date    obsolescence_time
    )  {
        try {
            // The obsolescence time is handed to the DAO unchanged, and which records it touches
            // is decided there.
            dao.obsolete(connContext , obsolescence_time);
        } catch(SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }


  
    public static Collection findAll(Connection connContext, boolean forUpdate){
        try {
            // The finders below all delegate to the shared DAO, return its result without copying,
            // and wrap an SQLException in DataCenterSystemException.
            return dao.findAll( connContext);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    } 
  
    public static WorkflowAudit findByAuditId(Connection connContext, boolean forUpdate, int audit_id){
        try {
            // A lookup with no matching record returns whatever the DAO produces.
            return dao.findByAuditId( connContext, audit_id);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    } 
  
    public static Collection findByEndTime(Connection connContext, boolean forUpdate, Date endTime){
        try {
            // Only the end bound is passed here.
            return dao.findByEndTime( connContext, endTime);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    } 
  
    public static Collection findByStartTime(Connection connContext, boolean forUpdate, Date startTime){
        try {
            // Only the start bound is passed here.
            return dao.findByStartTime( connContext, startTime);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    } 
  
    public static Collection findByTime(Connection connContext, boolean forUpdate, Date startTime, Date endTime){
        try {
            // Start and end are passed in that order.
            return dao.findByTime( connContext, startTime, endTime);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    } 
  
    public static Collection findByUserName(Connection connContext, boolean forUpdate, String userName){
        try {
            // The user name is passed as given, with no trimming or case change in this class.
            return dao.findByUserName( connContext, userName);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    } 
  
    public static Collection findByUserNameAndTime(Connection connContext, boolean forUpdate, String userName, Date startTime, Date endTime){
        try {
            // The name and both bounds are passed together in one DAO call.
            return dao.findByUserNameAndTime( connContext, userName, startTime, endTime);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    } 
  

    /**
     * Update is not supported for audit objects.
     */
    protected void doUpdate(
            Connection connContext
            )  {
        // Every call throws with the update-not-supported code and this class's name, so audit
        // records cannot be changed in place through this class.
        throw new DataCenterSystemException(ErrorCode.COPCOM168EdcmUpdateNotSupported, "WorkflowAudit");
    }
  

}
