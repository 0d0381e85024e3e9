/*
 * Contract for storing and querying DeploymentRequest beans over a JDBC Connection passed into
 * each call. Besides insert, update, delete and key lookups, it offers finders by workflow name,
 * state and date period. Most of these come in pairs: one returns a full Collection and an
 * overload with a maxRecords argument returns a TruncatedCollection. All methods declare
 * SQLException, leaving any wrapping to callers.
 */
package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.quasavio.kanaha.datacentermodel.util.TruncatedCollection;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

public interface DeploymentRequestDAO {
    /**
     * Returns a long, the same type that delete and findByPrimaryKey take as the id.
     */
    public long insert(Connection con, DeploymentRequest bean) throws SQLException;
    public void update(Connection con, DeploymentRequest bean) throws SQLException;
    public void delete(Connection con, long id) throws SQLException;
    public DeploymentRequest findByPrimaryKey(Connection con, long id) throws SQLException;
    /**
     * Same key lookup with a forUpdate flag chosen by the caller; the two-argument form above
     * carries no such flag.
     */
    public DeploymentRequest findByPrimaryKey(Connection con, boolean forUpdate, long id) throws SQLException;
    /**
     * Matches on workflow name only, with no date bounds.
     */
    public Collection findByWorkflowName(Connection con, String workflowName) throws SQLException;
    public Collection findByInProgress(Connection con, boolean flag) throws SQLException;
    public Collection findByPendingAction(Connection con, String action) throws SQLException;
    public Collection findByCreated(Connection con) throws SQLException;
    /**
     * forUpdate overload of the findByCreated lookup above.
     */
    public Collection findByCreated(Connection con, boolean forUpdate) throws SQLException;
	/**
	 * Period finders bound results by startDate and endDate as java.util.Date; the implementation
	 * decides whether the bounds are inclusive.
	 */
	public Collection findByPeriod(Connection con, Date startDate, Date endDate)
	throws SQLException;
	public Collection findByWorkflowAndPeriod(Connection con, String workflowName, Date startDate, Date endDate)
	throws SQLException;
	/**
	 * This group of five narrows the period query to one state each: success, failed, created, in
	 * progress or cancelled.
	 */
	public Collection findBySuccessAndPeriod(Connection con, Date startDate, Date endDate) throws SQLException;
	public Collection findByFailedAndPeriod(Connection con, Date startDate, Date endDate) throws SQLException;
	public Collection findByCreatedAndPeriod(Connection con, Date startDate, Date endDate) throws SQLException;
	public Collection findByInprogressAndPeriod(Connection con, Date startDate, Date endDate) throws SQLException;
	public Collection findByCancelledAndPeriod(Connection con, Date startDate, Date endDate) throws SQLException;
    /**
     * The same five states again, each further limited to one workflow name.
     */
    public Collection findByWorkflowAndSuccessAndPeriod(Connection con, String workflowName, Date startDate, Date endDate) throws SQLException;
    public Collection findByWorkflowAndFailedAndPeriod(Connection con, String workflowName, Date startDate, Date endDate) throws SQLException;
    public Collection findByWorkflowAndCreatedAndPeriod(Connection con, String workflowName, Date startDate, Date endDate) throws SQLException;
    public Collection findByWorkflowAndInprogressAndPeriod(Connection con, String workflowName, Date startDate, Date endDate) throws SQLException;
    public Collection findByWorkflowAndCancelledAndPeriod(Connection con, String workflowName, Date startDate, Date endDate) throws SQLException;
    /**
     * One workflow's requests in either the in-progress or the created state, with no date bounds.
     */
    public Collection findByWorkflowAndInprogressOrCreated(Connection con, String workflowName) throws SQLException;
    /**
     * From here on, the period and state finders above are repeated with maxRecords right after
     * the connection, returning a TruncatedCollection in place of a plain Collection.
     */
    public TruncatedCollection findByPeriod(Connection con, int maxRecords, Date startDate, Date endDate)throws SQLException;
    public TruncatedCollection findByWorkflowAndPeriod(Connection con, int maxRecords, String workflowName,
            Date startDate, Date endDate)throws SQLException;
    public TruncatedCollection findBySuccessAndPeriod(Connection con, int maxRecords, Date startDate, Date endDate)
    throws SQLException;
    public TruncatedCollection findByFailedAndPeriod(Connection con, int maxRecords, Date startDate, Date endDate)
    throws SQLException;
    public TruncatedCollection findByCreatedAndPeriod(Connection con, int maxRecords, Date startDate, Date endDate)
    throws SQLException;
    public TruncatedCollection findByInprogressAndPeriod(Connection con,int maxRecords, Date startDate, Date endDate)
    throws SQLException;
    public TruncatedCollection findByCancelledAndPeriod(Connection con,int maxRecords, Date startDate, Date endDate)
    throws SQLException;
    public TruncatedCollection findByWorkflowAndSuccessAndPeriod(Connection con,int maxRecords, String workflowName,
            Date startDate, Date endDate) throws SQLException;
    public TruncatedCollection findByWorkflowAndFailedAndPeriod(Connection con,int maxRecords, String workflowName,
            Date startDate, Date endDate) throws SQLException;
    public TruncatedCollection findByWorkflowAndCreatedAndPeriod(Connection con,int maxRecords, String workflowName,
            Date startDate, Date endDate) throws SQLException;
    public TruncatedCollection findByWorkflowAndInprogressAndPeriod(Connection con,int maxRecords, String workflowName,
            Date startDate, Date endDate) throws SQLException;
    public TruncatedCollection findByWorkflowAndCancelledAndPeriod(Connection con,int maxRecords, String workflowName,
            Date startDate, Date endDate) throws SQLException;
    /**
     * Last of the capped overloads, pairing with findByWorkflowAndInprogressOrCreated above.
     */
    public TruncatedCollection findByWorkflowAndInprogressOrCreated(Connection con,int maxRecords, String workflowName)throws SQLException;
}
