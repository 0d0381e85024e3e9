/*
 * Maps WORKFLOW_EXECUTION_LOG rows to and from WorkflowExecutionLog objects over a caller's JDBC
 * connection. Each operation builds one small statement object per call, passes it the connection
 * and the values, and runs it through the select or update template that object extends. Every
 * result row goes through newWorkflowExecutionLog, and every insert and update goes through
 * bindEntity, so the column order in each statement is tied to these two index maps. Each public
 * finder delegates to a private twin that also takes a forUpdate flag, and always passes false.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;

import java.sql.SQLException;

public class WorkflowExecutionLogDAO implements com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowExecutionLogDAO
{
    /**
     * Reads columns by position, not by name, so every select must list log_id,
     * deployment_request_id, datetime, call_stack_level, text, position, workflow_name, log_level
     * and record_type in that order. Under JDBC, a SQL NULL in a numeric column comes back as 0
     * from getLong or getInt.
     */
    public static WorkflowExecutionLog newWorkflowExecutionLog( java.sql.ResultSet rset )
            throws SQLException
    {
        WorkflowExecutionLog newObject = new WorkflowExecutionLog();
        newObject.setId( rset.getLong( 1 ) );
        newObject.setDeploymentRequestId( rset.getLong( 2 ) );
        newObject.setDatetime( rset.getTimestamp( 3 ) );
        newObject.setCallStackLevel( rset.getInt( 4 ) );
        newObject.setText( rset.getString( 5 ) );
        newObject.setPosition( rset.getInt( 6 ) );
        newObject.setWorkflowName( rset.getString( 7 ) );
        newObject.setLogLevel( rset.getString( 8 ) );
        newObject.setRecordType( rset.getString( 9 ) );
        return newObject;
    }

    /**
     * Shared by the public lookup. forUpdate is handed to the template's selectOne, and the result
     * is cast because the template returns Object.
     */
    private WorkflowExecutionLog findByPrimaryKey( java.sql.Connection conn, boolean forUpdate, long id )
            throws SQLException
    {
        return (WorkflowExecutionLog)(new SelectByPrimaryKey( this, conn, id ).selectOne( forUpdate ));
    }

    public WorkflowExecutionLog findByPrimaryKey( java.sql.Connection conn, long id )
            throws SQLException
    {
        return findByPrimaryKey( conn, false, id );
    }

    /**
     * Returns the template's collection of log objects, one per matching row, each built by
     * newWorkflowExecutionLog.
     */
    private java.util.Collection findByDeploymentRequestId( java.sql.Connection conn, boolean forUpdate, long deploymentRequestId )
            throws SQLException
    {
        return (new SelectByDeploymentRequestId( this, conn, deploymentRequestId )).select( forUpdate );
    }

    public java.util.Collection findByDeploymentRequestId( java.sql.Connection conn, long deploymentRequestId )
            throws SQLException
    {
        return findByDeploymentRequestId( conn, false, deploymentRequestId );
    }

    /**
     * Like findByPrimaryKey, this goes through selectOne, so it yields a single log object rather
     * than a collection.
     */
    private WorkflowExecutionLog findByDeploymentRequestIdAndText( java.sql.Connection conn, boolean forUpdate, long deploymentRequestId, String text )
            throws SQLException
    {
        return (WorkflowExecutionLog)(new SelectByDeploymentRequestIdAndText( this, conn, deploymentRequestId, text ).selectOne( forUpdate ));
    }

    public WorkflowExecutionLog findByDeploymentRequestIdAndText( java.sql.Connection conn, long deploymentRequestId, String text )
            throws SQLException
    {
        return findByDeploymentRequestIdAndText( conn, false, deploymentRequestId, text );
    }

    private java.util.Collection findByDeploymentRequestIdAndTypeAndWorkflow( java.sql.Connection conn, boolean forUpdate, long deploymentRequestId, String recordType, String workflowName )
            throws SQLException
    {
        return (new SelectByDeploymentRequestIdAndTypeAndWorkflow( this, conn, deploymentRequestId, recordType, workflowName )).select( forUpdate );
    }

    public java.util.Collection findByDeploymentRequestIdAndTypeAndWorkflow( java.sql.Connection conn, long deploymentRequestId, String recordType, String workflowName )
            throws SQLException
    {
        return findByDeploymentRequestIdAndTypeAndWorkflow( conn, false, deploymentRequestId, recordType, workflowName );
    }

    /**
     * Passes the four levels straight to the statement's IN list. The public overload below fixes
     * forUpdate to false.
     */
    private java.util.Collection findByDeploymentRequestIdAndLogLevels( java.sql.Connection conn, boolean forUpdate, long deploymentRequestId, String level1, String level2, String level3, String level4 )
            throws SQLException
    {
        return (new SelectByDeploymentRequestIdAndLogLevels( this, conn, deploymentRequestId, level1, level2, level3, level4 )).select( forUpdate );
    }

    public java.util.Collection findByDeploymentRequestIdAndLogLevels( java.sql.Connection conn, long deploymentRequestId, String level1, String level2, String level3, String level4 )
            throws SQLException
    {
        return findByDeploymentRequestIdAndLogLevels( conn, false, deploymentRequestId, level1, level2, level3, level4 );
    }

    /**
     * Fills placeholders 1 to 8 with the entity's fields and placeholder 9 with the given id. This
     * matches both the insert column list and the update's SET list followed by its WHERE log_id.
     * It returns 9, the count of placeholders it set.
     */
    static protected int bindEntity( java.sql.PreparedStatement stmt, long id, WorkflowExecutionLog value )
            throws SQLException
    {
        stmt.setLong( 1, value.getDeploymentRequestId() );
        SqlStatementHelper.setDate( stmt, 2, value.getDatetime() );
        stmt.setInt( 3, value.getCallStackLevel() );
        stmt.setString( 4, value.getText() );
        stmt.setInt( 5, value.getPosition() );
        stmt.setString( 6, value.getWorkflowName() );
        stmt.setString( 7, value.getLogLevel() );
        stmt.setString( 8, value.getRecordType() );
        stmt.setLong( 9, id );
        return 9;
    }

    public static void insertEntity( java.sql.Connection conn, WorkflowExecutionLog value )
            throws SQLException
    {
        (new InsertEntityUpdate( conn, value )).update();
    }

    /**
     * Example: a value with id -1 gets the next sequence number, say 42, which is stored on the
     * value, inserted and returned. An id of 0 or more, including 0, is kept as it is.
     */
    public long insert( java.sql.Connection conn, WorkflowExecutionLog value )
            throws SQLException
    {
        // A negative id means none was assigned yet, so take the next one from the sequence
        long id = value.getId() >= 0L ? value.getId() : DatabaseHelper.getNextId( conn, "sq_workflow_execution_log" );
        // Must happen before insertEntity, because the insert statement binds value.getId() as
        // log_id.
        value.setId( id );
        insertEntity( conn, value );
        return id;
    }

    public static void updateEntity( java.sql.Connection conn, WorkflowExecutionLog value )
            throws SQLException
    {
        (new UpdateEntityUpdate( conn, value )).update();
    }

    /**
     * Updates by the id already on the value; unlike insert, it never assigns one.
     */
    public void update( java.sql.Connection conn, WorkflowExecutionLog value )
            throws SQLException
    {
        updateEntity( conn, value );
    }

    public static void deleteEntity( java.sql.Connection conn, long id )
            throws SQLException
    {
        (new DeleteEntityUpdate( conn, id )).update();
    }

    public void delete( java.sql.Connection conn, long id )
            throws SQLException
    {
        deleteEntity( conn, id );
    }
}
