/*
 * Keeps an audit copy of a deployment request's fields next to the audit id, time, user, business
 * context and operation type held by AuditBase. The static methods all go through one shared
 * DeploymentRequestAuditDAO, using the connection the caller supplies. Each turns an SQLException
 * into a DataCenterSystemException. Since these methods declare no checked exceptions, that
 * exception must be unchecked. createDeploymentRequestAudit both builds a record and inserts it,
 * and doUpdate refuses every change to an existing record.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import com.ibm.tivoli.orchestrator.de.dto.oracle.DeploymentRequestAuditDAO;
import com.quasavio.kanaha.datacentermodel.AuditBase;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

/**
 * Audit record of a deployment request, carrying the request fields
 * together with the audit id, time, user name, business context and
 * operation type.
 */
public class DeploymentRequestAudit extends AuditBase
{
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * One DAO instance is created when the class loads and is shared by every call. Each call
     * supplies its own connection.
     */
    private static DeploymentRequestAuditDAO dao =
        new DeploymentRequestAuditDAO();

    /**
     * These fields copy DeploymentRequest's fields one for one. They are plain values with no
     * derived status.
     */
    private long id;
    private String errorCode;
    private String errorMessage;
    private String errorDetail;
    private boolean inProgress;
    private boolean successful;
    private boolean cancelled;
    private Date createDatetime;
    private String createUserName;
    private int attempts;
    private String workflowName;
    private String pendingAction;

    /**
     * Starts the audit id at -1 so that a record built this way has a recognisable value before a
     * real id is set.
     */
    public DeploymentRequestAudit()
    {
        super();
        setAuditId(-1);
    }

    /**
     * Private, so outside code builds filled records only through createDeploymentRequestAudit,
     * which also saves them. The five audit values go to the AuditBase constructor, and the rest
     * are copied here.
     */
    private DeploymentRequestAudit(
        long id,
        String errorCode,
        String errorMessage,
        String errorDetail,
        boolean inProgress,
        boolean successful,
        boolean cancelled,
        Date createDatetime,
        String createUserName,
        int attempts,
        String workflowName,
        String pendingAction,
    	int auditId,
		Date auditTime,
		String auditUsername,
		String auditBusinessContext,
		int auditOperationTypeId)
    {
        super(auditId,auditTime, auditUsername, auditBusinessContext,auditOperationTypeId);
        this.id = id;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
        this.inProgress = inProgress;
        this.successful = successful;
        this.cancelled = cancelled;
        this.createDatetime = createDatetime;
        this.createUserName = createUserName;
        this.attempts = attempts;
        this.workflowName = workflowName;
        this.pendingAction = pendingAction;
    }

    public long getId()
    {
        return id;
    }

