/*
 * Maps JavaReferenceOperand objects to and from WORKFLOW_INSTRUCTION_OPERAND, handing each SQL
 * operation to a statement class in this package. The three select classes turn rows into objects
 * through newJavaReferenceOperand. The insert and update classes fill their placeholders through
 * bindEntity, so its order must match both of their SQL texts. insert takes a key from the
 * sq_instruction_operand sequence when the object has none, and stores it on the object before
 * writing.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.JavaReferenceOperand;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class JavaReferenceOperandDAO implements
  com.ibm.tivoli.orchestrator.de.dto.dao.JavaReferenceOperandDAO {

  /**
   * Reads the nine columns by position, in select order. Under JDBC rules, a NULL in a numeric
   * column comes back as 0 and a NULL text column comes back as null.
   */
  public static JavaReferenceOperand newJavaReferenceOperand(ResultSet rset)
    throws SQLException {
    JavaReferenceOperand newObject = new JavaReferenceOperand();
    int col = 1;
    newObject.setId(rset.getLong(col++));
    newObject.setInstructionId(rset.getLong(col++));
    newObject.setWorkflowId(rset.getLong(col++));
    newObject.setName(rset.getString(col++));
    newObject.setIndex(rset.getInt(col++));
    newObject.setOperandType(rset.getString(col++));
    newObject.setSourceLine(rset.getInt(col++));
    newObject.setSourceColumn(rset.getInt(col++));
    newObject.setJavaName(rset.getString(col++));
    return newObject;
  }

  private Collection findByJavaName(Connection conn, boolean forUpdate, String javaName) throws SQLException {
    return new JavaReferenceOperandByJavaNameSelect(this, conn,
      javaName).select(forUpdate);
  }

  public Collection findByJavaName(Connection conn, String javaName) throws SQLException {
    return findByJavaName(conn, false, javaName);
  }

  /**
   * The public overloads pass false for forUpdate. The casts are needed because selectOne returns
   * Object.
   */
  private JavaReferenceOperand findByPrimaryKey(Connection conn,
    boolean forUpdate, long id) throws SQLException {
    return (JavaReferenceOperand) new JavaReferenceOperandByIdSelect(this, conn,
      id).selectOne(forUpdate);
  }

  public JavaReferenceOperand findByPrimaryKey(Connection conn, long id)
    throws SQLException {
    return findByPrimaryKey(conn, false, id);
  }

  /**
   * Uses selectOne, so the caller gets a single operand rather than a collection.
   */
  private  JavaReferenceOperand findByInstructionId(Connection conn,
    boolean forUpdate, long instructionId) throws SQLException {
    return (JavaReferenceOperand) 
      new JavaReferenceOperandByInstructionIdSelect(this, conn, instructionId)
    .selectOne(forUpdate);
  }

  public JavaReferenceOperand findByInstructionId(Connection conn,
    long instructionId) throws SQLException {
    return findByInstructionId(conn, false, instructionId);
  }
   
  /**
   * Binds the eight operand fields in positions 1 to 8 and the key at 9. This matches both the
   * INSERT column list and the UPDATE SET list plus its WHERE key. col ends at 10, so it returns
   * 9.
   */
  protected static int bindEntity(PreparedStatement stmt, long id,
    JavaReferenceOperand value) throws SQLException {
    int col = 1;
    stmt.setLong(col++, value.getInstructionId());
    stmt.setLong(col++, value.getWorkflowId());
    stmt.setString(col++, value.getName());
    stmt.setInt(col++, value.getIndex());
    stmt.setString(col++, value.getOperandType());
    stmt.setInt(col++, value.getSourceLine());
    stmt.setInt(col++, value.getSourceColumn());
    stmt.setString(col++, value.getJavaName());    
    stmt.setLong(col++, id);
    return col - 1;
  }

  public static void insertEntity(Connection conn, JavaReferenceOperand value)
    throws SQLException {
    new JavaReferenceOperandInsert(conn, value).update();
  }

  public long insert(Connection conn, JavaReferenceOperand value)
    throws SQLException {
    // For example, a getId() of -5 draws from the sequence, while 0 or 12 is kept as given.
    long id = (value.getId() >= 0) ? value.getId() : DatabaseHelper
      .getNextId(conn, "sq_instruction_operand");
    // Set before insertEntity, because the insert statement reads the key back from value.getId().
    value.setId(id);
    insertEntity(conn, value);
    return id;
  }

  public  static void updateEntity(Connection conn, JavaReferenceOperand value)
    throws SQLException {
    new JavaReferenceOperandUpdate(conn, value).update();
  }

  public void update(Connection conn, JavaReferenceOperand value)
    throws SQLException {
    updateEntity(conn, value);
  }

  public static void deleteEntity(Connection conn, long id) throws SQLException {
    new JavaReferenceOperandDelete(conn, id).update();
  }

  public void delete(Connection conn, long id) throws SQLException {
    deleteEntity(conn, id);
  }


}
