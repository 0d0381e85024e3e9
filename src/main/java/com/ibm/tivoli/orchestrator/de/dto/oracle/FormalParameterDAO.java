/*
 * Maps rows of the FORMAL_PARAMETER table to FormalParameter objects and back, over a JDBC
 * Connection the caller supplies. Each finder builds an anonymous select template that gives the
 * column list, table, where clause and optional ordering, binds its key values, and turns each row
 * into an object through newFormalParameter. Inserts and updates share bindEntity, so their SQL
 * texts must list columns in the same order, with formal_parameter_id last. The overloads without
 * a forUpdate argument pass false.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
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

public class FormalParameterDAO implements com.ibm.tivoli.orchestrator.de.dto.dao.FormalParameterDAO {

	/**
	 * Reads the columns by position, 1 to 8. Every select list below must therefore name
	 * formal_parameter_id, parameter_name, parameter_position and workflow_id, followed by the
	 * four flags, in exactly that order. The flag columns are converted through
	 * SqlStatementHelper.getBoolean rather than read directly.
	 */
	public static FormalParameter newFormalParameter(ResultSet rset) throws SQLException {

		FormalParameter newObject = new FormalParameter();
		newObject.setId(rset.getLong(1));
		newObject.setName(rset.getString(2));
		newObject.setPosition(rset.getInt(3));
		newObject.setWorkflowId(rset.getLong(4));
		newObject.setInput(SqlStatementHelper.getBoolean(rset, 5));
		newObject.setArray(SqlStatementHelper.getBoolean(rset, 6));
		newObject.setOutput(SqlStatementHelper.getBoolean(rset, 7));
		newObject.setEncrypted(SqlStatementHelper.getBoolean(rset, 8));
		return newObject;
	}

	/**
	 * selectOne maps a single row through getValueObject, and the result is cast back to
	 * FormalParameter. forUpdate is handed to the template unchanged.
	 */
	private FormalParameter findByPrimaryKey(Connection conn, boolean forUpdate, final long id) throws SQLException {

		return (FormalParameter)new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement(
					"a1.formal_parameter_id, a1.parameter_name, a1.parameter_position, a1.workflow_id, a1.is_input, a1.is_array, a1.is_output, a1.is_encrypted",
					"FORMAL_PARAMETER a1",
					"a1.formal_parameter_id = ?",
					null);
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setLong(1, id);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newFormalParameter(rset);
			}
		}.selectOne(forUpdate);
	}

	public FormalParameter findByPrimaryKey(Connection conn, final long id) throws SQLException {
		return findByPrimaryKey(conn, false, id);

	}

	/**
	 * The fourth SqlStatement argument orders results by parameter_position, so callers receive a
	 * workflow's parameters in positional order.
	 */
	public Collection findByWorkflowId(Connection conn, boolean forUpdate, final long workflowId) throws SQLException {

		return new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement(
					"a1.formal_parameter_id, a1.parameter_name, a1.parameter_position, a1.workflow_id, a1.is_input, a1.is_array, a1.is_output, a1.is_encrypted",
					"FORMAL_PARAMETER a1",
					"a1.workflow_id = ?",
					"a1.parameter_position");
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setLong(1, workflowId);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newFormalParameter(rset);
			}
		}.select(forUpdate);
	}

	public Collection findByWorkflowId(Connection conn, final long workflowId) throws SQLException {

		return findByWorkflowId(conn, false, workflowId);
	}

	/**
	 * Matches on workflow and name together. The workflow id is bound to placeholder 1 and the
	 * name to placeholder 2, matching their order in the where clause.
	 */
	private FormalParameter findByWorkflowIdAndName(Connection conn, boolean forUpdate, final long workflowId, final String name) throws SQLException {

		return (FormalParameter)new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement(
					"a1.formal_parameter_id, a1.parameter_name, a1.parameter_position, a1.workflow_id, a1.is_input, a1.is_array, a1.is_output, a1.is_encrypted",
					"FORMAL_PARAMETER a1",
					"(a1.workflow_id = ? AND a1.parameter_name = ?)",
					null);
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setLong(1, workflowId);
				stmt.setString(2, name);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newFormalParameter(rset);
			}
		}.selectOne(forUpdate);
	}

	public FormalParameter findByWorkflowIdAndName(Connection conn, final long workflowId, final String name) throws SQLException {
		return findByWorkflowIdAndName(conn, false, workflowId, name);

	}

	/**
	 * Returns only rows whose is_input column holds the literal 'Y', ordered by position like
	 * findByWorkflowId.
	 */
	private Collection findInputsByWorkflowId(Connection conn, boolean forUpdate, final long workflowId) throws SQLException {

		return new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement(
					"a1.formal_parameter_id, a1.parameter_name, a1.parameter_position, a1.workflow_id, a1.is_input, a1.is_array, a1.is_output, a1.is_encrypted",
					"FORMAL_PARAMETER a1",
					"(a1.workflow_id = ? AND a1.is_input = 'Y')",
					"a1.parameter_position");
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setLong(1, workflowId);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newFormalParameter(rset);
			}
		}.select(forUpdate);
	}

	public Collection findInputsByWorkflowId(Connection conn, final long workflowId) throws SQLException {

		return findInputsByWorkflowId(conn, false, workflowId);
	}

	/**
	 * Binds placeholders 1 to 8 in this order: name, position, workflow id, input, array, output,
	 * encrypted, then id. It returns 8, the last index used. The INSERT column list and the UPDATE
	 * SET plus WHERE clause both follow this order, so a column added here must be added to both
	 * statements at the same index.
	 */
	protected static int bindEntity(PreparedStatement stmt, long id, FormalParameter value) throws SQLException {

		int index = 0;
		stmt.setString(++index, value.getName());
		stmt.setInt(++index, value.getPosition());
		stmt.setLong(++index, value.getWorkflowId());

		SqlStatementHelper.setBoolean(stmt, ++index, value.isInput());

		SqlStatementHelper.setBoolean(stmt, ++index, value.isArray());

		SqlStatementHelper.setBoolean(stmt, ++index, value.isOutput());

		SqlStatementHelper.setBoolean(stmt, ++index, value.isEncrypted());
		// This binds the id argument rather than value.getId(). Both callers pass value.getId(),
		// so the two are the same here.
		stmt.setLong(++index, id);
		return index;
	}

	/**
	 * Inserts whatever id the object already holds and draws nothing from the sequence. A caller
	 * that bypasses insert must set the id first.
	 */
	public static void insertEntity(Connection conn, final FormalParameter value) throws SQLException {

		new SqlUpdateStatementTemplate(conn) {
			protected String getSql() {
				return "INSERT INTO FORMAL_PARAMETER (parameter_name, parameter_position, workflow_id, is_input, is_array, is_output, is_encrypted, formal_parameter_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindEntity(stmt, value.getId(), value);
			}
		}.update();
	}

	public long insert(Connection conn, FormalParameter value) throws SQLException {

		// save and use the id if there is one, otherwise get the next id. The id in the value object will always win.
		long id = value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn, "sq_formal_parameter");
		// Writing the id back must happen before insertEntity, because bindEntity reads
		// value.getId(). It also lets the caller see the key that was used.
		value.setId(id);
		insertEntity(conn, value);
		return id;
	}

	/**
	 * Overwrites every non-key column of the rows whose formal_parameter_id equals value.getId().
	 */
	public static void updateEntity(Connection conn, final FormalParameter value) throws SQLException {

		new SqlUpdateStatementTemplate(conn) {
			protected String getSql() {
				return "UPDATE FORMAL_PARAMETER SET parameter_name = ?, parameter_position = ?, workflow_id = ?, is_input = ?, is_array = ?, is_output = ?, is_encrypted = ? WHERE formal_parameter_id = ?";
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindEntity(stmt, value.getId(), value);
			}
		}.update();
	}

	public void update(Connection conn, FormalParameter value) throws SQLException {

		updateEntity(conn, value);
	}

	/**
	 * Deletes the rows whose formal_parameter_id equals id.
	 */
	public static void deleteEntity(Connection conn, final long id) throws SQLException {

		new SqlUpdateStatementTemplate(conn) {
			protected String getSql() {
				return "DELETE FROM FORMAL_PARAMETER WHERE formal_parameter_id = ?";
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setLong(1, id);
			}
		}.update();
	}

	public void delete(Connection conn, long id) throws SQLException {

		deleteEntity(conn, id);
	}
}
