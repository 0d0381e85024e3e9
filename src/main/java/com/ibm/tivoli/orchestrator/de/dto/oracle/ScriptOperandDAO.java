/*
 * Maps ScriptOperand objects to rows of WORKFLOW_INSTRUCTION_OPERAND and keeps the script source
 * in the clob_value column. Each operation builds an anonymous SqlSelectStatementTemplate or
 * SqlUpdateStatementTemplate that supplies the SQL text and binds its parameters. Selected rows
 * are turned into objects by newScriptOperand, and writes bind their values through bindEntity, so
 * column order in the select lists, the INSERT and UPDATE statements and these two methods must
 * stay aligned. The public interface methods delegate to the private or static versions. insert
 * assigns an id from a sequence when the object has a negative id.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.ScriptOperand;
import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data Access Object (DAO) for ScriptOperand
 * 
 */
public class ScriptOperandDAO implements com.ibm.tivoli.orchestrator.de.dto.dao.ScriptOperandDAO {

    /**
     * Creates a new ScriptOperand object from a ResultSet.
     *  
     */
    public static ScriptOperand newScriptOperand(final ResultSet rset) throws SQLException {
        // Reads columns by position 1 to 9 in the order of both finders' select lists; reordering
        // a select list without changing these indexes would put values into the wrong fields.
        final ScriptOperand newObject = new ScriptOperand();
        newObject.setId(rset.getLong(1));
        newObject.setInstructionId(rset.getLong(2));
        newObject.setWorkflowId(rset.getLong(3));
        newObject.setName(rset.getString(4));
        newObject.setIndex(rset.getInt(5));
        newObject.setOperandType(rset.getString(6));
        newObject.setSourceLine(rset.getInt(7));
        newObject.setSourceColumn(rset.getInt(8));
        // Column 9 is clob_value, read through the helper rather than with getString, so the
        // script source comes from the CLOB column.
        newObject.setScriptSource(SqlStatementHelper.getClob(rset, 9));
        return newObject;
    }
    
