/*
 * Maps StringOperand objects to rows of WORKFLOW_INSTRUCTION_OPERAND, the same table and id
 * sequence used by ScriptOperandDAO, and keeps the value in string_value plus an is_empty_string
 * flag. Each operation builds an anonymous select or update template that supplies the SQL and
 * binds parameters. Selected rows become objects through newStringOperand, and writes bind through
 * bindEntity, so the column order in the select lists, the INSERT and UPDATE statements and these
 * two methods must match. insert draws an id from the sequence only when the object's id is
 * negative, then sets it on the object before writing.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.StringOperand;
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
 * Data Access Object (DAO) for StringOperand
 * 
 */
public class StringOperandDAO implements com.ibm.tivoli.orchestrator.de.dto.dao.StringOperandDAO {

    /**
     * Creates a new StringOperand object from a ResultSet.
     *  
     */
    public static StringOperand newStringOperand(final ResultSet rset) throws SQLException {
        // Reads columns by position 1 to 10 following the select lists of both finders; any change
        // to those lists must be mirrored in these indexes.
        final StringOperand newObject = new StringOperand();
        newObject.setId(rset.getLong(1));
        newObject.setInstructionId(rset.getLong(2));
        newObject.setWorkflowId(rset.getLong(3));
        newObject.setName(rset.getString(4));
        newObject.setIndex(rset.getInt(5));
        newObject.setOperandType(rset.getString(6));
        newObject.setSourceLine(rset.getInt(7));
        newObject.setSourceColumn(rset.getInt(8));
        // Column 9 is string_value, read as plain text.
        newObject.setStringValue(rset.getString(9));
        // Column 10 is is_empty_string, read through the helper's boolean conversion rather than a
        // JDBC getBoolean, so the stored form is the one that helper understands.
        newObject.setEmptyString(SqlStatementHelper.getBoolean(rset, 10));
        return newObject;
    }
    
