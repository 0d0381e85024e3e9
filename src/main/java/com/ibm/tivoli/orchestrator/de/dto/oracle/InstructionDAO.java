/*
 * Maps rows of the WORKFLOW_INSTRUCTION table to Instruction objects and back, using the same
 * select and update templates. Lookups go by instruction id, by workflow, or by the pair of
 * workflow and instruction index. Every result row is built by newInstruction, so each select list
 * keeps its seven-column order. The workflow id is carried as a Long and, like the xa flag, is
 * read and bound through SqlStatementHelper instead of the plain JDBC getters and setters.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.Instruction;
import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class InstructionDAO implements com.ibm.tivoli.orchestrator.de.dto.dao.InstructionDAO {
  /**
   * Reads by position: 1 instruction_id, 2 workflow_id, 3 opcode, 4 instruction_index, 5 is_xa, 6
   * source_line, 7 source_column. The workflow id and xa flag go through SqlStatementHelper, while
   * the rest use plain ResultSet getters.
   */
  public static Instruction newInstruction(ResultSet rset) throws SQLException {
    Instruction newObject = new Instruction();
    int _index = 0;
    newObject.setId(rset.getLong(++_index));
    newObject.setWorkflowId(SqlStatementHelper.getLong(rset, ++_index));
    newObject.setOpcode(rset.getString(++_index));
    newObject.setInstructionIndex(rset.getInt(++_index));
    newObject.setXa(SqlStatementHelper.getBoolean(rset, ++_index));
    newObject.setSourceLine(rset.getInt(++_index));
    newObject.setSourceColumn(rset.getInt(++_index));
    return newObject;
  }

  private Instruction findByPrimaryKey(Connection conn, boolean forUpdate, final long id) throws SQLException {
    return (Instruction) new SqlSelectStatementTemplate(conn) {
      @Override
      protected SqlStatement getSql() {
        return new SqlStatement(
          "a1.instruction_id, a1.workflow_id, a1.opcode, a1.instruction_index, a1.is_xa, a1.source_line, a1.source_column",
          "WORKFLOW_INSTRUCTION a1",
          "a1.instruction_id = ?",
          null);
      }

      @Override
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setLong(1, id);
      }

      @Override
      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newInstruction(rset);
      }
    }.selectOne(forUpdate);
  }

  public Instruction findByPrimaryKey(Connection conn, long id) throws SQLException {
    return findByPrimaryKey(conn, false, id);
  }

  /**
   * This is the only finder that passes a1.instruction_index as the fourth SqlStatement argument;
   * the other finders pass null there.
   */
  public Collection findByWorkflowId(Connection conn, boolean forUpdate, final Long workflowId) throws SQLException {
    return new SqlSelectStatementTemplate(conn) {
      @Override
      protected SqlStatement getSql() {
        return new SqlStatement(
          "a1.instruction_id, a1.workflow_id, a1.opcode, a1.instruction_index, a1.is_xa, a1.source_line, a1.source_column",
          "WORKFLOW_INSTRUCTION a1",
          "a1.workflow_id = ?",
          "a1.instruction_index");
      }

      @Override
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        // workflowId is a Long object, so it is bound through SqlStatementHelper.setLong rather
        // than stmt.setLong.
        SqlStatementHelper.setLong(stmt, 1, workflowId);
      }

      @Override
      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newInstruction(rset);
      }
    }.select(forUpdate);
  }

  public Collection findByWorkflowId(Connection conn, Long workflowId) throws SQLException {
    return findByWorkflowId(conn, false, workflowId);
  }

  /**
   * Matches on both the workflow id and the instruction index and uses selectOne, casting its
   * result to Instruction.
   */
  private Instruction findByWorkflowIdAndInstructionIndex(Connection conn, boolean forUpdate, final Long workflowId, final int instructionIndex) throws SQLException {
    return (Instruction) new SqlSelectStatementTemplate(conn) {
      @Override
      protected SqlStatement getSql() {
        return new SqlStatement(
          "a1.instruction_id, a1.workflow_id, a1.opcode, a1.instruction_index, a1.is_xa, a1.source_line, a1.source_column",
          "WORKFLOW_INSTRUCTION a1",
          "(a1.workflow_id = ? AND a1.instruction_index = ?)",
          null);
      }

      @Override
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        SqlStatementHelper.setLong(stmt, 1, workflowId);
        stmt.setInt(2, instructionIndex);
      }

      @Override
      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newInstruction(rset);
      }
    }.selectOne(forUpdate);
  }

  public Instruction findByWorkflowIdAndInstructionIndex(Connection conn, Long workflowId, int instructionIndex) throws SQLException {
    return findByWorkflowIdAndInstructionIndex(conn, false, workflowId, instructionIndex);
  }

  /**
   * Binds the six data fields at indexes 1 to 6 and the id at 7, then returns 7. This order fits
   * both the INSERT column list and the UPDATE's SET list followed by WHERE instruction_id, so
   * insertEntity and updateEntity share it.
   */
  protected static int bindEntity(PreparedStatement stmt, long id, Instruction value) throws SQLException {
    int _index = 0;
    SqlStatementHelper.setLong(stmt, ++_index, value.getWorkflowId());
    stmt.setString(++_index, value.getOpcode());
    stmt.setInt(++_index, value.getInstructionIndex());
    SqlStatementHelper.setBoolean(stmt, ++_index, value.isXa());
    stmt.setInt(++_index, value.getSourceLine());
    stmt.setInt(++_index, value.getSourceColumn());
    stmt.setLong(++_index, id);
    return _index;
  }

  public static void insertEntity(Connection conn, final Instruction value) throws SQLException {
    new SqlUpdateStatementTemplate(conn) {
      @Override
      protected String getSql() {
        return "INSERT INTO WORKFLOW_INSTRUCTION (workflow_id, opcode, instruction_index, is_xa, source_line, source_column, instruction_id) VALUES (?, ?, ?, ?, ?, ?, ?)";
      }

      @Override
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindEntity(stmt, value.getId(), value);
      }
    }.update();
  }

  /**
   * An id of zero or more is kept as given. A negative id is replaced by DatabaseHelper.getNextId
   * under the name sq_instruction. For example, id -1 becomes the next id, say 7, which is stored
   * into value before insertEntity binds it and is then returned.
   */
  public long insert(Connection conn, Instruction value) throws SQLException {
    long id = value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn, "sq_instruction");
    value.setId(id);
    insertEntity(conn, value);
    return id;
  }

  /**
   * Rewrites all six non-key columns of the row matched by value's id.
   */
  public static void updateEntity(Connection conn, final Instruction value) throws SQLException {
    new SqlUpdateStatementTemplate(conn) {
      @Override
      protected String getSql() {
        return "UPDATE WORKFLOW_INSTRUCTION SET workflow_id = ?, opcode = ?, instruction_index = ?, is_xa = ?, source_line = ?, source_column = ? WHERE instruction_id = ?";
      }

      @Override
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindEntity(stmt, value.getId(), value);
      }
    }.update();
  }

  public void update(Connection conn, Instruction value) throws SQLException {
    updateEntity(conn, value);
  }

  /**
   * Removes the single instruction row with the given id.
   */
  public static void deleteEntity(Connection conn, final long id) throws SQLException {
    new SqlUpdateStatementTemplate(conn) {
      @Override
      protected String getSql() {
        return "DELETE FROM WORKFLOW_INSTRUCTION WHERE instruction_id = ?";
      }

      @Override
      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setLong(1, id);
      }
    }.update();
  }

  public void delete(Connection conn, long id) throws SQLException {
    deleteEntity(conn, id);
  }
}