    /**
     * Shared by the public finder below, which always passes forUpdate as false; the flag is
     * handed straight to selectOne.
     */
    private ScriptOperand findByPrimaryKey(final Connection conn, boolean forUpdate, final long id) throws SQLException {
        final SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) { 
            protected SqlStatement getSql() {
                return new SqlStatement(
                    "a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, a1.operand_type, a1.source_line, a1.source_column, a1.clob_value",
                    "WORKFLOW_INSTRUCTION_OPERAND a1", "a1.operand_id = ?", null
                );
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setLong(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newScriptOperand(rset);
            }
        };
        // The cast is needed because getValueObject returns Object; the object is the one built by
        // newScriptOperand.
        return (ScriptOperand)stmt.selectOne(forUpdate);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tivoli.orchestrator.de.dto.dao.ScriptOperandDAO#findByPrimaryKey(java.sql.Connection, long)
     */
    public ScriptOperand findByPrimaryKey(final Connection conn, final long id) throws SQLException {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * Matches on both instruction_id and operand_name, bound at positions 1 and 2 in that order;
     * selectOne expects this pair to identify a single row.
     */
    private ScriptOperand findByInstructionIdAndName(final Connection conn, boolean forUpdate, final long instructionId, final String name) throws SQLException {
        final SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) { 
            protected SqlStatement getSql() {
                return new SqlStatement(
                    "a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, a1.operand_type, a1.source_line, a1.source_column, a1.clob_value",
                    "WORKFLOW_INSTRUCTION_OPERAND a1", "(a1.instruction_id = ? AND a1.operand_name = ?)", null
                );
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setLong(1, instructionId);
                stmt.setString(2, name);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newScriptOperand(rset);
            }
        };
        return (ScriptOperand)stmt.selectOne(forUpdate);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tivoli.orchestrator.de.dto.dao.ScriptOperandDAO#findByInstructionIdAndName(java.sql.Connection, long, java.lang.String)
     */
    public ScriptOperand findByInstructionIdAndName(final Connection conn, final long instructionId, final String name) throws SQLException {
        return findByInstructionIdAndName(conn, false, instructionId, name);
    }

    /**
     * Binds the eight data columns at positions 1 to 8 and the id last at 9. This fits both the
     * INSERT, whose column list ends with operand_id, and the UPDATE, whose WHERE clause holds
     * operand_id. nextParam ends at 10, so the method returns 9, the number of parameters bound.
     */
    protected static int bindEntity(PreparedStatement stmt, final long id, final ScriptOperand value) throws SQLException {
        int nextParam = 1;
        stmt.setLong(nextParam++, value.getInstructionId());
        stmt.setLong(nextParam++, value.getWorkflowId());
        stmt.setString(nextParam++, value.getName());
        stmt.setInt(nextParam++, value.getIndex());
        stmt.setString(nextParam++, value.getOperandType());
        stmt.setInt(nextParam++, value.getSourceLine());
        stmt.setInt(nextParam++, value.getSourceColumn());
        // The script source goes through the helper's CLOB binding to match the clob_value column
        // read back in newScriptOperand.
        SqlStatementHelper.setClob(stmt, nextParam++, value.getScriptSource());
        stmt.setLong(nextParam++, id);
        
        return nextParam-1;
    }
    
    /**
     * Inserts a new row in the database.
     */
    public static void insertEntity(final Connection conn, final ScriptOperand value) throws SQLException {
        final SqlUpdateStatementTemplate stmt = new SqlUpdateStatementTemplate(conn) { 
            protected String getSql() {
                return "INSERT INTO WORKFLOW_INSTRUCTION_OPERAND (instruction_id, workflow_id, operand_name, operand_index, operand_type, source_line, source_column, clob_value, operand_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // The count returned by bindEntity is not needed here and is discarded.
                bindEntity(stmt, value.getId(), value);
            }
        };
        stmt.update();
    }

    /* (non-Javadoc)
     * @see com.ibm.tivoli.orchestrator.de.dto.dao.ScriptOperandDAO#insert(java.sql.Connection, com.ibm.tivoli.orchestrator.de.dto.ScriptOperand)
     */
    public long insert(final Connection conn, final ScriptOperand value) throws SQLException {
        // An id of 42 is kept as 42, while -1 takes the next value of sq_instruction_operand. Zero
        // counts as an existing id because the test is >= 0.
        final long id = (value.getId() >= 0) ? value.getId() : DatabaseHelper.getNextId(conn, "sq_instruction_operand");
        // The id must be set before insertEntity, because insertEntity binds value.getId() as
        // operand_id.
        value.setId(id);
        insertEntity(conn, value);
        return id;
    }
    
    /**
     * Updates a row in the database.
     */
    public static void updateEntity(final Connection conn, final ScriptOperand value) throws SQLException {
        final SqlUpdateStatementTemplate stmt = new SqlUpdateStatementTemplate(conn) { 
            protected String getSql() {
                // Every data column is overwritten with the object's current field values, with
                // the row chosen by operand_id.
                return "UPDATE WORKFLOW_INSTRUCTION_OPERAND SET instruction_id = ?, workflow_id = ?, operand_name = ?, operand_index = ?, operand_type = ?, source_line = ?, source_column = ?, clob_value = ? WHERE operand_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindEntity(stmt, value.getId(), value);
            }
        };
        stmt.update();
    }
    /* (non-Javadoc)
     * @see com.ibm.tivoli.orchestrator.de.dto.dao.ScriptOperandDAO#update(java.sql.Connection, com.ibm.tivoli.orchestrator.de.dto.ScriptOperand)
     */
    public void update(final Connection conn, final ScriptOperand value) throws SQLException {
        updateEntity(conn, value);
    }
    
    /**
     * Deletes the ScriptOperand from the database.
     */
    public static void deleteEntity(final Connection conn, final long id) throws SQLException {
        final SqlUpdateStatementTemplate stmt = new SqlUpdateStatementTemplate(conn) { 
            protected String getSql() {
                // Removes the row by operand_id alone, whatever kind of operand that row holds.
                return "DELETE FROM WORKFLOW_INSTRUCTION_OPERAND WHERE operand_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setLong(1, id);
            }
        };
        stmt.update();
    }

    /* (non-Javadoc)
     * @see com.ibm.tivoli.orchestrator.de.dto.dao.ScriptOperandDAO#delete(java.sql.Connection, long)
     */
    public void delete(final Connection conn, final long id) throws SQLException {
        deleteEntity(conn, id);
    }

}