    public void setId( long id )
    {
        this.id = id;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode( String errorCode )
    {
        this.errorCode = errorCode;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * Stores the text exactly as given. Unlike DeploymentRequest.setErrorMessage, it applies no
     * 4000-character limit.
     */
    public void setErrorMessage( String errorMessage )
    {
        this.errorMessage = errorMessage;
    }

    public String getErrorDetail()
    {
        return errorDetail;
    }

    public void setErrorDetail( String errorDetail )
    {
        this.errorDetail = errorDetail;
    }

    public boolean isInProgress()
    {
        return inProgress;
    }

    public void setInProgress( boolean inProgress )
    {
        this.inProgress = inProgress;
    }

    public boolean isSuccessful()
    {
        return successful;
    }

    public void setSuccessful( boolean successful )
    {
        this.successful = successful;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void setCancelled( boolean cancelled )
    {
        this.cancelled = cancelled;
    }

    public Date getCreateDatetime()
    {
        return createDatetime;
    }

    public void setCreateDatetime( Date createDatetime )
    {
        this.createDatetime = createDatetime;
    }

    public String getCreateUserName()
    {
        return createUserName;
    }

    public void setCreateUserName( String createUserName )
    {
        this.createUserName = createUserName;
    }

    public int getAttempts()
    {
        return attempts;
    }

    public void setAttempts( int attempts )
    {
        this.attempts = attempts;
    }

    public String getWorkflowName()
    {
        return workflowName;
    }

    public void setWorkflowName( String workflowName )
    {
        this.workflowName = workflowName;
    }

    public String getPendingAction()
    {
        return pendingAction;
    }

    public void setPendingAction( String pendingAction )
    {
        this.pendingAction = pendingAction;
    }

    /**
     * Builds the record with every value passed in, inserts it, and then replaces its audit id
     * with the value the DAO returns. Example: passing auditId 0 when the DAO reports 57 returns a
     * record whose audit id is 57. If the insert fails, a DataCenterSystemException is thrown and
     * no record is returned.
     */
    public static DeploymentRequestAudit createDeploymentRequestAudit(
        Connection connContext,
        long id,
        String errorCode,
        String errorMessage,
        String errorDetail,
        boolean inProgress,
        boolean successful,
        boolean cancelled,
        Date createDatetime,
        String createUserName,
        int attempts,
        String workflowName,
        String pendingAction,
    	int auditId,
		Date auditTime,
		String auditUsername,
		String auditBusinessContext,
		int auditOperationTypeId)
    {
        DeploymentRequestAudit auditObject =
            new DeploymentRequestAudit(
                id,
                errorCode,
                errorMessage,
                errorDetail,
                inProgress,
                successful,
                cancelled,
                createDatetime,
                createUserName,
                attempts,
                workflowName,
                pendingAction,
				auditId,
				auditTime,
				auditUsername,
				auditBusinessContext,
				auditOperationTypeId);

        try
        {
            // The audit id is set only after the insert succeeds, so the returned object carries
            // the id the DAO reports rather than the auditId argument.
            auditObject.setAuditId(dao.insert(connContext, auditObject));
            return auditObject;
        }
        catch (SQLException e)
        {
            // Wrapping the SQLException keeps the method free of checked exceptions. The original
            // SQLException is passed into the wrapper's constructor.
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Passes the given int id straight to the DAO's delete and wraps any SQL failure in the same
     * way as insert.
     */
    public static void delete( Connection connContext, int id )
    {
        try
        {
            dao.delete(connContext ,  id );
        }
        catch (SQLException e)
        {
            throw new DataCenterSystemException(e);
        }
    }    

    /**
     * The date is handed unchanged to the DAO's obsolete; which records it affects is decided
     * there.
     */
    public static void obsolete(Connection connContext, Date date)
    {
        try
        {
            dao.obsolete(connContext, date);
        }
        catch (SQLException e)
        {
            throw new DataCenterSystemException(e);
        }
    }    

    /**
     * Returns the collection exactly as the DAO builds it, with no filtering or copying here.
     */
    public static Collection findAll(Connection connContext, boolean forUpdate)
    {
        try
        {
            return dao.findAll(connContext);
        }
        catch (SQLException e)
        {
            throw new DataCenterSystemException(e);
        }
    }    

    /**
     * Returns whatever the DAO yields for the given audit id.
     */
    public static DeploymentRequestAudit findByAuditId(Connection connContext, boolean forUpdate, int auditId)
    {
        try
        {
            return dao.findByAuditId(connContext, auditId);
        }
        catch (SQLException e)
        {
            throw new DataCenterSystemException(e);
        }
    }    

    /**
     * This and the three finders after it pass their time bounds through unchanged. How the start
     * and end limits are compared is decided by the DAO.
     */
    public static Collection findByEndTime(Connection connContext, boolean forUpdate, Date endTime)
    {
        try
        {
            return dao.findByEndTime(connContext, endTime);
        }
        catch (SQLException e)
        {
            throw new DataCenterSystemException(e);
        }
    }    

    public static Collection findByStartTime(Connection connContext, boolean forUpdate, Date startTime)
    {
        try
        {
            return dao.findByStartTime(connContext, startTime);
        }
        catch (SQLException e)
        {
            throw new DataCenterSystemException(e);
        }
    }    

    public static Collection findByTime(Connection connContext, boolean forUpdate, Date startTime, Date endTime)
    {
        try
        {
            return dao.findByTime(connContext, startTime, endTime);
        }
        catch (SQLException e)
        {
            throw new DataCenterSystemException(e);
        }
    }    

    /**
     * Filters by user name alone; findByUserNameAndTime below adds the two time bounds.
     */
    public static Collection findByUserName(Connection connContext, boolean forUpdate, String userName)
    {
        try
        {
            return dao.findByUserName(connContext, userName);
        }
        catch (SQLException e)
        {
            throw new DataCenterSystemException(e);
        }
    }    

    public static Collection findByUserNameAndTime(Connection connContext, boolean forUpdate, String userName, Date startTime, Date endTime)
    {
        try
        {
            return dao.findByUserNameAndTime(connContext, userName, startTime, endTime);
        }
        catch (SQLException e)
        {
            throw new DataCenterSystemException(e);
        }
    }    

    /**
     * Every call throws, with the update-not-supported error code and this class's name. Once
     * written, a record can only be removed, not changed, through this class.
     */
    protected void doUpdate(Connection connContext)
    {
        throw new DataCenterSystemException(ErrorCode.COPCOM168EdcmUpdateNotSupported, "DeploymentRequestAudit");
    }

}
