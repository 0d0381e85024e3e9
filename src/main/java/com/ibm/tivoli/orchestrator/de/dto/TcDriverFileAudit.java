/*
 * Keeps audit records for driver-file rows. Each instance holds a copy of five column values (id,
 * source, destination, tcDriverId, type) plus the audit metadata that the constructor hands to
 * AuditBase. New records come from createTcDriverFileAudit, which builds the object with the
 * private all-fields constructor, writes it through the one static TcDriverFileAuditDAO shared by
 * every call, and then stores the id returned by the insert as the audit id. The static delete,
 * obsolete and find methods pass straight through to that same DAO and turn any SQLException into
 * an unchecked DataCenterSystemException. Any update attempt is refused.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import com.ibm.tivoli.orchestrator.de.dto.oracle.TcDriverFileAuditDAO;
import com.quasavio.kanaha.datacentermodel.AuditBase;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

/**
 * An audit record for edcm TcDriverFile object.
 */
public class TcDriverFileAudit extends AuditBase {

    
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
     *  The constant <code>dao</code> TcDriverFileAuditDAO object for this class.
     */
    private static TcDriverFileAuditDAO dao = new TcDriverFileAuditDAO();

    /**
     * These five fields hold the audited row's own column values. They are set only by the private
     * constructor or the setters below, while the audit metadata lives in the superclass.
     */
    private long id ;
    private String source ;
    private String destination ;
    private long tcDriverId ;
    private String type ;
    
    /**
     *  Default constructor.
     */
    public TcDriverFileAudit() {
        // The no-argument path gives the fields their Java defaults: 0 for the longs and null for
        // the strings.
        super();
        // An object built this way starts with audit id -1 until a caller sets one. The factory
        // below instead takes the audit id from the insert result.
        setAuditId(-1);
    }
    
   /**
    *  The constructor fills in all attributes.<p>
    */
    private TcDriverFileAudit(
            long id,
            String source,
            String destination,
            long tcDriverId,
            String type, 
         int     audit_id, Date    audit_time, String  audit_username, String  audit_business_context, int     audit_operation_type_id
    ) {
        // The five audit values go to the superclass first, as Java requires, before the row
        // values are copied.
        super(audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id);
        this.id = id;
        this.source = source;
        this.destination = destination;
        this.tcDriverId = tcDriverId;
        this.type = type;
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
     * @return Returns the source.
     */
    public String getSource() {
        return source;
    }
    /**
     * @param source The source to set.
     */
    public void setSource(String source) {
        this.source = source;
    }
    /**
     * @return Returns the destination.
     */
    public String getDestination() {
        return destination;
    }
    /**
     * @param destination The destination to set.
     */
    public void setDestination(String destination) {
        this.destination = destination;
    }
    /**
     * @return Returns the tcDriverId.
     */
    public long getTcDriverId() {
        return tcDriverId;
    }
    /**
     * @param tcDriverId The tcDriverId to set.
     */
    public void setTcDriverId(long tcDriverId) {
        this.tcDriverId = tcDriverId;
    }
    /**
     * @return Returns the type.
     */
    public String getType() {
        return type;
    }
    /**
     * @param type The type to set.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *  Create an audit object, uses the TcDriverFileAuditDAO to save this object in the database.<p>
     */
    public static TcDriverFileAudit createTcDriverFileAudit(
            Connection connContext,
            long id,
            String source,
            String destination,
            long tcDriverId,
            String type, 
            int     audit_id, Date    audit_time, String  audit_username, String  audit_business_context, int     audit_operation_type_id
    )  {
        // The private constructor is only reachable from here, so any object carrying full values
        // from outside has passed through the insert below.
        TcDriverFileAudit auditObject = new TcDriverFileAudit(
            id,
            source,
            destination,
            tcDriverId,
            type, 
            audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id
        );

        try {
            // The id returned by the DAO insert replaces the audit_id argument. For example, if 0
            // is passed and insert returns 57, the returned object carries 57.
            auditObject.setAuditId(dao.insert(connContext , auditObject));
        } catch(SQLException e) {
            // The SQLException is wrapped in an unchecked exception, so callers need no throws
            // clause. No object is returned when the insert fails.
            throw new DataCenterSystemException(e);
        }
        return auditObject;
    }
 
    public static void delete(
            Connection connContext, 
            int     audit_id
    )  {
        try {
            // Removal is keyed only by the audit id, not by the row's own id.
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
            // The cut-off time goes to the DAO unchanged, and the DAO decides which records it
            // affects.
            dao.obsolete(connContext , obsolescence_time);
        } catch(SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }


  
    public static Collection findAll(Connection connContext, boolean forUpdate){
        try {
            // Each finder below follows this shape: delegate to the shared DAO, return its result
            // as is, and wrap an SQLException.
            return dao.findAll( connContext);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    } 
  
    public static TcDriverFileAudit findByAuditId(Connection connContext, boolean forUpdate, int audit_id){
        try {
            // Whatever the DAO yields for an audit id with no record is returned to the caller
            // unchanged.
            return dao.findByAuditId( connContext, audit_id);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    } 
  
    public static Collection findByEndTime(Connection connContext, boolean forUpdate, Date endTime){
        try {
            return dao.findByEndTime( connContext, endTime);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    } 
  
    public static Collection findByStartTime(Connection connContext, boolean forUpdate, Date startTime){
        try {
            return dao.findByStartTime( connContext, startTime);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    } 
  
    public static Collection findByTime(Connection connContext, boolean forUpdate, Date startTime, Date endTime){
        try {
            // Both bounds are passed in the order given, start first, then end.
            return dao.findByTime( connContext, startTime, endTime);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    } 
  
    public static Collection findByUserName(Connection connContext, boolean forUpdate, String userName){
        try {
            return dao.findByUserName( connContext, userName);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    } 
  
    public static Collection findByUserNameAndTime(Connection connContext, boolean forUpdate, String userName, Date startTime, Date endTime){
        try {
            // The user name and both time bounds go to the DAO together in a single query call.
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
        // Every call throws, tagging the error with the update-not-supported code and this class's
        // name. Records can be inserted, deleted or made obsolete, but never changed.
        throw new DataCenterSystemException(ErrorCode.COPCOM168EdcmUpdateNotSupported, "TcDriverFileAudit");
    }
  

}