    /**
     * Backs the public finder, which only passes forUpdate as false; the flag goes unchanged to
     * selectOne.
     */
    private StringOperand findByPrimaryKey(final Connection conn, boolean forUpdate, final long id) throws SQLException {
        final SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) { 
            protected SqlStatement getSql() {
                return new SqlStatement(
                    "a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, a1.operand_type, a1.source_line, a1.source_column, a1.string_value, a1.is_empty_string",
                    "WORKFLOW_INSTRUCTION_OPERAND a1",
                    "a1.operand_id = ?",
                    null
                );
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setLong(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newStringOperand(rset);
            }
        };
        // The cast is needed because getValueObject returns Object, and the object is the one
        // built by newStringOperand.
        return (StringOperand)stmt.selectOne(forUpdate);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tivoli.orchestrator.de.dto.dao.StringOperandDAO#findByPrimaryKey(java.sql.Connection, long)
     */
    public StringOperand findByPrimaryKey(final Connection conn, final long id) throws SQLException {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * Filters on instruction_id and operand_name together, bound at positions 1 and 2 in the order
     * they appear in the WHERE clause.
     */
    private StringOperand findByInstructionIdAndName(final Connection conn, boolean forUpdate, final long instructionId, final String name) throws SQLException {
        final SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) { 
            protected SqlStatement getSql() {
                return new SqlStatement(
                    "a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, a1.operand_type, a1.source_line, a1.source_column, a1.string_value, a1.is_empty_string",
                    "WORKFLOW_INSTRUCTION_OPERAND a1",
                    "(a1.instruction_id = ? AND a1.operand_name = ?)",
                    null
                );
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setLong(1, instructionId);
                stmt.setString(2, name);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newStringOperand(rset);
            }
        };
        return (StringOperand)stmt.selectOne(forUpdate);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tivoli.orchestrator.de.dto.dao.StringOperandDAO#findByInstructionIdAndName(java.sql.Connection, long, java.lang.String)
     */
    public StringOperand findByInstructionIdAndName(final Connection conn, final long instructionId, final String name) throws SQLException {
        return findByInstructionIdAndName(conn, false, instructionId, name);
    }

    /**
     * Binds the nine data columns at positions 1 to 9 and the id at 10, the last placeholder in
     * both the INSERT column list and the UPDATE WHERE clause. nextParam finishes at 11, so the
     * method returns 10, the count of parameters bound.
     */
    protected static int bindEntity(PreparedStatement stmt, final long id, final StringOperand value) throws SQLException {
        int nextParam = 1;
        stmt.setLong(nextParam++, value.getInstructionId());
        stmt.setLong(nextParam++, value.getWorkflowId());
        stmt.setString(nextParam++, value.getName());
        stmt.setInt(nextParam++, value.getIndex());
        stmt.setString(nextParam++, value.getOperandType());
        stmt.setInt(nextParam++, value.getSourceLine());
        stmt.setInt(nextParam++, value.getSourceColumn());
        stmt.setString(nextParam++, value.getStringValue());
        // The flag is written through the same helper that newStringOperand uses to read it, so
        // both directions agree on the stored form.
        SqlStatementHelper.setBoolean(stmt, nextParam++, value.isEmptyString());
        // The id comes from the parameter; both callers pass value.getId().
        stmt.setLong(nextParam++, id);
        
        return nextParam-1;
    }
    
    /**
     * Inserts a new row in the database.
     */
    public static void insertEntity(final Connection conn, final StringOperand value) throws SQLException {
        final SqlUpdateStatementTemplate stmt = new SqlUpdateStatementTemplate(conn) { 
            protected String getSql() {
                return "INSERT INTO WORKFLOW_INSTRUCTION_OPERAND (instruction_id, workflow_id, operand_name, operand_index, operand_type, source_line, source_column, string_value, is_empty_string, operand_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // bindEntity's returned count is not used here.
                bindEntity(stmt, value.getId(), value);
            }
        };
        stmt.update();
    }

    /* (non-Javadoc)
     * @see com.ibm.tivoli.orchestrator.de.dto.dao.StringOperandDAO#insert(java.sql.Connection, com.ibm.tivoli.orchestrator.de.dto.StringOperand)
     */
    public long insert(final Connection conn, final StringOperand value) throws SQLException {
        // For example, id 7 is reused as given, while -1 fetches the next value from
        // sq_instruction_operand; 0 is treated as an existing id because the test is >= 0.
        final long id = (value.getId() >= 0) ? value.getId() : DatabaseHelper.getNextId(conn, "sq_instruction_operand");
        // Assigning the id first matters because insertEntity binds value.getId() as operand_id.
        value.setId(id);
        insertEntity(conn, value);
        return id;
    }
    
    /**
     * Updates a row in the database.
     */
    public static void updateEntity(final Connection conn, final StringOperand value) throws SQLException {
        final SqlUpdateStatementTemplate stmt = new SqlUpdateStatementTemplate(conn) { 
            protected String getSql() {
                // Overwrites every data column, including is_empty_string, with the object's
                // current values for the row matching operand_id.
                return "UPDATE WORKFLOW_INSTRUCTION_OPERAND SET instruction_id = ?, workflow_id = ?, operand_name = ?, operand_index = ?, operand_type = ?, source_line = ?, source_column = ?, string_value = ?, is_empty_string = ? WHERE operand_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindEntity(stmt, value.getId(), value);
            }
        };
        stmt.update();
    }
    /* (non-Javadoc)
     * @see com.ibm.tivoli.orchestrator.de.dto.dao.StringOperandDAO#update(java.sql.Connection, com.ibm.tivoli.orchestrator.de.dto.StringOperand)
     */
    public void update(final Connection conn, final StringOperand value) throws SQLException {
        updateEntity(conn, value);
    }
    
    /**
     * Deletes the StringOperand from the database.
     */
    public static void deleteEntity(final Connection conn, final long id) throws SQLException {
        final SqlUpdateStatementTemplate stmt = new SqlUpdateStatementTemplate(conn) { 
            protected String getSql() {
                // Deletes only by operand_id, so it removes whichever operand row carries that id.
                return "DELETE FROM WORKFLOW_INSTRUCTION_OPERAND WHERE operand_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setLong(1, id);
            }
        };
        stmt.update();
    }

    /* (non-Javadoc)
     * @see com.ibm.tivoli.orchestrator.de.dto.dao.StringOperandDAO#delete(java.sql.Connection, long)
     */
    public void delete(final Connection conn, final long id) throws SQLException {
        deleteEntity(conn, id);
    }

}
