/*
 * Maps rows of the DEPLOYMENT_REQUEST table to DeploymentRequest objects and writes them back
 * through plain JDBC. Each read builds a SqlSelectStatementTemplate subclass that supplies the SQL
 * pieces, binds its own parameters and turns each row into a DeploymentRequest through
 * newDeploymentRequest, which relies on a fixed twelve-column order. Most finders come in sets: a
 * private variant taking a forUpdate flag, a public overload that calls it with false, and often a
 * public variant capped by maxResults that returns a TruncatedCollection. Inserts and updates run
 * the entity statement first and then, only when AuditScope reports the table auditable, take a
 * new id from sq_audit_id and write an audit row. Deletion reverses that order, reading and
 * auditing the row before removing it.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.datacentermodel.audit.AuditManager;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.AuditScope;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;
import com.quasavio.kanaha.datacentermodel.util.TruncatedCollection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

/**
 * This is "Data Access Object" for the "DEPLOYMENT_REQUEST"
 */
public class DeploymentRequestDAO implements com.ibm.tivoli.orchestrator.de.dto.dao.DeploymentRequestDAO
{
    /**
     * Builds one DeploymentRequest from the row the cursor is on, reading strictly by column
     * position, so every SELECT that feeds it must list id, error code, error message, error
     * detail, the in-progress, successful and cancelled flags, create time, user name, attempts,
     * workflow name and pending action in exactly this order. If a select list is reordered
     * without changing this method, values are silently assigned to the wrong fields. The caller
     * must already have advanced the cursor.
     */
    public static DeploymentRequest newDeploymentRequest (ResultSet rset)
        throws SQLException
    {
        DeploymentRequest newObject = new DeploymentRequest();
        // Under JDBC, getLong returns 0 for a SQL NULL, so a null id would arrive as 0 rather than
        // failing; the same holds for getInt on attempts below.
        newObject.setId(rset.getLong(1));
        newObject.setErrorCode(rset.getString(2));
        newObject.setErrorMessage(rset.getString(3));
        // The detail column is read through the helper as a CLOB rather than with getString.
        newObject.setErrorDetail(SqlStatementHelper.getClob(rset, 4));
        // The queries in this class compare these flag columns with 'Y' and 'N', so they hold
        // character flags, and the helper converts them to booleans instead of using
        // rset.getBoolean.
        newObject.setInProgress(SqlStatementHelper.getBoolean(rset, 5));
        newObject.setSuccessful(SqlStatementHelper.getBoolean(rset, 6));
        newObject.setCancelled(SqlStatementHelper.getBoolean(rset, 7));
        newObject.setCreateDatetime(rset.getTimestamp(8));
        newObject.setCreateUserName(rset.getString(9));
        newObject.setAttempts(rset.getInt(10));
        newObject.setWorkflowName(rset.getString(11));
        newObject.setPendingAction(rset.getString(12));
        return newObject;
    }

