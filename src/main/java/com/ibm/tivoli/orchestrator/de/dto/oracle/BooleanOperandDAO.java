/*
 * Maps WORKFLOW_INSTRUCTION_OPERAND rows to BooleanOperand objects and back through JDBC. Reads
 * use anonymous SqlSelectStatementTemplate subclasses: each supplies the SQL, binds its parameters
 * and turns a row into an object through newBooleanOperand. Writes use SqlUpdateStatementTemplate
 * subclasses. Insert and update share bindEntity, which binds eight data columns first and the
 * operand id last, so both SQL strings must keep that column order. Each public instance method
 * delegates to a static helper or a private overload.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.BooleanOperand;
import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BooleanOperandDAO
    implements com.ibm.tivoli.orchestrator.de.dto.dao.BooleanOperandDAO {

  /**
   * Reads columns by position 1 to 9, so any SELECT feeding it must list operand_id,
   * instruction_id, workflow_id, operand_name, operand_index, operand_type, source_line,
   * source_column and boolean_value in exactly that order. The boolean column is read through
   * SqlStatementHelper.getBoolean rather than rset.getBoolean.
   */
  public static BooleanOperand newBooleanOperand(ResultSet rset)
      throws SQLException {
    BooleanOperand newObject = new BooleanOperand();
    newObject.setId(rset.getLong(1));
    newObject.setInstructionId(rset.getLong(2));
    newObject.setWorkflowId(rset.getLong(3));
    newObject.setName(rset.getString(4));
    newObject.setIndex(rset.getInt(5));
    newObject.setOperandType(rset.getString(6));
    newObject.setSourceLine(rset.getInt(7));
    newObject.setSourceColumn(rset.getInt(8));
    newObject.setBooleanValue(SqlStatementHelper.getBoolean(rset, 9));
    return newObject;
  }

  /**
   * Find an instance of BooleanOperand.
   */
  private BooleanOperand findByPrimaryKey(
      final Connection conn,
      boolean forUpdate,
      final long id
  ) throws SQLException {
    // The template receives the select list, the from clause, a where clause with one placeholder
    // and a null fourth part; selectOne(forUpdate) runs the query and the result is cast to
    // BooleanOperand.
    return (BooleanOperand)new SqlSelectStatementTemplate(conn) {
      protected SqlStatement getSql() {
        return new SqlStatement(
          "a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, a1.operand_type, a1.source_line, a1.source_column, a1.boolean_value",
          "WORKFLOW_INSTRUCTION_OPERAND a1",
          "a1.operand_id = ?",
          null
        );
      }
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setLong(1, id);
      }
      protected Object getValueObject(ResultSet rset) throws SQLException {
				return newBooleanOperand(rset);
      }
    }.selectOne(forUpdate);
  }

  /**
   * Find an instance of BooleanOperand.
   */
  public BooleanOperand findByPrimaryKey(Connection conn, long id)
      throws SQLException {
    // Always passes forUpdate as false.
    return findByPrimaryKey(conn, false, id);
  }

  /**
   * Find the instance of BooleanOperand with the specified instructionId and name.
   */
  private BooleanOperand findByInstructionIdAndName(
      final Connection conn,
      boolean forUpdate,
      final long instructionId,
      final String name
  ) throws SQLException {
    return (BooleanOperand)new SqlSelectStatementTemplate(conn) {
      protected SqlStatement getSql() {
        // Uses the same column list as findByPrimaryKey, which keeps the positional reads in
        // newBooleanOperand valid; the row is matched on instruction_id and operand_name together.
        return new SqlStatement(
          "a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, a1.operand_type, a1.source_line, a1.source_column, a1.boolean_value",
          "WORKFLOW_INSTRUCTION_OPERAND a1",
          "(a1.instruction_id = ? AND a1.operand_name = ?)",
          null
        );
      }
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        // The bind order, the instruction id at 1 and the name at 2, follows the order of the
        // placeholders in the where clause.
        stmt.setLong(1, instructionId);
        stmt.setString(2, name);
      }
      protected Object getValueObject(ResultSet rset) throws SQLException {
				return newBooleanOperand(rset);
      }
    }.selectOne(forUpdate);
  }

  /**
   * Find the instance of BooleanOperand with the specified instructionId and
   * name.
   */
  public BooleanOperand findByInstructionIdAndName(
      Connection conn,
      long instructionId,
      String name
  ) throws SQLException {
    return findByInstructionIdAndName(conn, false, instructionId, name);
  }

  /**
   * Set values in the prepared statement according to a BooleanOperand instance.
   * The fields of 'value' will be bound to parameters of the prepared
   * statement as follows:
   * <ol>
	 * <li>value.getInstructionId()
	 * <li>value.getWorkflowId()
	 * <li>value.getName()
	 * <li>value.getIndex()
	 * <li>value.getOperandType()
	 * <li>value.getSourceLine()
	 * <li>value.getSourceColumn()
	 * <li>value.isBooleanValue()
	 * <li>id
   * </ol>
   */
  protected static int bindEntity(
      PreparedStatement stmt,
      long id,
      BooleanOperand value
  ) throws SQLException {
		// Positions 1 to 8 follow the column order shared by the INSERT and the UPDATE. Position 9
		// is the operand id, which the INSERT lists last and the UPDATE uses in its WHERE clause.
		stmt.setLong(1, value.getInstructionId());
		stmt.setLong(2, value.getWorkflowId());
		stmt.setString(3, value.getName());
		stmt.setInt(4, value.getIndex());
		stmt.setString(5, value.getOperandType());
		stmt.setInt(6, value.getSourceLine());
		stmt.setInt(7, value.getSourceColumn());
		SqlStatementHelper.setBoolean(stmt, 8, value.isBooleanValue());
		stmt.setLong(9, id);
    // Returns the count of parameters bound, which is 9.
    return 9;
  }

  /**
   * Insert an instance of BooleanOperand into the database.
   */
  public static void insertEntity(
      final Connection conn,
      final BooleanOperand value
  ) throws SQLException {
    new SqlUpdateStatementTemplate(conn) {
      protected String getSql() {
        return "INSERT INTO WORKFLOW_INSTRUCTION_OPERAND (instruction_id, workflow_id, operand_name, operand_index, operand_type, source_line, source_column, boolean_value, operand_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
      }
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        // The id is read back from value, so insert must store the chosen id on value before this
        // runs.
        bindEntity(stmt, value.getId(), value);
      }
    }.update();
  }

  /**
   * Insert an instance of BooleanOperand into the database.
   */
  public long insert(Connection conn, BooleanOperand value)
      throws SQLException {
    // A non-negative id already on the object is kept, and 0 counts as set. A negative id, for
    // example -1, is replaced by the next value drawn from the sq_instruction_operand sequence
    // through DatabaseHelper.getNextId.
    long id = value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn, "sq_instruction_operand");
    // The id is written back before insertEntity because bindEntity reads it from value.getId();
    // the caller's object also ends up carrying the stored id.
    value.setId(id);
    insertEntity(conn, value);
    return id;
  }

  /**
   * Update the instance of BooleanOperand for the specified operandId.
   */
  public static void updateEntity(
      final Connection conn,
      final BooleanOperand value
  ) throws SQLException {
    new SqlUpdateStatementTemplate(conn) {
      protected String getSql() {
        // Every data column is overwritten, including the ones that did not change; the row to
        // update is picked by operand_id, taken from value.getId().
        return "UPDATE WORKFLOW_INSTRUCTION_OPERAND SET instruction_id = ?, workflow_id = ?, operand_name = ?, operand_index = ?, operand_type = ?, source_line = ?, source_column = ?, boolean_value = ? WHERE operand_id = ?";
      }
      protected void bindParams(PreparedStatement stmt) throws SQLException {
				// The same binding serves insert and update because the INSERT column list ends
				// with operand_id, just as the WHERE parameter of this UPDATE comes last.
				bindEntity(stmt, value.getId(), value);
      }
    }.update();
  }

  /**
   * Update the instance of BooleanOperand for the specified operandId.
   */
  public void update(Connection conn, BooleanOperand value)
      throws SQLException {
    updateEntity(conn, value);
  }

  /**
   * Delete the instance of BooleanOperand for the specified operandId.
   */
  public static void deleteEntity(
      final Connection conn,
      final long id
  ) throws SQLException {
    new SqlUpdateStatementTemplate(conn) {
      protected String getSql() {
        // Removes only the row whose operand_id matches; no other table is touched here.
        return "DELETE FROM WORKFLOW_INSTRUCTION_OPERAND WHERE operand_id = ?";
      }
      protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setLong(1, id);
      }
    }.update();
  }

  /**
   * Delete the instance of BooleanOperand for the specified operandId.
   */
  public void delete(Connection conn, long id) throws SQLException {
    // Delegates to the static deleteEntity so that instance callers and static callers run the
    // same statement.
    deleteEntity(conn, id);
  }

}
