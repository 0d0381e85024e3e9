/*
 * Maps rows of the EXCEPTION_HANDLER table to ExceptionHandler objects and back over a
 * caller-supplied JDBC Connection. Each finder builds an anonymous SqlSelectStatementTemplate that
 * supplies the select list, table, WHERE clause and optional ORDER BY, binds one key, and turns
 * each row into an object through newExceptionHandler. Each public finder is a thin overload that
 * passes forUpdate as false. Writes use SqlUpdateStatementTemplate, and insert and update share
 * bindEntity, so both statements must list their placeholders in the same order. Every select list
 * returns the same six columns in the order that newExceptionHandler reads by position.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.ExceptionHandler;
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

public class ExceptionHandlerDAO implements
		com.ibm.tivoli.orchestrator.de.dto.dao.ExceptionHandlerDAO {

	/**
	 * Reads columns by index 1 to 6 (id, exception table id, position, exception type, first
	 * instruction index, handler type), so every select list in this class must keep exactly this
	 * order; swapping two columns in a SQL string would silently fill the wrong fields or fail on
	 * type conversion.
	 */
	public static ExceptionHandler newExceptionHandler(ResultSet rset)
			throws SQLException {
		ExceptionHandler newObject = new ExceptionHandler();

		newObject.setId(rset.getLong(1));
		newObject.setExceptionTableId(rset.getLong(2));
		newObject.setPosition(rset.getInt(3));
		newObject.setExceptionType(rset.getString(4));
		newObject.setFirstInstructionIndex(rset.getInt(5));
		newObject.setType(rset.getString(6));

		return newObject;
	}

	/**
	 * Looks up one handler by its exception_handler_id; forUpdate is handed to selectOne, and only
	 * this private form lets a caller set it.
	 */
	private ExceptionHandler findByPrimaryKey(Connection conn,
			boolean forUpdate, final long id) throws SQLException {
		return (ExceptionHandler) new SqlSelectStatementTemplate(conn) {

			protected SqlStatement getSql() {
				return new SqlStatement(
						"a1.exception_handler_id, a1.exception_table_id, a1.handler_position, a1.exception_type, a1.first_instruction_index, a1.handler_type",
						"EXCEPTION_HANDLER a1", "a1.exception_handler_id = ?",
						null);
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				stmt.setLong(1, id);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newExceptionHandler(rset);
			}
		}.selectOne(forUpdate);
	}

	public ExceptionHandler findByPrimaryKey(Connection conn, long id)
			throws SQLException {
		return findByPrimaryKey(conn, false, id);
	}

	/**
	 * Returns every handler of one exception table, whatever its handler_type.
	 */
	private Collection findByExceptionTableId(Connection conn,
			boolean forUpdate, final long exceptionTableId) throws SQLException {
		return new SqlSelectStatementTemplate(conn) {

			protected SqlStatement getSql() {
				// The ORDER BY on handler_position makes the collection follow handler position
				// order, e.g. positions 0, 1, 2 come back in that order whatever order the rows
				// were stored in.
				return new SqlStatement(
						"a1.exception_handler_id, a1.exception_table_id, a1.handler_position, a1.exception_type, a1.first_instruction_index, a1.handler_type",
						"EXCEPTION_HANDLER a1",
						"a1.exception_table_id = ?",
						"a1.handler_position");
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				stmt.setLong(1, exceptionTableId);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newExceptionHandler(rset);
			}
		}.select(forUpdate);
	}

	public Collection findByExceptionTableId(Connection conn,
			long exceptionTableId) throws SQLException {
		return findByExceptionTableId(conn, false, exceptionTableId);
	}

	/**
	 * Keeps only rows whose handler_type is the literal 'catch', so 'finally' and 'catchall'
	 * handlers of the same table are left out, and orders them by handler_position like
	 * findByExceptionTableId.
	 */
	private Collection findCatchesByExceptionTableId(Connection conn,
			boolean forUpdate, final long exceptionTableId) throws SQLException {
		return new SqlSelectStatementTemplate(conn) {

			protected SqlStatement getSql() {
				return new SqlStatement(
						"a1.exception_handler_id, a1.exception_table_id, a1.handler_position, a1.exception_type, a1.first_instruction_index, a1.handler_type",
						"EXCEPTION_HANDLER a1",
						"(a1.exception_table_id = ? AND a1.handler_type = 'catch')",
						"a1.handler_position");
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setLong(1, exceptionTableId);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newExceptionHandler(rset);
			}
		}.select(forUpdate);
	}

	public Collection findCatchesByExceptionTableId(Connection conn,
			long exceptionTableId) throws SQLException {
		return findCatchesByExceptionTableId(conn, false, exceptionTableId);
	}

	/**
	 * Uses selectOne with the same key but filters on handler_type 'finally' and has no ORDER BY.
	 */
	private ExceptionHandler findFinallyByExceptionTableId(Connection conn,
			boolean forUpdate, final long exceptionTableId) throws SQLException {
		return (ExceptionHandler) new SqlSelectStatementTemplate(conn) {

			protected SqlStatement getSql() {
				return new SqlStatement(
						"a1.exception_handler_id, a1.exception_table_id, a1.handler_position, a1.exception_type, a1.first_instruction_index, a1.handler_type",
						"EXCEPTION_HANDLER a1",
						"(a1.exception_table_id = ?"
								+ " AND a1.handler_type = 'finally')", null);
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				stmt.setLong(1, exceptionTableId);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newExceptionHandler(rset);
			}
		}.selectOne(forUpdate);
	}

	public ExceptionHandler findFinallyByExceptionTableId(Connection conn,
			long exceptionTableId) throws SQLException {
		return findFinallyByExceptionTableId(conn, false, exceptionTableId);
	}

	/**
	 * Same shape as the 'finally' lookup, filtering on handler_type 'catchall'.
	 */
	private ExceptionHandler findCatchAllByExceptionTableId(Connection conn,
			boolean forUpdate, final long exceptionTableId) throws SQLException {
		return (ExceptionHandler) new SqlSelectStatementTemplate(conn) {

			protected SqlStatement getSql() {
				return new SqlStatement(
						"a1.exception_handler_id, a1.exception_table_id, a1.handler_position, a1.exception_type, a1.first_instruction_index, a1.handler_type",
						"EXCEPTION_HANDLER a1",
						"(a1.exception_table_id = ? " + "AND a1.handler_type = 'catchall')",
						null);
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				stmt.setLong(1, exceptionTableId);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newExceptionHandler(rset);
			}
		}.selectOne(forUpdate);
	}

	public ExceptionHandler findCatchAllByExceptionTableId(Connection conn,
			long exceptionTableId) throws SQLException {
		return findCatchAllByExceptionTableId(conn, false, exceptionTableId);
	}

	/**
	 * Unlike the other finders, this one is public with forUpdate and takes a Long rather than a
	 * long.
	 */
	public Collection findByWorkflowId(Connection conn, boolean forUpdate,
			final Long workflowId) throws SQLException {
		return new SqlSelectStatementTemplate(conn) {

			protected SqlStatement getSql() {
				// The join matches WORKFLOW_INSTRUCTION.instruction_id to exception_table_id, so
				// the result holds the handlers of all instructions of the workflow, with no ORDER
				// BY; the select list reads from alias a2 but keeps the column order
				// newExceptionHandler expects.
				return new SqlStatement(
						"a2.exception_handler_id, a2.exception_table_id, a2.handler_position, a2.exception_type, a2.first_instruction_index, a2.handler_type",
						"WORKFLOW_INSTRUCTION a1, EXCEPTION_HANDLER a2",
						"a1.workflow_id = ? AND" +
						" a1.instruction_id = a2.exception_table_id",
						null);
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				// The key is a boxed Long, so it goes through SqlStatementHelper.setLong instead
				// of PreparedStatement.setLong.
				SqlStatementHelper.setLong(stmt, 1, workflowId);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newExceptionHandler(rset);
			}
		}.select(forUpdate);
	}

	public Collection findByWorkflowId(Connection conn, Long workflowId)
			throws SQLException {
		return findByWorkflowId(conn, false, workflowId);
	}

	/**
	 * Binds the five data columns as parameters 1 to 5 and the key as parameter 6, which fits both
	 * the INSERT (key last in its column list) and the UPDATE (key in the WHERE clause); returns
	 * 6, the number of parameters bound.
	 */
	protected static int bindEntity(PreparedStatement stmt, long id,
			ExceptionHandler value) throws SQLException {
		stmt.setLong(1, value.getExceptionTableId());
		stmt.setInt(2, value.getPosition());
		stmt.setString(3, value.getExceptionType());
		stmt.setInt(4, value.getFirstInstructionIndex());
		stmt.setString(5, value.getType());
		stmt.setLong(6, id);
		return 6;
	}

	/**
	 * Writes value.getId() as the key as it stands; key assignment happens only in insert.
	 */
	public static void insertEntity(Connection conn, final ExceptionHandler value)
			throws SQLException {
		new SqlUpdateStatementTemplate(conn) {

			protected String getSql() {
				return "INSERT INTO EXCEPTION_HANDLER (exception_table_id, handler_position, exception_type, first_instruction_index, handler_type, exception_handler_id) VALUES (?, ?, ?, ?, ?, ?)";
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				bindEntity(stmt, value.getId(), value);
			}
		}.update();
	}

	public long insert(Connection conn, ExceptionHandler value)
			throws SQLException {
		// A non-negative id is kept, e.g. 42 stays 42 and 0 stays 0 because the test is >= 0; a
		// negative id such as -1 is replaced by the next value of the sq_exception_handler
		// sequence.
		long id = value.getId() >= 0 ? value.getId() : DatabaseHelper
				.getNextId(conn, "sq_exception_handler");

		// The id must be stored on the object before insertEntity, because bindEntity reads the
		// key from value.getId(); the caller's object also ends up holding the new key.
		value.setId(id);
		insertEntity(conn, value);
		return id;
	}

	/**
	 * Overwrites all five data columns of the row whose key equals value.getId(); no column is
	 * skipped, so fields left unset on the object are written as they are.
	 */
	public static void updateEntity(Connection conn, final ExceptionHandler value)
			throws SQLException {
		new SqlUpdateStatementTemplate(conn) {

			protected String getSql() {
				return "UPDATE EXCEPTION_HANDLER SET exception_table_id = ?, handler_position = ?, exception_type = ?, first_instruction_index = ?, handler_type = ? WHERE exception_handler_id = ?";
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				bindEntity(stmt, value.getId(), value);
			}
		}.update();
	}

	/**
	 * Removes the row with this exception_handler_id; other rows that point at it are not touched
	 * here.
	 */
	public static void deleteEntity(Connection conn, final long id)
			throws SQLException {
		new SqlUpdateStatementTemplate(conn) {

			protected String getSql() {
				return "DELETE FROM EXCEPTION_HANDLER WHERE exception_handler_id = ?";
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				stmt.setLong(1, id);
			}
		}.update();
	}

	public void delete(Connection conn, long id) throws SQLException {
		deleteEntity(conn, id);
	}
}
