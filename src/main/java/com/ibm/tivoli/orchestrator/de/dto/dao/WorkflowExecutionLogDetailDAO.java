package com.ibm.tivoli.orchestrator.de.dto.dao;

import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLogDetail;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

/**
 * DAO of WorkflowExecutionLogDetail, as implemented by the class of the same name in dto.oracle.
 */
public interface WorkflowExecutionLogDetailDAO {
    /**
     * A detail row is keyed by its log id and position.
     */
    public WorkflowExecutionLogDetail findByPrimaryKey(Connection conn, long logId, int position) throws SQLException;
    public Collection findByWorkflowExecutionLogId(Connection conn, long logId) throws SQLException;
    public void insert(Connection conn, WorkflowExecutionLogDetail value) throws SQLException;
    /**
     * Also takes an index, which narrows the match beyond the log id and position.
     */
    public void delete(Connection conn, long logId, int position, int index) throws SQLException;
}
