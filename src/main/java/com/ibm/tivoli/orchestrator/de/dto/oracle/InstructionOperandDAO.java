/*
 * Maps rows of WORKFLOW_INSTRUCTION_OPERAND to InstructionOperand objects and back, over a
 * Connection the caller passes in. Each finder builds an anonymous SqlSelectStatementTemplate that
 * supplies the select list, a one-parameter where clause, the bind step and newInstructionOperand
 * as the row mapper. Insert, update and delete do the same with SqlUpdateStatementTemplate, and
 * insert and update share bindEntity. Reads and binds are by position, so the select lists must
 * match newInstructionOperand, and the INSERT and UPDATE column lists must match bindEntity.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.InstructionOperand;
import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class InstructionOperandDAO implements
		com.ibm.tivoli.orchestrator.de.dto.dao.InstructionOperandDAO {

	/**
	 * Reads the eight selected columns by position, 1 to 8, so the select-list order decides which
	 * column feeds which setter; for example, column 5, operand_index, becomes the index. JDBC
	 * getLong and getInt return 0 for SQL NULL, so a null source_line comes back as 0.
	 */
	public static InstructionOperand newInstructionOperand(ResultSet rset)
			throws SQLException {
		InstructionOperand newObject = new InstructionOperand();
		int n = 1;
		newObject.setId(rset.getLong(n++));
		newObject.setInstructionId(rset.getLong(n++));
		newObject.setWorkflowId(rset.getLong(n++));
		newObject.setName(rset.getString(n++));
		newObject.setIndex(rset.getInt(n++));
		newObject.setOperandType(rset.getString(n++));
		newObject.setSourceLine(rset.getInt(n++));
		newObject.setSourceColumn(rset.getInt(n++));
		return newObject;
	}

	/**
	 * This private form carries the forUpdate flag through to selectOne, and the public overload
	 * always passes false. The id is final so the anonymous template can bind it.
	 */
	private InstructionOperand findByPrimaryKey(Connection conn,
			boolean forUpdate, final long id) throws SQLException {
		InstructionOperand result = null;
		SqlSelectStatementTemplate sql = new SqlSelectStatementTemplate(conn) {

			protected SqlStatement getSql() {
				StringBuffer whereClause = new StringBuffer();
				whereClause.append("a1.operand_id = ?");
				return new SqlStatement(
						"a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, "
								+ "a1.operand_type, a1.source_line, a1.source_column",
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
				return newInstructionOperand(rset);
			}
		};
		// selectOne returns Object, so the mapped row is cast back to InstructionOperand here.
		result = (InstructionOperand) sql.selectOne(forUpdate);
		return result;
	}

	public InstructionOperand findByPrimaryKey(Connection conn, final long id)
			throws SQLException {
		return findByPrimaryKey(conn, false, id);
	}

	/**
	 * Same shape as the primary-key lookup, but it uses select, so it can return many operands for
	 * one instruction.
	 */
	private Collection findByInstructionId(Connection conn, boolean forUpdate,
			final long instructionId) throws SQLException {
		Collection result = null;
		SqlSelectStatementTemplate sql = new SqlSelectStatementTemplate(conn) {

			protected SqlStatement getSql() {
				StringBuffer whereClause = new StringBuffer();
				whereClause.append("a1.instruction_id = ?");
				// Unlike the other two queries, this one passes operand_index as the ordering
				// column rather than null, so an instruction's operands come back in index order.
				return new SqlStatement(
						"a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, "
								+ "a1.operand_type, a1.source_line, a1.source_column",
						"WORKFLOW_INSTRUCTION_OPERAND a1", whereClause
								.toString(), "a1.operand_index");
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				int n = 1;
				stmt.setLong(n++, instructionId);
			}

			protected Object getValueObject(ResultSet rset)
					throws SQLException {
				return newInstructionOperand(rset);
			}
		};
		result = sql.select(forUpdate);
		return result;
	}

	public Collection findByInstructionId(Connection conn,
			final long instructionId) throws SQLException {
		return findByInstructionId(conn, false, instructionId);
	}

	/**
	 * This forUpdate variant is public, unlike the others, so callers can set the flag directly.
	 * Its query passes null for ordering, so row order is whatever the database returns.
	 */
	public Collection findByWorkflowId(Connection conn, boolean forUpdate,
			final long workflowId) throws SQLException {
		Collection result = null;
		SqlSelectStatementTemplate sql = new SqlSelectStatementTemplate(conn) {

			protected SqlStatement getSql() {
				StringBuffer whereClause = new StringBuffer();
				whereClause.append("a1.workflow_id = ?");
				return new SqlStatement(
						"a1.operand_id, a1.instruction_id, a1.workflow_id, a1.operand_name, a1.operand_index, "
								+ "a1.operand_type, a1.source_line, a1.source_column",
						"WORKFLOW_INSTRUCTION_OPERAND a1", whereClause
								.toString(), null);
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				int n = 1;
				stmt.setLong(n++, workflowId);
			}

			protected Object getValueObject(ResultSet rset)
					throws SQLException {
				return newInstructionOperand(rset);
			}
		};
		result = sql.select(forUpdate);
		return result;
	}

	public Collection findByWorkflowId(Connection conn, final long workflowId)
			throws SQLException {
		return findByWorkflowId(conn, false, workflowId);
	}

	/**
	 * Binds the seven data columns in statement column order and then id as the eighth parameter.
	 * That order fits both statements: in the INSERT the id fills operand_id last, and in the
	 * UPDATE it fills the trailing WHERE operand_id = ?. Returns n - 1, the count bound, which is
	 * 8.
	 */
	protected static int bindEntity(PreparedStatement stmt, long id,
			InstructionOperand value) throws SQLException {
		int n = 1;
		stmt.setLong(n++, value.getInstructionId());
		stmt.setLong(n++, value.getWorkflowId());
		stmt.setString(n++, value.getName());
		stmt.setInt(n++, value.getIndex());
		stmt.setString(n++, value.getOperandType());
		stmt.setInt(n++, value.getSourceLine());
		stmt.setInt(n++, value.getSourceColumn());
		stmt.setLong(n++, id);
		return n - 1;
	}

	/**
	 * Writes the row with the id the object already carries, because nothing in this class draws
	 * one from a sequence; the caller sets a unique id first.
	 */
	public static void insertEntity(Connection conn,
			final InstructionOperand value) throws SQLException {
		SqlUpdateStatementTemplate sql = new SqlUpdateStatementTemplate(conn) {

			protected String getSql() {
				return "INSERT INTO WORKFLOW_INSTRUCTION_OPERAND (instruction_id, workflow_id, operand_name, operand_index, operand_type, "
						+ "source_line, source_column, operand_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				bindEntity(stmt, value.getId(), value);
			}
		};
		sql.update();
	}

	/**
	 * Overwrites every non-key column of the row whose operand_id equals value.getId(); if no row
	 * matches, no row is changed.
	 */
	public static void updateEntity(Connection conn,
			final InstructionOperand value) throws SQLException {
		SqlUpdateStatementTemplate sql = new SqlUpdateStatementTemplate(conn) {

			protected String getSql() {
				return "UPDATE WORKFLOW_INSTRUCTION_OPERAND SET "
						+ "instruction_id = ?, workflow_id = ?, operand_name = ?, operand_index = ?, operand_type = ?, "
						+ "source_line = ?, source_column = ? WHERE operand_id = ?";
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				bindEntity(stmt, value.getId(), value);
			}
		};
		sql.update();
	}

	/**
	 * Deletes by operand_id alone, whatever operand type wrote the row, since both DAOs here store
	 * operands in this one table.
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