    /**
     * Looks up a single request by its id. The forUpdate flag is passed straight through to
     * selectOne. Callers such as deleteEntity treat a null result as meaning no row matched.
     */
    public DeploymentRequest findByPrimaryKey (
        Connection conn,
        boolean forUpdate,
        final long id)
        throws SQLException
    {
        // The cast is needed because the template's getValueObject and selectOne work with Object.
        return (DeploymentRequest)
            // "SELECT"
            new SqlSelectStatementTemplate(conn) {
            // The select list uses the a1 alias and follows the column order that
            // newDeploymentRequest expects. No ORDER BY part is given, because the primary-key
            // match yields at most one row.
            protected SqlStatement getSql()
            {
                return new SqlStatement(
                    // columns
                    "a1.deployment_request_id," +
                    " a1.error_code," +
                    " a1.error_message," +
                    " a1.error_detail," +
                    " a1.is_in_progress," +
                    " a1.is_successful," +
                    " a1.is_cancelled," +
                    " a1.create_datetime," +
                    " a1.create_username," +
                    " a1.attempts," +
                    " a1.workflow_name," +
                    " a1.pending_action",
                    // table names
                    "DEPLOYMENT_REQUEST a1",
                    // WHERE-part
                    "a1.deployment_request_id = ?",
                    // ORDER BY-part
                    null);
            }

            // Index 1 binds the single placeholder in the WHERE part to the captured id.
            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                // bind parameter
                stmt.setLong(1, id);
            }

            protected Object getValueObject(ResultSet rset)
                throws SQLException
            {
                return newDeploymentRequest(rset);
            }
        }
        .selectOne(forUpdate);
    }

    /**
     * Plain lookup overload that always passes forUpdate as false.
     */
    public DeploymentRequest findByPrimaryKey (Connection conn, long id)
        throws SQLException
    {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * Private variant taking forUpdate. Outside callers reach it only through the public overload,
     * which fixes the flag to false.
     */
    private Collection findByWorkflowName (
        Connection conn,
        boolean forUpdate,
        final String workflowName)
        throws SQLException
    {
        // The statement object receives the workflow name together with this DAO, and select
        // applies the forUpdate flag.
        return new DeploymentRequestDAO$2(this, conn, workflowName).select(forUpdate);
    }

    public Collection findByWorkflowName (Connection conn, String workflowName)
        throws SQLException
    {
        return findByWorkflowName(conn, false, workflowName);
    }

    /**
     * Private variant of the in-progress finder. Its public overload below always passes false for
     * forUpdate.
     */
    private Collection findByInProgress (
        Connection conn,
        boolean forUpdate,
        final boolean inProgress)
        throws SQLException
    {
        return new DeploymentRequestDAO$3(this, conn, inProgress).select(forUpdate);
    }

    public Collection findByInProgress (Connection conn, boolean inProgress)
        throws SQLException
    {
        return findByInProgress(conn, false, inProgress);
    }

    /**
     * Private variant of the pending-action finder. The public overload is the only caller and
     * passes false.
     */
    private Collection findByPendingAction (
        Connection conn,
        boolean forUpdate,
        final String pendingAction)
        throws SQLException
    {
        return new DeploymentRequestByPendingAction(this, conn, pendingAction).select(forUpdate);
    }

    public Collection findByPendingAction (Connection conn, String pendingAction)
        throws SQLException
    {
        return findByPendingAction(conn, false, pendingAction);
    }

    /**
     * Unlike most finders here, the forUpdate variant of this lookup is public, so callers may
     * choose the flag directly.
     */
    public Collection findByCreated (
        Connection conn,
        boolean forUpdate)
        throws SQLException
    {
        return new DeploymentRequestPending(this, conn).select(forUpdate);
    }

    public Collection findByCreated(Connection conn)
        throws SQLException
    {
        return findByCreated(conn, false);
    }

    private Collection findByPeriod (
        Connection conn,
        boolean forUpdate,
        final Date startTime,
        final Date endTime)
        throws SQLException
    {
        return new DeploymentRequestByCreateTime(this, conn, startTime, endTime).select(forUpdate);
    }

    public Collection findByPeriod (Connection conn, Date startTime, Date endTime)
        throws SQLException
    {
        return findByPeriod(conn, false, startTime, endTime);
    }

    /**
     * Capped variant: select(maxResults) limits how many rows come back and returns a
     * TruncatedCollection instead of a plain Collection.
     */
    public TruncatedCollection findByPeriod(
        Connection conn,
        int maxResults,
        final Date startTime,
        final Date endTime)
        throws SQLException
    {
        return new DeploymentRequestByCreateTimeRange(this, conn, startTime, endTime).select(maxResults);
    }

    /**
     * Combines a workflow-name filter with a creation-time window. The public overload passes
     * false for forUpdate, and a separate capped overload exists.
     */
    private Collection findByWorkflowAndPeriod (
        Connection conn,
        boolean forUpdate,
        final String workflowName,
        final Date startTime,
        final Date endTime)
        throws SQLException
    {
        return new DeploymentRequestByWorkflowAndCreateTime(this, conn, workflowName, startTime, endTime).select(forUpdate);
    }

    public Collection findByWorkflowAndPeriod (Connection conn, String workflowName, Date startTime, Date endTime)
        throws SQLException
    {
        return findByWorkflowAndPeriod(conn, false, workflowName, startTime, endTime);
    }

    public TruncatedCollection findByWorkflowAndPeriod (Connection conn, int maxResults, String workflowName, Date startTime, Date endTime)
        throws SQLException
    {
        return new DeploymentRequestByWorkflowAndCreateTimeRange(this, conn, workflowName, startTime, endTime).select(maxResults);
    }


    /**
     * Returns only successful requests whose create_datetime falls between startTime and endTime.
     * SQL BETWEEN includes both ends, and the results are ordered newest first.
     */
    private Collection findBySuccessAndPeriod (
        Connection conn,
        boolean forUpdate,
        final Date startTime,
        final Date endTime)
        throws SQLException
    {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql()
            {
                return new SqlStatement(
                    // columns
                    "request.deployment_request_id," +
                    " request.error_code," +
                    " request.error_message," +
                    " request.error_detail," +
                    " request.is_in_progress," +
                    " request.is_successful," +
                    " request.is_cancelled," +
                    " request.create_datetime," +
                    " request.create_username," +
                    " request.attempts," +
                    " request.workflow_name," +
                    " request.pending_action",
                    // table names
                    "DEPLOYMENT_REQUEST request",
                    // WHERE-part
                    "request.is_successful = 'Y' AND request.create_datetime between ? AND ?",
                    // ORDER BY-part
                    "request.create_datetime DESC");
            }

            // The start time must be bound to index 1 and the end time to index 2. Swapping them
            // makes BETWEEN's low bound exceed its high bound, which matches no rows; for example,
            // start 10:00 and end 09:00 returns an empty collection.
            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                // bind parameters
                SqlStatementHelper.setDate(stmt, 1, startTime);
                SqlStatementHelper.setDate(stmt, 2, endTime);
            }

            protected Object getValueObject(ResultSet rset)
                throws SQLException
            {
                return newDeploymentRequest(rset);
            }
        }
        .select(forUpdate);
    }

    /**
     * Uncapped public form with forUpdate fixed to false.
     */
    public Collection findBySuccessAndPeriod(Connection conn, Date startTime, Date endTime)
        throws SQLException
    {
        return findBySuccessAndPeriod(conn, false, startTime, endTime);
    }

    /**
     * Runs the same SQL and bindings as the private successful-period finder above, but stops at
     * maxResults rows. Because the statement text is duplicated, a change to either copy must be
     * repeated in the other.
     */
    public TruncatedCollection findBySuccessAndPeriod(
        Connection conn,
        int maxResults,
        final Date startTime,
        final Date endTime)
        throws SQLException
    {
        return new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql()
            {
                return new SqlStatement(
                    // columns
                    "request.deployment_request_id," +
                    " request.error_code," +
                    " request.error_message," +
                    " request.error_detail," +
                    " request.is_in_progress," +
                    " request.is_successful," +
                    " request.is_cancelled," +
                    " request.create_datetime," +
                    " request.create_username," +
                    " request.attempts," +
                    " request.workflow_name," +
                    " request.pending_action",
                    // table names
                    "DEPLOYMENT_REQUEST request",
                    // WHERE-part
                    "request.is_successful = 'Y' AND request.create_datetime between ? AND ?",
                    // ORDER BY-part
                    "request.create_datetime DESC");
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                // bind parameters
                SqlStatementHelper.setDate(stmt, 1, startTime);
                SqlStatementHelper.setDate(stmt, 2, endTime);
            }

            protected Object getValueObject(ResultSet rset)
                throws SQLException
            {
                return newDeploymentRequest(rset);
            }
        }
        .select(maxResults);
    }

    /**
     * Treats a request as failed only when it is not successful, has at least one attempt and is
     * no longer in progress, all within the inclusive creation window and ordered newest first.
     * For example, a row with is_successful 'N' and attempts 0 is excluded, while one with
     * attempts 2 and is_in_progress 'N' is included.
     */
    private Collection findByFailedAndPeriod (
            Connection conn,
            boolean forUpdate,
            final Date startTime,
            final Date endTime)
            throws SQLException
        {
            return new SqlSelectStatementTemplate(conn) {
                protected SqlStatement getSql()
                {
                    return new SqlStatement(
                        // columns
                        "request.deployment_request_id," +
                        " request.error_code," +
                        " request.error_message," +
                        " request.error_detail," +
                        " request.is_in_progress," +
                        " request.is_successful," +
                        " request.is_cancelled," +
                        " request.create_datetime," +
                        " request.create_username," +
                        " request.attempts," +
                        " request.workflow_name," +
                        " request.pending_action",
                        // table names
                        "DEPLOYMENT_REQUEST request",
                        // WHERE-part
                        "request.create_datetime between ? AND ?" +
                        " AND request.is_successful = 'N'" +
                        " AND request.attempts > 0" +
                        " AND request.is_in_progress = 'N'",
                        // ORDER BY-part
                        "request.create_datetime DESC");
                }

                // Same binding order as the other period queries: index 1 is the lower bound and
                // index 2 the upper bound of BETWEEN.
                protected void bindParams(PreparedStatement stmt)
                    throws SQLException
                {
                    // bind parameters
                    SqlStatementHelper.setDate(stmt, 1, startTime);
                    SqlStatementHelper.setDate(stmt, 2, endTime);
                }

                protected Object getValueObject(ResultSet rset)
                    throws SQLException
                {
                    return newDeploymentRequest(rset);
                }
            }
            .select(forUpdate);
        }

        /**
         * Uncapped failed-period lookup with forUpdate fixed to false.
         */
        public Collection findByFailedAndPeriod(Connection conn, Date startTime, Date endTime)
            throws SQLException
        {
            return findByFailedAndPeriod(conn, false, startTime, endTime);
        }

        /**
         * Capped failed-period lookup that returns at most maxResults rows as a
         * TruncatedCollection.
         */
        public TruncatedCollection findByFailedAndPeriod(
            Connection conn,
            int maxResults,
            final Date startTime,
            final Date endTime)
            throws SQLException
        {
            return new DeploymentRequestDAO$13(this, conn, startTime, endTime).select(maxResults);
        }

        /**
         * Private forUpdate variant of the created-in-period finder. It is reached through the
         * public overload with false.
         */
        private Collection findByCreatedAndPeriod (
            Connection conn,
            boolean forUpdate,
            final Date startTime,
            final Date endTime)
            throws SQLException
        {
            return new DeploymentRequestDAO$14(this, conn, startTime, endTime).select(forUpdate);
        }

        public Collection findByCreatedAndPeriod (Connection conn, Date startTime, Date endTime)
            throws SQLException
        {
            return findByCreatedAndPeriod(conn, false, startTime, endTime);
        }

        /**
         * Capped form of the created-in-period finder.
         */
        public TruncatedCollection findByCreatedAndPeriod(
            Connection conn,
            int maxResults,
            final Date startTime,
            final Date endTime)
            throws SQLException
        {
            return new DeploymentRequestDAO$15(this, conn, startTime, endTime).select(maxResults);
        }

        /**
         * Private forUpdate variant of the in-progress-in-period finder.
         */
        private Collection findByInprogressAndPeriod (
            Connection conn,
            boolean forUpdate,
            final Date startTime,
            final Date endTime)
            throws SQLException
        {
            return new DeploymentRequestDAO$16(this, conn, startTime, endTime).select(forUpdate);
        }

        public Collection findByInprogressAndPeriod (Connection conn, Date startTime, Date endTime)
            throws SQLException
        {
            return findByInprogressAndPeriod(conn, false, startTime, endTime);
        }

        /**
         * Capped form of the in-progress-in-period finder, returning at most maxResults rows.
         */
        public TruncatedCollection findByInprogressAndPeriod(
            Connection conn,
            int maxResults,
            final Date startTime,
            final Date endTime)
            throws SQLException
        {
            return new DeploymentRequestDAO$17(this, conn, startTime, endTime).select(maxResults);
        }

        /**
         * Private forUpdate variant of the cancelled-in-period finder.
         */
        private Collection findByCancelledAndPeriod (
            Connection conn,
            boolean forUpdate,
            final Date startTime,
            final Date endTime)
            throws SQLException
        {
            return new DeploymentRequestDAO$18(this, conn, startTime, endTime).select(forUpdate);
        }

        public Collection findByCancelledAndPeriod (Connection conn, Date startTime, Date endTime)
            throws SQLException
        {
            return findByCancelledAndPeriod(conn, false, startTime, endTime);
        }

        /**
         * Capped form of the cancelled-in-period finder.
         */
        public TruncatedCollection findByCancelledAndPeriod(
            Connection conn,
            int maxResults,
            final Date startTime,
            final Date endTime)
            throws SQLException
        {
            return new DeploymentRequestDAO$19(this, conn, startTime, endTime).select(maxResults);
        }

        /**
         * Adds a workflow-name filter to the successful-in-period search. The public overload
         * below passes false for forUpdate.
         */
        private Collection findByWorkflowAndSuccessAndPeriod (
            Connection conn,
            boolean forUpdate,
            final String workflowName,
            final Date startTime,
            final Date endTime)
        throws SQLException
        {
            return new DeploymentRequestDAO$20(this, conn, workflowName, startTime, endTime).select(forUpdate);
        }

        public Collection findByWorkflowAndSuccessAndPeriod (Connection conn, String workflowName, Date startTime, Date endTime)
            throws SQLException
        {
            return findByWorkflowAndSuccessAndPeriod(conn, false, workflowName, startTime, endTime);
        }

        /**
         * Capped form of the workflow and success period search.
         */
        public TruncatedCollection findByWorkflowAndSuccessAndPeriod(
            Connection conn,
            int maxResults,
            final String workflowName,
            final Date startTime,
            final Date endTime)
            throws SQLException
        {
            return new DeploymentRequestDAO$21(this, conn, workflowName, startTime, endTime).select(maxResults);
        }

        /**
         * Workflow-filtered counterpart of the failed-in-period search, with forUpdate supplied by
         * its public overload as false.
         */
        private Collection findByWorkflowAndFailedAndPeriod (
            Connection conn,
            boolean forUpdate,
            final String workflowName,
            final Date startTime,
            final Date endTime)
        throws SQLException
        {
            return new DeploymentRequestDAO$22(this, conn, workflowName, startTime, endTime).select(forUpdate);
        }

        public Collection findByWorkflowAndFailedAndPeriod (Connection conn, String workflowName, Date startTime, Date endTime)
            throws SQLException
        {
            return findByWorkflowAndFailedAndPeriod(conn, false, workflowName, startTime, endTime);
        }

        /**
         * Capped form of the workflow and failure period search.
         */
        public TruncatedCollection findByWorkflowAndFailedAndPeriod(
            Connection conn,
            int maxResults,
            final String workflowName,
            final Date startTime,
            final Date endTime)
            throws SQLException
        {
            return new DeploymentRequestDAO$23(this, conn, workflowName, startTime, endTime).select(maxResults);
        }

        /**
         * Workflow-filtered created-in-period search. Its public overload fixes forUpdate to
         * false.
         */
        private Collection findByWorkflowAndCreatedAndPeriod (
            Connection conn,
            boolean forUpdate,
            final String workflowName,
            final Date startTime,
            final Date endTime)
        throws SQLException
        {
            return new DeploymentRequestDAO$24(this, conn, workflowName, startTime, endTime).select(forUpdate);
        }

        public Collection findByWorkflowAndCreatedAndPeriod (Connection conn, String workflowName, Date startTime, Date endTime)
            throws SQLException
        {
            return findByWorkflowAndCreatedAndPeriod(conn, false, workflowName, startTime, endTime);
        }

        /**
         * Capped form of the workflow and created period search.
         */
        public TruncatedCollection findByWorkflowAndCreatedAndPeriod(
            Connection conn,
            int maxResults,
            final String workflowName,
            final Date startTime,
            final Date endTime)
            throws SQLException
        {
            return new DeploymentRequestDAO$25(this, conn, workflowName, startTime, endTime).select(maxResults);
        }

        /**
         * Workflow-filtered in-progress-in-period search.
         */
        private Collection findByWorkflowAndInprogressAndPeriod (
            Connection conn,
            boolean forUpdate,
            final String workflowName,
            final Date startTime,
            final Date endTime)
        throws SQLException
        {
            return new DeploymentRequestDAO$26(this, conn, workflowName, startTime, endTime).select(forUpdate);
        }

        public Collection findByWorkflowAndInprogressAndPeriod (Connection conn, String workflowName, Date startTime, Date endTime)
            throws SQLException
        {
            return findByWorkflowAndInprogressAndPeriod(conn, false, workflowName, startTime, endTime);
        }

        /**
         * Capped form of the workflow and in-progress period search.
         */
        public TruncatedCollection findByWorkflowAndInprogressAndPeriod(
            Connection conn,
            int maxResults,
            final String workflowName,
            final Date startTime,
            final Date endTime)
            throws SQLException
        {
            return new DeploymentRequestDAO$27(this, conn, workflowName, startTime, endTime).select(maxResults);
        }

        /**
         * Workflow-filtered cancelled-in-period search.
         */
        private Collection findByWorkflowAndCancelledAndPeriod (
            Connection conn,
            boolean forUpdate,
            final String workflowName,
            final Date startTime,
            final Date endTime)
        throws SQLException
        {
            return new DeploymentRequestDAO$28(this, conn, workflowName, startTime, endTime).select(forUpdate);
        }

        public Collection findByWorkflowAndCancelledAndPeriod (Connection conn, String workflowName, Date startTime, Date endTime)
            throws SQLException
        {
            return findByWorkflowAndCancelledAndPeriod(conn, false, workflowName, startTime, endTime);
        }

        /**
         * Capped form of the workflow and cancelled period search.
         */
        public TruncatedCollection findByWorkflowAndCancelledAndPeriod(
            Connection conn,
            int maxResults,
            final String workflowName,
            final Date startTime,
            final Date endTime)
            throws SQLException
        {
            return new DeploymentRequestDAO$29(this, conn, workflowName, startTime, endTime).select(maxResults);
        }

        /**
         * Takes only a workflow name and no time window. It has a public false-flag overload and a
         * capped overload like the other finders.
         */
        private Collection findByWorkflowAndInprogressOrCreated(
            Connection conn,
            boolean forUpdate,
            final String workflowName)
            throws SQLException
        {
            return new DeploymentRequestDAO$30(this, conn, workflowName).select(forUpdate);
        }

        public Collection findByWorkflowAndInprogressOrCreated(Connection conn, String workflowName)
            throws SQLException
        {
            return findByWorkflowAndInprogressOrCreated(conn, false, workflowName);
        }

        /**
         * Capped form of this workflow-only search.
         */
        public TruncatedCollection findByWorkflowAndInprogressOrCreated(
            Connection conn,
            int maxResults,
            final String workflowName)
            throws SQLException
        {
            return new DeploymentRequestDAO$31(this, conn, workflowName).select(maxResults);
        }

    /**
     * Binds the eleven non-key fields to indexes 1 through 11 and the id, taken from the id
     * argument rather than from value, to index 12. The order differs from newDeploymentRequest,
     * where the id is read first; here the key comes last, so the statement text must place its id
     * placeholder after the eleven value columns. The returned 12 is the count of parameters
     * bound, so a caller can continue binding at index 13.
     */
    protected static int bindEntity(
        PreparedStatement stmt,
        long id,
        DeploymentRequest value)
        throws SQLException
    {
        // bind parameters
        stmt.setString(1, value.getErrorCode());
        stmt.setString(2, value.getErrorMessage());
        SqlStatementHelper.setClob(stmt, 3, value.getErrorDetail());
        SqlStatementHelper.setBoolean(stmt, 4, value.isInProgress());
        SqlStatementHelper.setBoolean(stmt, 5, value.isSuccessful());
        SqlStatementHelper.setBoolean(stmt, 6, value.isCancelled());
        SqlStatementHelper.setDate(stmt, 7, value.getCreateDatetime());
        stmt.setString(8, value.getCreateUserName());
        stmt.setInt(9, value.getAttempts());
        stmt.setString(10, value.getWorkflowName());
        stmt.setString(11, value.getPendingAction());
        stmt.setLong(12, id);
        return 12;
    }

    /**
     * Binds an audit row: indexes 1 to 5 carry audit metadata and indexes 6 to 17 carry a snapshot
     * of the entity, with its id first, followed by the same eleven fields in the order bindEntity
     * uses.
     */
    protected static void bindEntityAudit(
        PreparedStatement stmt,
        int auditOperationTypeId,
        int auditOperationId,
        DeploymentRequest value)
        throws SQLException
    {
        // bind parameters
        stmt.setInt(1, auditOperationId);
        // The audit timestamp is taken when the parameters are bound, not from the entity's own
        // create time.
        SqlStatementHelper.setDate(stmt, 2, new Date());
        stmt.setString(3, AuditManager.getAuditUserName());
        // Every audit row written through this method gets the same fixed context text.
        stmt.setString(4, "No business context");
        // The operation type comes from the caller, so one binder serves insert, update and delete
        // audits.
        stmt.setInt(5, auditOperationTypeId);
        stmt.setLong(6, value.getId());
        stmt.setString(7, value.getErrorCode());
        stmt.setString(8, value.getErrorMessage());
        SqlStatementHelper.setClob(stmt, 9, value.getErrorDetail());
        SqlStatementHelper.setBoolean(stmt, 10, value.isInProgress());
        SqlStatementHelper.setBoolean(stmt, 11, value.isSuccessful());
        SqlStatementHelper.setBoolean(stmt, 12, value.isCancelled());
        SqlStatementHelper.setDate(stmt, 13, value.getCreateDatetime());
        stmt.setString(14, value.getCreateUserName());
        stmt.setInt(15, value.getAttempts());
        stmt.setString(16, value.getWorkflowName());
        stmt.setString(17, value.getPendingAction());
    }

    /**
     * Writes the row using the id already set on value, then writes an audit record only when the
     * table is auditable. The audit id is drawn from sq_audit_id inside that branch, so no
     * sequence value is used when auditing is off. An exception from the entity statement stops
     * the method before any audit is written.
     */
    public static void insertEntity(Connection conn, DeploymentRequest value)
        throws SQLException
    {
        new DeploymentRequestDAO$32(conn,value).update();

        // create audit ?
        if (AuditScope.isTableAuditable(conn, "DEPLOYMENT_REQUEST", 1))
        {
            // determine audit operation id
            int auditOperationId =
                DatabaseHelper.getNextId(conn, "sq_audit_id");

            // insert audit operation
            new DeploymentRequestDAO$33(conn,auditOperationId,value).update();
        }
    }

    /**
     * Keeps the caller's id when it is zero or greater and otherwise draws a new one from the
     * request_id sequence. For example, a value with id -1 might receive 501; a value with id 0
     * keeps 0 because 0 >= 0.
     */
    public long insert(Connection conn, DeploymentRequest value)
        throws SQLException
    {
        // determine id
        long id =
            (value.getId() >= 0) ? value.getId() : DatabaseHelper.getNextId(conn, "request_id");

        // update entity
        value.setId(id);
        // setId must run before this call, because insertEntity and its audit read the id from
        // value, so the row and its audit record both carry the chosen id, and the caller's object
        // ends up holding it too.
        insertEntity(conn, value);

        // return new id
        return id;
    }

    /**
     * Rewrites the row identified by value's id, then audits it the same way insertEntity does,
     * drawing an audit id only when the table is auditable.
     */
    public static void updateEntity(Connection conn, DeploymentRequest value)
        throws SQLException
    {
        new DeploymentRequestDAO$34(conn,value).update();

        // create audit ?
        if (AuditScope.isTableAuditable(conn, "DEPLOYMENT_REQUEST", 1))
        {
            // determine audit operation id
            int auditOperationId =
                DatabaseHelper.getNextId(conn, "sq_audit_id");

            // insert audit operation
            new DeploymentRequestDAO$35(conn,auditOperationId,value).update();
        }
    }

    /**
     * Instance entry point that delegates to the static updateEntity.
     */
    public void update(Connection conn, DeploymentRequest value)
        throws SQLException
    {
        updateEntity(conn, value);
    }

    /**
     * When auditing is on, reads the row before deleting it, because once it has been removed its
     * values can no longer be captured for the audit record. The delete runs whether or not
     * auditing is on.
     */
    public static void deleteEntity(Connection conn, final long id)
        throws SQLException
    {
        // create audit ?
        if (AuditScope.isTableAuditable(conn, "DEPLOYMENT_REQUEST", 1))
        {
            // read entity
            DeploymentRequest value =
                (DeploymentRequest) new DeploymentRequestDAO$36(conn,id).selectOne(false);
            // If no row has this id, no audit record is written, and the delete statement below
            // still runs; it is then expected to match no rows.
            if (value != null)
            {
                // determine audit operation id
                int auditOperationId = DatabaseHelper.getNextId(conn, "sq_audit_id");

                // insert audit operation
                new DeploymentRequestDeleteAudit(conn,auditOperationId,value).update();
            }
        }

        // delete it
        new DeploymentRequestDeleteById(conn,id).update();
    }

    /**
     * Instance entry point that delegates to the static deleteEntity.
     */
    public void delete(Connection conn, long id)
        throws SQLException
    {
        deleteEntity(conn, id);
    }

}
