/*
 * Reads and writes WORKFLOW_INSTRUCTION_OPERAND rows for InvocationParameterOperand objects by
 * building one small statement object per query or change and running it on the caller's
 * connection. The select classes turn rows into objects through newInvocationParameterOperand, and
 * the insert and update classes fill placeholders through bindEntity, so these two methods fix the
 * column positions that the SQL texts must follow. Each public finder calls a private overload
 * with forUpdate set to false. An insert settles the id on the value before the row is written.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.InvocationParameterOperand;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * This class provides database access to the WORKFLOW_INSTRUCTION_OPERAND table.
 * @see InvocationParameterOperand
 */
public class InvocationParameterOperandDAO
        implements com.ibm.tivoli.orchestrator.de.dto.dao.InvocationParameterOperandDAO {	

    /**
     * Expects the column order of the select statements: operand_id first, then instruction_id
     * through is_empty_string; name_value becomes the local name and string_value the expression.
     */
    public static InvocationParameterOperand newInvocationParameterOperand(ResultSet rset) throws SQLException {
    	InvocationParameterOperand newObject = new InvocationParameterOperand();
        newObject.setId(rset.getLong(1));
        newObject.setInstructionId(rset.getLong(2));
        newObject.setWorkflowId(rset.getLong(3));
        newObject.setName(rset.getString(4));
        newObject.setIndex(rset.getInt(5));
        newObject.setOperandType(rset.getString(6));
        newObject.setSourceLine(rset.getInt(7));
        newObject.setSourceColumn(rset.getInt(8));
        newObject.setLocalName(rset.getString(9));
        newObject.setExpression(rset.getString(10));
        newObject.setEmptyString(SqlStatementHelper.getBoolean(rset, 11));
        return newObject;
    }
    
    /**
     * The forUpdate flag is handed to the template's selectOne, and the result is cast because
     * getValueObject returns Object.
     */
    private InvocationParameterOperand findByPrimaryKey(Connection conn, boolean forUpdate, long id) throws SQLException {
        return (InvocationParameterOperand) (new SelectOperandById(this, conn, id)).selectOne(forUpdate);
    }

    public InvocationParameterOperand findByPrimaryKey(Connection conn, long id) throws SQLException {
        return findByPrimaryKey(conn, false, id);
    }
    
    /**
     * Returns the template's collection, which holds only rows of operand_type
     * 'invocation-parameter' for the instruction, in operand_index order.
     */
    private Collection findByInstructionId(Connection conn, boolean forUpdate, long instructionId) throws SQLException {
        return (new SelectOperandByInstructionId(this, conn, instructionId)).select(forUpdate);
    }
    
    public Collection findByInstructionId(Connection conn, long instructionId) throws SQLException {
        return findByInstructionId(conn, false, instructionId);
    }
    
    /**
     * Single-row lookup by instruction and name; findManyByInstructionIdAndName below uses the
     * same condition but keeps every match, ordered by operand_index.
     */
    private InvocationParameterOperand findByInstructionIdAndName(Connection conn, boolean forUpdate, long instructionId, 
        String name) throws SQLException {
        return (InvocationParameterOperand)
            new SelectOperandByInstructionIdAndName(this, conn, instructionId, name).selectOne(forUpdate);
    }
    
    public InvocationParameterOperand findByInstructionIdAndName(Connection conn, long instructionId, String name) throws SQLException {
        return findByInstructionIdAndName(conn, false, instructionId, name);
    }
    
    private Collection findManyByInstructionIdAndName(Connection conn, boolean forUpdate, long instructionId, 
         String name) throws SQLException {
         return new SelectManyOperandsByInstructionIdAndName(this, conn, instructionId, name).select(forUpdate);
    }

    public Collection findManyByInstructionIdAndName(Connection conn, long instructionId, String name) throws SQLException {
        return findManyByInstructionIdAndName(conn, false, instructionId, name);
    }

    /**
     * Fills eleven placeholders in the column order of the INSERT and UPDATE texts: the fields go
     * at 1 to 10 and the id at 11, where INSERT lists operand_id last and UPDATE uses it in the
     * WHERE clause. Returns 11, the count bound.
     */
    protected static int bindEntity(PreparedStatement stmt, long id, InvocationParameterOperand value) throws SQLException {
        stmt.setLong(1, value.getInstructionId());
        stmt.setLong(2, value.getWorkflowId());
        stmt.setString(3, value.getName());
        stmt.setInt(4, value.getIndex());
        stmt.setString(5, value.getOperandType());
        stmt.setInt(6, value.getSourceLine());
        stmt.setInt(7, value.getSourceColumn());
        stmt.setString(8, value.getLocalName());
        stmt.setString(9, value.getExpression());
        SqlStatementHelper.setBoolean(stmt, 10, value.isEmptyString());
        stmt.setLong(11, id);
        return 11;
    }

    public static void insertEntity(Connection conn, InvocationParameterOperand value) throws SQLException {
        new InsertOperand(conn, value).update();
    }

    /** 
     * Keeps the value's id when it is non-negative, otherwise draws a new one from the sequence.
     */
    public long insert(Connection conn, InvocationParameterOperand value) throws SQLException {
        // Example: an id of -1 draws the next value of sq_instruction_operand, say 42, while an id
        // of 0 is kept as it stands.
        long id = (value.getId() >= 0) ? value.getId() : DatabaseHelper.getNextId(conn, "sq_instruction_operand");
        // The id must be on the value before insertEntity runs, because InsertOperand binds
        // value.getId() as operand_id.
        value.setId(id);
        insertEntity(conn, value);
        return id;
    }

    public static void updateEntity(Connection conn, InvocationParameterOperand value) throws SQLException {
        new UpdateOperand(conn, value).update();
    }

    /**
     * Writes every column of the row whose operand_id equals value.getId(); the id itself is not
     * changed.
     */
    public void update(Connection conn, InvocationParameterOperand value) throws SQLException {
        updateEntity(conn, value);
    }

    public static void deleteEntity(Connection conn, long id) throws SQLException {
        new DeleteOperand(conn, id).update();
    }

    public void delete(Connection conn, long id) throws SQLException {
        deleteEntity(conn, id);
    }
}
