/*
 * Maps rows of the WORKFLOW_EXECUTION_LOG_DETAIL table to WorkflowExecutionLogDetail objects and
 * writes them back through JDBC. Each finder builds an anonymous SqlSelectStatementTemplate that
 * supplies a SqlStatement (columns, table, where clause, order by), binds the key parameters and
 * turns each row into an object through newWorkflowExecutionLogDetail. Inserts, updates and
 * deletes follow the same pattern with SqlUpdateStatementTemplate, and insert and update share
 * bindEntity to fill their placeholders. The class holds no state: the caller passes in the
 * connection on every call, and the public instance methods delegate to the static or private
 * ones.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLogDetail;
import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class WorkflowExecutionLogDetailDAO
    implements com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowExecutionLogDetailDAO {

    /**
     * Columns are read by position, so every select list feeding this method must keep the order
     * log_id, position, array_index, name, value, is_encrypted; column 6 is read through
     * SqlStatementHelper.getBoolean.
     */
    public static WorkflowExecutionLogDetail newWorkflowExecutionLogDetail(ResultSet rset) throws SQLException {
        WorkflowExecutionLogDetail newObject = new WorkflowExecutionLogDetail();
        newObject.setLogId(rset.getLong(1));
        newObject.setPosition(rset.getInt(2));
        newObject.setIndex(rset.getInt(3));
        newObject.setName(rset.getString(4));
        newObject.setValue(rset.getString(5));
        newObject.setEncrypted(SqlStatementHelper.getBoolean(rset, 6));
        return newObject;
    }

    /**
     * Filters on log_id and position only, not on array_index, and returns the result of
     * selectOne. The forUpdate flag is passed through to that call.
     */
    private WorkflowExecutionLogDetail findByPrimaryKey(Connection conn, boolean forUpdate, final long logId, final int position) throws SQLException {
        return (WorkflowExecutionLogDetail)
            new SqlSelectStatementTemplate(conn) {
                protected SqlStatement getSql() {
                    return new SqlStatement(
                        "a1.log_id, a1.position, a1.array_index, a1.name, a1.value, a1.is_encrypted",
                        "WORKFLOW_EXECUTION_LOG_DETAIL a1",
                        "(a1.log_id = ? AND a1.position = ?)",
                        null);
                }

                // Binding order follows the where clause: log_id first, then position.
                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setLong(1, logId);
                    stmt.setInt(2, position);
                }

                protected Object getValueObject(ResultSet rset) throws SQLException {
                    return WorkflowExecutionLogDetailDAO.newWorkflowExecutionLogDetail(rset);
                }
            }
            .selectOne(forUpdate);
    }

    /**
     * Public lookups always pass forUpdate as false.
     */
    public WorkflowExecutionLogDetail findByPrimaryKey(Connection conn, long logId, int position) throws SQLException {
        return findByPrimaryKey(conn, false, logId, position);
    }

    /**
     * Returns every detail row of one log. The fourth SqlStatement argument orders them by
     * position.
     */
    private Collection findByWorkflowExecutionLogId(Connection conn, boolean forUpdate, final long logId) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
                protected SqlStatement getSql() {
                    return new SqlStatement(
                        "a1.log_id, a1.position, a1.array_index, a1.name, a1.value, a1.is_encrypted",
                        "WORKFLOW_EXECUTION_LOG_DETAIL a1",
                        "a1.log_id = ?",
                        "a1.position");
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setLong(1, logId);
                }

                protected Object getValueObject(ResultSet rset) throws SQLException {
                    return WorkflowExecutionLogDetailDAO.newWorkflowExecutionLogDetail(rset);
                }
            }
            .select(forUpdate);
    }

    public Collection findByWorkflowExecutionLogId(Connection conn, long logId) throws SQLException {
        return findByWorkflowExecutionLogId(conn, false, logId);
    }

    /**
     * The three data columns are bound first and the three key columns last. This order matches
     * both the INSERT column list and the UPDATE statement, which ends in "WHERE log_id = ? AND
     * position = ? AND array_index = ?". col starts at 1 and is incremented six times, ending at
     * 7, so the method returns 6, the number of bound parameters.
     */
    protected static int bindEntity(
            PreparedStatement stmt,
            final long logId,
            final int position,
            final int index,
            final WorkflowExecutionLogDetail value)
        throws SQLException {
        int col = 1;
        stmt.setString(col++, value.getName());
        stmt.setString(col++, value.getValue());
        SqlStatementHelper.setBoolean(stmt, col++, value.isEncrypted());
        stmt.setLong(col++, logId);
        stmt.setInt(col++, position);
        stmt.setInt(col++, index);
        return col - 1;
    }

    /**
     * The key values come from the object itself, so the caller must set logId, position and index
     * before inserting. No identifier is generated here.
     */
    public static void insertEntity(Connection conn, final WorkflowExecutionLogDetail value) throws SQLException {
        new SqlUpdateStatementTemplate(conn) {
                protected String getSql() {
                    return "INSERT INTO WORKFLOW_EXECUTION_LOG_DETAIL (name, value, is_encrypted, log_id, position, array_index) VALUES (?, ?, ?, ?, ?, ?)";
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    bindEntity(stmt, value.getLogId(), value.getPosition(), value.getIndex(), value);
                }
            }
            .update();
    }
    public void insert(Connection conn, WorkflowExecutionLogDetail value) throws SQLException {
        insertEntity(conn, value);
    }

    /**
     * Only name, value and is_encrypted change. The row is found by all three key fields, so this
     * path cannot change a key.
     */
    public static void updateEntity(Connection conn, final WorkflowExecutionLogDetail value) throws SQLException {
        new SqlUpdateStatementTemplate(conn) {
                protected String getSql() {
                    return "UPDATE WORKFLOW_EXECUTION_LOG_DETAIL SET name = ?, value = ?, is_encrypted = ? WHERE log_id = ? AND position = ? AND array_index = ?";
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    bindEntity(stmt, value.getLogId(), value.getPosition(), value.getIndex(), value);
                }
            }
            .update();
    }
    public void update(Connection conn, WorkflowExecutionLogDetail value) throws SQLException {
        updateEntity(conn, value);
    }

    /**
     * Removes the row that matches the full three-part key.
     */
    public static void deleteEntity(Connection conn, final long logId, final int position, final int index) throws SQLException {
        new SqlUpdateStatementTemplate(conn) {
                protected String getSql() {
                    return "DELETE FROM WORKFLOW_EXECUTION_LOG_DETAIL WHERE log_id = ? AND position = ? AND array_index = ?";
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setLong(1, logId);
                    stmt.setInt(2, position);
                    stmt.setInt(3, index);
                }
            }
            .update();
    }
    public void delete(Connection conn, long logId, int position, int index) throws SQLException {
        deleteEntity(conn, logId, position, index);
    }


}

/* vim:set fileencoding=utf-8 encoding=utf-8: */
