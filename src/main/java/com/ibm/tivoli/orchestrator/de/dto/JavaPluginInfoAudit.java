/*
 * Records a snapshot of a Java plugin's attributes together with the audit metadata inherited from
 * AuditBase. It stores and queries those snapshots through one shared JavaPluginInfoAuditDAO. New
 * records come only from createJavaPluginInfoAudit, which builds the object and inserts it in one
 * step, taking the audit id from the insert result. Every static operation turns SQLException into
 * the unchecked DataCenterSystemException, so callers never handle checked database errors. Stored
 * records cannot be changed through doUpdate, which always throws.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import com.ibm.tivoli.orchestrator.de.dto.oracle.JavaPluginInfoAuditDAO;
import com.quasavio.kanaha.datacentermodel.AuditBase;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

public class JavaPluginInfoAudit extends AuditBase  {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
    "5724-F75\n" +
    "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -" +
    "Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule" +
    " Contract with IBM Corp.";
    
    /**
     * A single DAO instance is shared by all static methods of this class. It holds no per-call
     * state here, because the connection is passed in on each call.
     */
    private static JavaPluginInfoAuditDAO dao = new JavaPluginInfoAuditDAO();

    
    /**
     * default constructor; marks the audit id as not yet assigned.
     */
    public JavaPluginInfoAudit() {
        super();

        setAuditId(-1);
    }

    /**
     * Private, so outside code cannot build a populated audit object without it also being
     * inserted. The audit fields go to AuditBase and the plugin fields are copied as given.
     */
    private JavaPluginInfoAudit(
        String id,
        String name,
        String javaClassName,
        Integer tcDriverId,
        String description,
        String deprecated,

        int auditId,
        Date auditTime,
        String auditUsername,
        String auditBusinessContext,
        int auditOperationTypeId) {

        super(
            auditId,
            auditTime,
            auditUsername,
            auditBusinessContext,
            auditOperationTypeId);

        this.id = id;
        this.name = name;
        this.javaClassName = javaClassName;
        this.tcDriverId = tcDriverId;
        this.description = description;
        this.deprecated = deprecated;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Get/set methods for entity attributes

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String javaClassName;

    public String getJavaClassName() {
        return javaClassName;
    }

    public void setJavaClassName(String javaClassName) {
        this.javaClassName = javaClassName;
    }

    private Integer tcDriverId;

    public Integer getTcDriverId() {
        return tcDriverId;
    }

    public void setTcDriverId(Integer tcDriverId) {
        this.tcDriverId = tcDriverId;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    private String deprecated;
    public String getDeprecated() {
        return deprecated;
    }

    public void setDeprecated(String deprecated) {
        this.deprecated = deprecated;
    }

    /**
     * Builds the snapshot and then inserts it through the DAO on the caller's connection. The
     * auditId argument only seeds the object, because the value returned by insert overwrites it.
     * If the insert fails, no object is returned and a DataCenterSystemException carries the
     * SQLException.
     */
    public static JavaPluginInfoAudit createJavaPluginInfoAudit(
        Connection connContext,
        String id,
        String name,
        String javaClassName,
        Integer tcDriverId,
        String description,
        String deprecated,

        int auditId,
        Date auditTime,
        String auditUsername,
        String auditBusinessContext,
        int auditOperationTypeId) {

        // create the object
        JavaPluginInfoAudit auditObject =
            new JavaPluginInfoAudit(
                id,
                name,
                javaClassName,
                tcDriverId,
                description,
                deprecated,

                auditId,
                auditTime,
                auditUsername,
                auditBusinessContext,
                auditOperationTypeId);

        // insert to data store
        try {
            // The id comes from the data store, so the returned object always carries the
            // persisted audit id rather than the one the caller passed.
            auditObject.setAuditId(dao.insert(connContext, auditObject));
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }

        return (auditObject);
    }

    /**
     * Removes the audit row whose id matches, using the caller's connection and transaction. A
     * SQLException is rethrown as DataCenterSystemException.
     */
    public static void delete(Connection connContext, int id) {
        try {
            dao.delete(connContext, id);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Hands the cutoff date to the DAO's obsolete operation. Which rows it affects relative to
     * e_date is decided by the DAO.
     */
    public static void obsolete(Connection connContext, Date e_date) {
        try {
            dao.obsolete(connContext, e_date);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Returns whatever collection the DAO builds, without copying or filtering it.
     */
    public static Collection findAll(Connection connContext, boolean forUpdate) {
        try {
            Collection result = dao.findAll(connContext);
            return result;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Looks up one audit record by its audit id and returns the DAO's result unchanged, including
     * when no record matches.
     */
    public static JavaPluginInfoAudit findByAuditId(
        Connection connContext,
        boolean forUpdate,
        int auditId) {
        try {
            JavaPluginInfoAudit object = dao.findByAuditId(connContext, auditId);
            return object;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Passes endTime straight to the DAO; the bound semantics are the DAO's.
     */
    public static Collection findByEndTime(
        Connection connContext,
        boolean forUpdate,

        Date endTime) {

        try {
            Collection result = dao.findByEndTime(connContext, endTime);
            return result;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Passes startTime straight to the DAO; the bound semantics are the DAO's.
     */
    public static Collection findByStartTime(
        Connection connContext,
        boolean forUpdate,

        Date startTime) {

        try {
            Collection result = dao.findByStartTime(connContext, startTime);
            return result;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Passes both bounds to the DAO in start, end order; swapping them changes the query.
     */
    public static Collection findByTime(
        Connection connContext,
        boolean forUpdate,

        Date startTime,
        Date endTime) {

        try {
            Collection result = dao.findByTime(connContext, startTime, endTime);
            return result;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Filters audit records by the user name recorded in the audit metadata, as matched by the
     * DAO.
     */
    public static Collection findByUserName(
        Connection connContext,
        boolean forUpdate,

        String userName) {

        try {
            Collection result = dao.findByUserName(connContext, userName);
            return result;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Combines the user-name filter with the time window, passing arguments in the order the DAO
     * expects.
     */
    public static Collection findByUserNameAndTime(
        Connection connContext,
        boolean forUpdate,

        String userName,
        Date startTime,
        Date endTime) {

        try {
            Collection result = dao.findByUserNameAndTime(connContext, userName, startTime, endTime); 
            return result;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Always throws with the update-not-supported error code, so an audit record cannot be changed
     * through AuditBase's update path after it is created.
     */
    protected void doUpdate(Connection connContext) {
        throw new DataCenterSystemException(
            ErrorCode.COPCOM168EdcmUpdateNotSupported,
            "JavaPluginInfoAudit");
    }
}
