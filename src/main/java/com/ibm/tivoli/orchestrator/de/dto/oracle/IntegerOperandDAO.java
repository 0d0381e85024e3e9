/*
 * Maps IntegerOperand objects to and from WORKFLOW_INSTRUCTION_OPERAND, the same table as the
 * plain operand DAO, plus an integer_value column that is read ninth and bound just before the id.
 * Finders look up one operand by id, or by instruction id and name, through anonymous
 * SqlSelectStatementTemplate subclasses. insert assigns an id from the sq_instruction_operand
 * sequence when needed and then calls insertEntity. update and delete delegate to static helpers
 * built on SqlUpdateStatementTemplate. The select lists, newIntegerOperand and bindEntity must
 * agree column for column.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.IntegerOperand;
import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class IntegerOperandDAO implements
		com.ibm.tivoli.orchestrator.de.dto.dao.IntegerOperandDAO {

	/**
	 * Positions 1 to 8 match the plain operand mapper and position 9 is integer_value. getInt
	 * returns 0 for SQL NULL, so a null integer_value and a stored 0 both read as 0.
	 */
	public static IntegerOperand newIntegerOperand(ResultSet rset)
			throws SQLException {
		IntegerOperand newObject = new IntegerOperand();
		int n = 1;
		newObject.setId(rset.getLong(n++));
		newObject.setInstructionId(rset.getLong(n++));
		newObject.setWorkflowId(rset.getLong(n++));
		newObject.setName(rset.getString(n++));
		newObject.setIndex(rset.getInt(n++));
		newObject.setOperandType(rset.getString(n++));
		newObject.setSourceLine(rset.getInt(n++));
		newObject.setSourceColumn(rset.getInt(n++));
		newObject.setIntValue(rset.getInt(n++));
		return newObject;
	}

	/**
	 * Private form that carries forUpdate to selectOne; the public overload always passes false.
	 */
	private IntegerOperand findByPrimaryKey(Connection conn,
			boolean forUpdate, final long id) throws SQLException {
		IntegerOperand result = null;
		SqlSelectStatementTemplate sql = new SqlSelectStatementTemplate(conn) {

			protected SqlStatement getSql() {
				StringBuffer whereClause = new StringBuffer();
				whereClause.append("a1.operand_id = ?");
				return new SqlStatement(
						"a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, "
								+ "a1.operand_type, a1.source_line, a1.source_column, a1.integer_value",
						"WORKFLOW_INSTRUCTION_OPERAND a1", whereClause
								.toString(), null);
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				int n = 1;
				stmt.setLong(n++, id);
			}

			protected Object getValueObject(ResultSet rset)
					throws SQLException {
				return newIntegerOperand(rset);
			}
		};
		result = (IntegerOperand) sql.selectOne(forUpdate);
		return result;
	}

	public IntegerOperand findByPrimaryKey(Connection conn, final long id)
			throws SQLException {
		return findByPrimaryKey(conn, false, id);
	}

	/**
	 * Matches on both instruction_id and operand_name, binding the long first and the name second
	 * to follow the where clause. selectOne maps the result to a single operand.
	 */
	private IntegerOperand findByInstructionIdAndName(Connection conn,
			boolean forUpdate, final long instructionId, final String name)
			throws SQLException {
		IntegerOperand result = null;
		SqlSelectStatementTemplate sql = new SqlSelectStatementTemplate(conn) {

			protected SqlStatement getSql() {
				StringBuffer whereClause = new StringBuffer();
				whereClause.append("(a1.instruction_id = ? AND a1.operand_name = ?)");
				return new SqlStatement(
						"a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, "
								+ "a1.operand_type, a1.source_line, a1.source_column, a1.integer_value",
						"WORKFLOW_INSTRUCTION_OPERAND a1", whereClause
								.toString(), null);
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				int n = 1;
				stmt.setLong(n++, instructionId);
				stmt.setString(n++, name);
			}

			protected Object getValueObject(ResultSet rset)
					throws SQLException {
				return newIntegerOperand(rset);
			}
		};
		result = (IntegerOperand) sql.selectOne(forUpdate);
		return result;
	}

	public IntegerOperand findByInstructionIdAndName(Connection conn,
			final long instructionId, final String name) throws SQLException {
		return findByInstructionIdAndName(conn, false, instructionId, name);
	}

	/**
	 * Binds nine parameters: the seven shared columns, integer_value eighth and id ninth. This
	 * matches the INSERT column list and the UPDATE's trailing WHERE operand_id = ?. Returns 9.
	 */
	protected static int bindEntity(PreparedStatement stmt, long id,
			IntegerOperand value) throws SQLException {
		int n = 1;
		stmt.setLong(n++, value.getInstructionId());
		stmt.setLong(n++, value.getWorkflowId());
		stmt.setString(n++, value.getName());
		stmt.setInt(n++, value.getIndex());
		stmt.setString(n++, value.getOperandType());
		stmt.setInt(n++, value.getSourceLine());
		stmt.setInt(n++, value.getSourceColumn());
		stmt.setInt(n++, value.getIntValue());
		stmt.setLong(n++, id);
		return n - 1;
	}

	public static void insertEntity(Connection conn,
			final IntegerOperand value) throws SQLException {
		SqlUpdateStatementTemplate sql = new SqlUpdateStatementTemplate(conn) {

			protected String getSql() {
				return "INSERT INTO WORKFLOW_INSTRUCTION_OPERAND (instruction_id, workflow_id, operand_name, operand_index, operand_type, "
						+ "source_line, source_column, integer_value, operand_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				bindEntity(stmt, value.getId(), value);
			}
		};
		sql.update();
	}

	/**
	 * Zero counts as an assigned id. So an id of 0 or 42 is kept as is, while -1 is replaced by
	 * the next sequence value.
	 */
	public long insert(Connection conn, IntegerOperand value)
			throws SQLException {
		// a negative id means none assigned yet, so take the next one from the sequence
		long id = (value.getId() >= 0 ? value.getId() : DatabaseHelper
				.getNextId(conn, "sq_instruction_operand"));
		// The id is stored back before insertEntity because bindEntity reads value.getId(). As a
		// result the caller's object holds the new key, and the same key is returned.
		value.setId(id);
		insertEntity(conn, value);
		return id;
	}

	/**
	 * Rewrites all eight non-key columns, including integer_value, for the row whose operand_id is
	 * value.getId().
	 */
	public static void updateEntity(Connection conn,
			final IntegerOperand value) throws SQLException {
		SqlUpdateStatementTemplate sql = new SqlUpdateStatementTemplate(conn) {

			protected String getSql() {
				return "UPDATE WORKFLOW_INSTRUCTION_OPERAND SET "
						+ "instruction_id = ?, workflow_id = ?, operand_name = ?, operand_index = ?, operand_type = ?, "
						+ "source_line = ?, source_column = ?, integer_value = ? WHERE operand_id = ?";
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				bindEntity(stmt, value.getId(), value);
			}
		};
		sql.update();
	}

	/**
	 * Instance entry point for the DAO interface; it delegates to the static updateEntity.
	 */
	public void update(Connection conn, IntegerOperand value)
			throws SQLException {
		updateEntity(conn, value);
	}

	/**
	 * Deletes by operand_id with no check on operand type, so it removes any operand row with that
	 * id.
	 */
	public static void deleteEntity(Connection conn, final long id)
			throws SQLException {
		SqlUpdateStatementTemplate sql = new SqlUpdateStatementTemplate(conn) {

			protected String getSql() {
				return "DELETE FROM WORKFLOW_INSTRUCTION_OPERAND WHERE operand_id = ?";
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				stmt.setLong(1, id);
			}
		};
		sql.update();
	}

	/**
	 * Instance entry point for the DAO interface; it delegates to the static deleteEntity.
	 */
	public void delete(Connection conn, long id) throws SQLException {
		deleteEntity(conn, id);
	}
}
