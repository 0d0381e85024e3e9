/*
 * Maps rows of the java_plugin table to JavaPluginInfo objects and writes them back, using
 * anonymous select and update templates that each supply the SQL, the parameter binding and the
 * row conversion. Every finder selects the same six columns and differs only in its filter or
 * ordering, and each public finder calls a private overload with forUpdate set to false. Insert
 * and update write the main row first; then, when the table is auditable, they add a
 * java_plugin_AUD row whose id is drawn from sq_audit_id. Delete reads the current row for its
 * audit record before removing it, and all statements run on the Connection the caller passes in.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.datacentermodel.audit.AuditManager;
import com.ibm.tivoli.orchestrator.de.dto.JavaPluginInfo;
import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.AuditOperationType;
import com.quasavio.kanaha.datacentermodel.AuditScope;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

public class JavaPluginInfoDAO
	implements
		com.ibm.tivoli.orchestrator.de.dto.dao.JavaPluginInfoDAO {
	/**
	 * Reads columns by position, so it depends on the select list order id, name, class_name,
	 * tcdriver_id, description, deprecated, which every query in this class uses; tcdriver_id goes
	 * through SqlStatementHelper rather than a plain getter.
	 */
	public static JavaPluginInfo newJavaPluginInfo(ResultSet rset)
			throws SQLException {
		JavaPluginInfo newObject = new JavaPluginInfo();
		// set the fields according to the result set columns
		newObject.setId(rset.getString(1));
		newObject.setName(rset.getString(2));
		newObject.setJavaClassName(rset.getString(3));
		newObject.setTcDriverId(SqlStatementHelper.getInteger(rset, 4));
		newObject.setDescription(rset.getString(5));
		newObject.setDeprecated(rset.getString(6));
		return newObject;
	}

	/**
	 * The template's getSql gives the column list, the table alias, the where clause and a null
	 * ordering; bindParams fills the single placeholder and getValueObject turns the matching row
	 * into an object through newJavaPluginInfo; forUpdate is handed on to selectOne.
	 */
	private JavaPluginInfo findByPrimaryKey(Connection conn,
											boolean forUpdate,
											final String id) throws SQLException {
		return (JavaPluginInfo) new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement(
										"a1.java_plugin_id, a1.name, a1.class_name, a1.tcdriver_id, a1.description, a1.deprecated",
										"java_plugin a1",
										"a1.java_plugin_id = ?", null);
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				// bind the key parameters
				stmt.setString(1, id);
			}

			protected Object getValueObject(ResultSet rset)
					throws SQLException {
				return newJavaPluginInfo(rset);
			}
		}.selectOne(forUpdate);
	}

	/**
	 * Public lookup by key that always passes forUpdate false.
	 */
	public JavaPluginInfo findByPrimaryKey(Connection conn, String id)
			throws SQLException {
		return findByPrimaryKey(conn, false, id);
	}

	/**
	 * Same shape as the key lookup but filters on class_name; selectOne is used, so one matching
	 * row is expected.
	 */
	private JavaPluginInfo findByJavaClassName(Connection conn,
											   boolean forUpdate,
											   final String javaClassName)
			throws SQLException {
		return (JavaPluginInfo) new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement(
										"a1.java_plugin_id, a1.name, a1.class_name, a1.tcdriver_id, a1.description, a1.deprecated",
										"java_plugin a1", "a1.class_name = ?",
										null);
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				// bind the key parameters
				stmt.setString(1, javaClassName);
			}

			protected Object getValueObject(ResultSet rset)
					throws SQLException {
				return newJavaPluginInfo(rset);
			}
		}.selectOne(forUpdate);
	}

	/**
	 * Public form that always passes forUpdate false.
	 */
	public JavaPluginInfo findByJavaClassName(Connection conn,
											  String javaClassName)
			throws SQLException {
		return findByJavaClassName(conn, false, javaClassName);
	}

	/**
	 * Uses select rather than selectOne because several plugin rows can share one tcdriver_id; the
	 * Integer key is bound through SqlStatementHelper.setInteger.
	 */
	private Collection findByTCDriverId(Connection conn,
										boolean forUpdate,
										final Integer tcDriverId)
			throws SQLException {
		return new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement(
										"a1.java_plugin_id, a1.name, a1.class_name, a1.tcdriver_id, a1.description, a1.deprecated",
										"java_plugin a1", "a1.tcdriver_id = ?",
										null);
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				// bind the key parameters
				SqlStatementHelper.setInteger(stmt, 1, tcDriverId);
			}

			protected Object getValueObject(ResultSet rset)
					throws SQLException {
				return newJavaPluginInfo(rset);
			}
		}.select(forUpdate);
	}

	/**
	 * Public form that always passes forUpdate false.
	 */
	public Collection findByTCDriverId(Connection conn, Integer tcDriverId)
			throws SQLException {
		return findByTCDriverId(conn, false, tcDriverId);
	}

	/**
	 * An empty where string and a null ordering give an unfiltered select; no bindParams override
	 * is given because the SQL has no placeholders.
	 */
	private Collection findAll(Connection conn, boolean forUpdate)
			throws SQLException {
		return new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement(
										"a1.java_plugin_id, a1.name, a1.class_name, a1.tcdriver_id, a1.description, a1.deprecated",
										"java_plugin a1", "", null);
			}

			protected Object getValueObject(ResultSet rset)
					throws SQLException {
				return newJavaPluginInfo(rset);
			}
		}.select(forUpdate);
	}

	/**
	 * Public form that always passes forUpdate false.
	 */
	public Collection findAll(Connection conn) throws SQLException {
		return findAll(conn, false);
	}

	/**
	 * Same unfiltered select as findAll, with a1.name passed as the ordering.
	 */
	private Collection findAllSortedByName(Connection conn, boolean forUpdate)
			throws SQLException {
		return new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement(
										"a1.java_plugin_id, a1.name, a1.class_name, a1.tcdriver_id, a1.description, a1.deprecated",
										"java_plugin a1", "", "a1.name");
			}

			protected Object getValueObject(ResultSet rset)
					throws SQLException {
				return newJavaPluginInfo(rset);
			}
		}.select(forUpdate);
	}

	/**
	 * Public form that always passes forUpdate false.
	 */
	public Collection findAllSortedByName(Connection conn)
			throws SQLException {
		return findAllSortedByName(conn, false);
	}

	/**
	 * Binds the data columns first and the key last, so one binder fits both the INSERT column
	 * list, which ends with java_plugin_id, and the UPDATE, whose WHERE placeholder follows its
	 * five SET placeholders: name 1, class_name 2, tcdriver_id 3, description 4, deprecated 5, id
	 * 6, and it returns 6.
	 */
	protected static int bindEntity(PreparedStatement stmt, String id,
									JavaPluginInfo value) throws SQLException {
		int nParamIndex = 0;
		stmt.setString(++nParamIndex, value.getName());
		stmt.setString(++nParamIndex, value.getJavaClassName());
		SqlStatementHelper.setInteger(stmt, ++nParamIndex,
									  value.getTcDriverId());
		stmt.setString(++nParamIndex, value.getDescription());
		stmt.setString(++nParamIndex, value.getDeprecated());
		stmt.setString(++nParamIndex, id);
		return nParamIndex;
	}

	/**
	 * Fills the 11 placeholders in the order of the java_plugin_AUD column list: audit id, current
	 * time, audit user name, business context and operation type, then the entity's six columns.
	 * Unlike bindEntity, the key comes first here and is taken from value itself.
	 */
	protected static void bindEntityAudit(PreparedStatement stmt,
										  int auditOperationTypeId,
										  int auditOperationId,
										  JavaPluginInfo value)
			throws SQLException {
		int nParamIndex = 0;
		stmt.setInt(++nParamIndex, auditOperationId);
		SqlStatementHelper.setDate(stmt, ++nParamIndex, new Date());
		stmt.setString(++nParamIndex, AuditManager.getAuditUserName());
		// The same literal text is stored as the business context on every audit row.
		stmt.setString(++nParamIndex, "No business context");
		stmt.setInt(++nParamIndex, auditOperationTypeId);
		stmt.setString(++nParamIndex, value.getId());
		stmt.setString(++nParamIndex, value.getName());
		stmt.setString(++nParamIndex, value.getJavaClassName());
		SqlStatementHelper.setInteger(stmt, ++nParamIndex,
									  value.getTcDriverId());
		stmt.setString(++nParamIndex, value.getDescription());
		stmt.setString(++nParamIndex, value.getDeprecated());
	}

	/**
	 * Writes the main row and then, only if the table is auditable, an INSERT audit row holding
	 * the values just inserted.
	 */
	public static void insertEntity(Connection conn, final JavaPluginInfo value)
			throws SQLException {
		new SqlUpdateStatementTemplate(conn) {
			// SQL insert statement
			protected String getSql() {
				return "INSERT INTO java_plugin (name, class_name, tcdriver_id, description, deprecated, java_plugin_id) VALUES (?, ?, ?, ?, ?, ?)";
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				// The key is read from value, so it must be set before the insert; there is no key
				// generation here.
				JavaPluginInfoDAO.bindEntity(stmt, value.getId(), value);
			}
		}.update();
		// The audit id is drawn from the sequence only inside this check, so no sequence value is
		// used when auditing is off.
		if (AuditScope.isTableAuditable(conn, "java_plugin", 1)) {
			final int auditOperationId = DatabaseHelper.getNextId(conn,
																  "sq_audit_id");
			new SqlUpdateStatementTemplate(conn) {
				// SQL insert statement
				protected String getSql() {
					return "INSERT INTO java_plugin_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, java_plugin_id, name, class_name, tcdriver_id, description, deprecated) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				}

				protected void bindParams(PreparedStatement stmt)
						throws SQLException {
					JavaPluginInfoDAO.bindEntityAudit(stmt,
													  AuditOperationType.INSERT.getId(),
													  auditOperationId, value);
				}
			}.update();
		}
	}

	/**
	 * Instance entry point for the DAO interface, delegating to the static form.
	 */
	public void insert(Connection conn, JavaPluginInfo value)
			throws SQLException {
		insertEntity(conn, value);
	}

	/**
	 * Overwrites every data column of the row with the given key, then adds an UPDATE audit row
	 * when the table is auditable.
	 */
	public static void updateEntity(Connection conn, final JavaPluginInfo value)
			throws SQLException {
		new SqlUpdateStatementTemplate(conn) {
			protected String getSql() {
				return "UPDATE java_plugin SET name = ?, class_name = ?, tcdriver_id = ?, description = ?, deprecated = ? WHERE java_plugin_id = ?";
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				// bind parameters: update fields should precede in SQL
				// statement
				// in order to appear first in the list of parameters
				JavaPluginInfoDAO.bindEntity(stmt, value.getId(), value);
			}
		}.update();
		// The audit row holds the new values from value, not the values the row had before the
		// update.
		if (AuditScope.isTableAuditable(conn, "java_plugin", 1)) {
			final int auditOperationId = DatabaseHelper.getNextId(conn,
																  "sq_audit_id");
			new SqlUpdateStatementTemplate(conn) {
				// SQL insert statement
				protected String getSql() {
					return "INSERT INTO java_plugin_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, java_plugin_id, name, class_name, tcdriver_id, description, deprecated) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				}

				protected void bindParams(PreparedStatement stmt)
						throws SQLException {
					JavaPluginInfoDAO.bindEntityAudit(stmt,
													  AuditOperationType.UPDATE.getId(),
													  auditOperationId, value);
				}
			}.update();
		}
	}

	/**
	 * The audit branch reads the existing row before the DELETE, because the values for the audit
	 * record can't be read once the row is gone.
	 */
	public static void deleteEntity(Connection conn, final String id)
			throws SQLException {
		if (AuditScope.isTableAuditable(conn, "java_plugin", 1)) {
			final JavaPluginInfo value = (JavaPluginInfo) new SqlSelectStatementTemplate(
																				   conn) {
				protected SqlStatement getSql() {
					return new SqlStatement(
											"a1.java_plugin_id, a1.name, a1.class_name, a1.tcdriver_id, a1.description, a1.deprecated",
											"java_plugin a1",
											"a1.java_plugin_id = ?", null);
				}

				protected void bindParams(PreparedStatement stmt)
						throws SQLException {
					// bind the key parameters
					stmt.setString(1, id);
				}

				protected Object getValueObject(ResultSet rset)
						throws SQLException {
					return newJavaPluginInfo(rset);
				}
			}.selectOne(false);
			// When no row has this id, no audit row is written, but the DELETE below still runs.
			if (value != null) {
				final int auditOperationId = DatabaseHelper.getNextId(conn,
																	  "sq_audit_id");
				new SqlUpdateStatementTemplate(conn) {
					// SQL insert statement
					protected String getSql() {
						return "INSERT INTO java_plugin_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, java_plugin_id, name, class_name, tcdriver_id, description, deprecated) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
					}

					protected void bindParams(PreparedStatement stmt)
							throws SQLException {
						JavaPluginInfoDAO.bindEntityAudit(stmt,
														  AuditOperationType.DELETE.getId(),
														  auditOperationId,
														  value);
					}
				}.update();
			}
		}
		// Runs whether or not auditing is on, and after any audit insert.
		new SqlUpdateStatementTemplate(conn) {
			protected String getSql() {
				return "DELETE FROM java_plugin WHERE java_plugin_id = ?";
			}

			protected void bindParams(PreparedStatement stmt)
					throws SQLException {
				// bind the key parameters
				stmt.setString(1, id);
			}
		}.update();
	}

	/**
	 * Instance entry point for the DAO interface, delegating to the static form.
	 */
	public void delete(Connection conn, String id) throws SQLException {
		deleteEntity(conn, id);
	}
}
