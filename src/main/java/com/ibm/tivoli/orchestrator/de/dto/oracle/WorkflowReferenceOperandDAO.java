/*
 * Maps rows of WORKFLOW_INSTRUCTION_OPERAND to WorkflowReferenceOperand objects with the same
 * template pattern: anonymous SqlSelectStatementTemplate finders convert rows through
 * newWorkflowReferenceOperand, and SqlUpdateStatementTemplate subclasses handle writes. Operands
 * can be looked up by operand_id, by the workflow name held in name_value, or by instruction for
 * the 'workflow-reference' operand type. insert assigns an id from the sq_instruction_operand
 * sequence when the object's id is negative, stores that id back into the object, and then
 * delegates to insertEntity, which writes the object's id as given. The connection is supplied on
 * each call and the class keeps no state.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.WorkflowReferenceOperand;
import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class WorkflowReferenceOperandDAO
    implements com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowReferenceOperandDAO {

    /**
     * Reads by position in the order operand_id, instruction_id, workflow_id, operand_name,
     * operand_index, operand_type, source_line, source_column, name_value. The name_value column
     * becomes the object's workflowName, so each select list here must keep this column order.
     */
    public static WorkflowReferenceOperand newWorkflowReferenceOperand(ResultSet rset) throws SQLException {
        WorkflowReferenceOperand newObject = new WorkflowReferenceOperand();
        newObject.setId(rset.getLong(1));
        newObject.setInstructionId(rset.getLong(2));
        newObject.setWorkflowId(rset.getLong(3));
        newObject.setName(rset.getString(4));
        newObject.setIndex(rset.getInt(5));
        newObject.setOperandType(rset.getString(6));
        newObject.setSourceLine(rset.getInt(7));
        newObject.setSourceColumn(rset.getInt(8));
        newObject.setWorkflowName(rset.getString(9));
        return newObject;
    }

    /**
     * Looks up a single operand by operand_id and returns the result of selectOne with the given
     * forUpdate flag.
     */
    private WorkflowReferenceOperand findByPrimaryKey(Connection conn, boolean forUpdate, final long id) throws SQLException {
        return (WorkflowReferenceOperand)
            new SqlSelectStatementTemplate(conn) {
                protected SqlStatement getSql() {
                    return new SqlStatement(
                        "a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, a1.operand_type, " +
                        "a1.source_line, a1.source_column, a1.name_value",
                        "WORKFLOW_INSTRUCTION_OPERAND a1",
                        "a1.operand_id = ?",
                        null);
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setLong(1, id);
                }

                protected Object getValueObject(ResultSet rset) throws SQLException {
                    return WorkflowReferenceOperandDAO.newWorkflowReferenceOperand(rset);
                }
            }
            .selectOne(forUpdate);
    }

    /**
     * Always uses a plain read, with forUpdate false.
     */
    public WorkflowReferenceOperand findByPrimaryKey(Connection conn, long id) throws SQLException {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * Compares name_value with the given workflow name. The null order-by argument leaves the row
     * order of the returned collection up to the database.
     */
    private Collection findByWorkflowName(Connection conn, boolean forUpdate, final String workflowName) throws SQLException {
        return new SqlSelectStatementTemplate(conn) {
                protected SqlStatement getSql() {
                    return new SqlStatement(
                        "a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, a1.operand_type, " +
                        "a1.source_line, a1.source_column, a1.name_value",
                        "WORKFLOW_INSTRUCTION_OPERAND a1",
                        "a1.name_value = ?",
                        null);
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setString(1, workflowName);
                }

                protected Object getValueObject(ResultSet rset) throws SQLException {
                    return WorkflowReferenceOperandDAO.newWorkflowReferenceOperand(rset);
                }
            }
            .select(forUpdate);
    }

    public Collection findByWorkflowName(Connection conn, String workflowName) throws SQLException {
        return findByWorkflowName(conn, false, workflowName);
    }

    /**
     * Matches on instruction_id and also on the literal operand_type 'workflow-reference', so
     * operands of other types for the same instruction are not returned. The result comes from
     * selectOne.
     */
    private WorkflowReferenceOperand findByInstructionId(Connection conn, boolean forUpdate, final long instructionId) throws SQLException {
        return (WorkflowReferenceOperand)
            new SqlSelectStatementTemplate(conn) {
                protected SqlStatement getSql() {
                    return new SqlStatement(
                        "a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, a1.operand_type, " +
                        "a1.source_line, a1.source_column, a1.name_value",
                        "WORKFLOW_INSTRUCTION_OPERAND a1",
                        "(a1.instruction_id = ? AND a1.operand_type = 'workflow-reference')",
                        null);
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setLong(1, instructionId);
                }

                protected Object getValueObject(ResultSet rset) throws SQLException {
                    return WorkflowReferenceOperandDAO.newWorkflowReferenceOperand(rset);
                }
            }
            .selectOne(forUpdate);
    }

    public WorkflowReferenceOperand findByInstructionId(Connection conn, long instructionId) throws SQLException {
        return findByInstructionId(conn, false, instructionId);
    }

    /**
     * The eight data columns are bound in the order of the INSERT column list, and the id is bound
     * last as the ninth parameter. That final position serves both the INSERT, whose list ends in
     * operand_id, and the UPDATE, whose "WHERE operand_id = ?" comes last. col ends at 10, so the
     * method returns 9.
     */
    protected static int bindEntity(
            PreparedStatement stmt,
            final long id,
            final WorkflowReferenceOperand value)
        throws SQLException {
        int col = 1;
        stmt.setLong(col++, value.getInstructionId());
        stmt.setLong(col++, value.getWorkflowId());
        stmt.setString(col++, value.getName());
        stmt.setInt(col++, value.getIndex());
        stmt.setString(col++, value.getOperandType());
        stmt.setInt(col++, value.getSourceLine());
        stmt.setInt(col++, value.getSourceColumn());
        stmt.setString(col++, value.getWorkflowName());
        stmt.setLong(col++, id);
        return col - 1;
    }

    /**
     * Writes whatever id the object already carries. insert is the path that fills in an id when
     * one is missing.
     */
    public static void insertEntity(Connection conn, final WorkflowReferenceOperand value) throws SQLException {
        new SqlUpdateStatementTemplate(conn) {
                protected String getSql() {
                    return 
                        "INSERT INTO WORKFLOW_INSTRUCTION_OPERAND (instruction_id, workflow_id, operand_name, " +
                        "operand_index, operand_type, source_line, source_column, name_value, operand_id) " +
                        "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    bindEntity(stmt, value.getId(), value);
                }
            }
            .update();
    }
    /**
     * Any id of 0 or more is kept as is, and only a negative id draws the next value from
     * sq_instruction_operand. For example, getId() of -1 causes a sequence fetch, while 0 is
     * inserted as 0. The chosen id is set on the object before the insert, so the caller's object
     * and the return value agree.
     */
    public long insert(Connection conn, WorkflowReferenceOperand value) throws SQLException {
        long id = value.getId() >= 0
            ? value.getId()
            : DatabaseHelper.getNextId(conn, "sq_instruction_operand");
        value.setId(id);
        insertEntity(conn, value);
        return id;
    }

    /**
     * Overwrites every non-key column of the row whose operand_id equals the object's id. The id
     * itself is only used to find the row.
     */
    public static void updateEntity(Connection conn, final WorkflowReferenceOperand value) throws SQLException {
        new SqlUpdateStatementTemplate(conn) {
                protected String getSql() {
                    return 
                        "UPDATE WORKFLOW_INSTRUCTION_OPERAND " +
                        "SET instruction_id = ?, workflow_id = ?, operand_name = ?, operand_index = ?, operand_type = ?, " +
                        "source_line = ?, source_column = ?, name_value = ? " +
                        "WHERE operand_id = ?";
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    bindEntity(stmt, value.getId(), value);
                }
            }
            .update();
    }
    public void update(Connection conn, WorkflowReferenceOperand value) throws SQLException {
        updateEntity(conn, value);
    }

    /**
     * Deletes at most the single row with this operand_id, since the where clause matches only
     * that column.
     */
    public static void deleteEntity(Connection conn, final long id) throws SQLException {
        new SqlUpdateStatementTemplate(conn) {
                protected String getSql() {
                    return "DELETE FROM WORKFLOW_INSTRUCTION_OPERAND WHERE operand_id = ?";
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setLong(1, id);
                }
            }
            .update();
    }
    public void delete(Connection conn, long id) throws SQLException {
        deleteEntity(conn, id);
    }


}

/* vim:set fileencoding=utf-8 encoding=utf-8: */
