/*
 * Contract for storing ExceptionHandler beans and finding them by exception table or by workflow
 * over a caller's Connection. It declares insert and delete but no update.
 */
package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.ExceptionHandler;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface ExceptionHandlerDAO {
    public long insert(Connection con, ExceptionHandler bean) throws SQLException;
    public void delete(Connection con, long id) throws SQLException;
    public ExceptionHandler findByPrimaryKey(Connection con, long id) throws SQLException;
    public Collection findByExceptionTableId(Connection con, long exceptionTableId) throws SQLException;
    /**
     * Catch handlers come back as a Collection, while the finally and catch-all lookups below each
     * return one ExceptionHandler.
     */
    public Collection findCatchesByExceptionTableId(Connection con, long exceptionTableId) throws SQLException;
    public ExceptionHandler findFinallyByExceptionTableId(Connection con, long exceptionTableId) throws SQLException;
    public ExceptionHandler findCatchAllByExceptionTableId(Connection con, long exceptionTableId) throws SQLException;
    /**
     * workflowId is a boxed Long here, unlike the primitive exceptionTableId.
     */
    public Collection findByWorkflowId(Connection con, Long workflowId) throws SQLException;
    public Collection findByWorkflowId(Connection con, boolean forUpdate, Long workflowId) throws SQLException;
}
